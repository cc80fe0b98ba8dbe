-- Stands in for the PHP/MySQL server's database (we do not have it): the tables of the stand-in, MariaDB.
--
-- CONVENTIONS (every area keeps to them)
-- * One section per area, opened by a marker line "-- [area]": [core] [tabelle] [parametri] [anagrafiche]
--   [magazzino] [spedizioni] [fatturazione] [report]. An area writes only inside its own section, and puts its rows
--   in the section of the same name in seed.sql.
-- * Every statement: CREATE TABLE IF NOT EXISTS ..., ending with ';' at the end of a line (the loader splits there;
--   '--' lines are comments). This file runs at every start; a seed.sql section is loaded once per database
--   (recorded in table seed_sezioni). After changing an existing table or seed section, restart the stand-in once
--   with -Ddb.reset=true (drops every table, then schema and seed again).
-- * Names: Italian, lower case, as close as possible to the element names of protocol.md so that selects need few
--   aliases. Numeric keys: id INT AUTO_INCREMENT PRIMARY KEY; business codes VARCHAR. Dates DATE/DATETIME (sent as
--   dd/MM/yyyy with Val.dataSql), amounts DECIMAL(12,2), flags TINYINT (or CHAR(1) where the client sends letters).
-- * Company scope: idazienda INT (= aziende.id); client: idcli INT (= clienti.id, numeric IdC); the client code is
--   clienti.idcliente (VARCHAR) and its name clienti.nome (mainmenu reads both for users of a client).
-- * Users (utenti): utenti.id; an operator of a client company has utenti.idcliente = clienti.id.

-- [core]
CREATE TABLE IF NOT EXISTS impostazioni (
  chiave VARCHAR(40) NOT NULL PRIMARY KEY,
  valore VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- companies; tipo: mas = master company (sees every company), cli = client company, '' = normal
CREATE TABLE IF NOT EXISTS aziende (
  id INT AUTO_INCREMENT PRIMARY KEY,
  codice VARCHAR(20) NOT NULL DEFAULT '',
  nome VARCHAR(100) NOT NULL DEFAULT '',
  indirizzo VARCHAR(70) NOT NULL DEFAULT '',
  cap VARCHAR(10) NOT NULL DEFAULT '',
  regione INT NOT NULL DEFAULT 0,
  prov INT NOT NULL DEFAULT 0,
  citta INT NOT NULL DEFAULT 0,
  tel1 VARCHAR(30) NOT NULL DEFAULT '',
  tel2 VARCHAR(30) NOT NULL DEFAULT '',
  fax1 VARCHAR(30) NOT NULL DEFAULT '',
  fax2 VARCHAR(30) NOT NULL DEFAULT '',
  web VARCHAR(100) NOT NULL DEFAULT '',
  email VARCHAR(100) NOT NULL DEFAULT '',
  piva VARCHAR(20) NOT NULL DEFAULT '',
  cfis VARCHAR(20) NOT NULL DEFAULT '',
  intestazione TEXT,
  piede TEXT,
  logo VARCHAR(255) NOT NULL DEFAULT '',
  tipo VARCHAR(3) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- users; password = hex MD5; tipo amm | op; stato OK | CHANGE (must change the password at the next login)
CREATE TABLE IF NOT EXISTS utenti (
  id INT AUTO_INCREMENT PRIMARY KEY,
  login VARCHAR(50) NOT NULL UNIQUE,
  password CHAR(32) NOT NULL,
  tipo VARCHAR(3) NOT NULL DEFAULT 'op',
  idazienda INT NOT NULL DEFAULT 0,
  idcliente INT NULL,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  email VARCHAR(100) NOT NULL DEFAULT '',
  telefono VARCHAR(30) NOT NULL DEFAULT '',
  fax VARCHAR(30) NOT NULL DEFAULT '',
  referente VARCHAR(100) NOT NULL DEFAULT '',
  limite TINYINT NOT NULL DEFAULT 0,
  datalimite DATE NULL,
  stato VARCHAR(10) NOT NULL DEFAULT 'OK',
  ultimologin DATETIME NULL,
  penultimologin DATETIME NULL,
  ultimologout DATETIME NULL,
  ultimaazione DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- sessions (RPC_sid); fase/progresso/messaggio: progress of a long job of the session (scripts/sessione)
CREATE TABLE IF NOT EXISTS sessioni (
  id VARCHAR(40) NOT NULL PRIMARY KEY,
  idutente INT NOT NULL,
  inizio DATETIME NOT NULL,
  ultimaattivita DATETIME NOT NULL,
  fase VARCHAR(200) NOT NULL DEFAULT '',
  progresso INT NOT NULL DEFAULT 0,
  messaggio VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- P-LOCK: record locks per session (modulo = RPC_modulo, record = key)
CREATE TABLE IF NOT EXISTS blocchi (
  modulo VARCHAR(60) NOT NULL,
  record VARCHAR(100) NOT NULL,
  sessione VARCHAR(40) NOT NULL,
  idutente INT NOT NULL,
  quando DATETIME NOT NULL,
  PRIMARY KEY (modulo, record)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- notices: the first active row is sent in <short>/<block>/<long> of every reply (block: '', 1 or L)
CREATE TABLE IF NOT EXISTS avvisi (
  id INT AUTO_INCREMENT PRIMARY KEY,
  breve VARCHAR(255) NOT NULL DEFAULT '',
  blocco VARCHAR(1) NOT NULL DEFAULT '',
  lungo TEXT,
  attivo TINYINT NOT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- main menu (mainmenu): id = element name; gruppo 1 toolbar, 2 second tree, 3 third tree (leaves with action)
CREATE TABLE IF NOT EXISTS menu (
  id VARCHAR(40) NOT NULL PRIMARY KEY,
  ordine INT NOT NULL DEFAULT 0,
  gruppo INT NOT NULL,
  parent VARCHAR(40) NOT NULL DEFAULT '',
  label VARCHAR(100) NOT NULL DEFAULT '',
  icon VARCHAR(50) NOT NULL DEFAULT '',
  action VARCHAR(60) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- [tabelle]
CREATE TABLE IF NOT EXISTS iva (
  codice VARCHAR(10) NOT NULL PRIMARY KEY,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  percentuale DECIMAL(6,2) NOT NULL DEFAULT 0,
  imponibile TINYINT NOT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS regioni (
  id INT NOT NULL PRIMARY KEY,
  nome VARCHAR(60) NOT NULL DEFAULT '',
  posizione INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS province (
  id INT NOT NULL PRIMARY KEY,
  sigla VARCHAR(2) NOT NULL DEFAULT '',
  nome VARCHAR(60) NOT NULL DEFAULT '',
  idregione INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS comuni (
  id INT NOT NULL PRIMARY KEY,
  nome VARCHAR(80) NOT NULL DEFAULT '',
  idprovincia INT NOT NULL DEFAULT 0,
  cap VARCHAR(10) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- zones: tipo fedex | ups | aziende (company zones: at least 6)
CREATE TABLE IF NOT EXISTS zone (
  id INT AUTO_INCREMENT PRIMARY KEY,
  tipo VARCHAR(10) NOT NULL,
  nome VARCHAR(50) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- nations; zonafedex/zonaups/zonaaz = zone.id; codiva CEE | EXCEE; cassegno 1 = COD allowed; idsped default carrier
CREATE TABLE IF NOT EXISTS nazioni (
  id VARCHAR(3) NOT NULL PRIMARY KEY,
  nome VARCHAR(80) NOT NULL DEFAULT '',
  zonafedex INT NOT NULL DEFAULT 0,
  zonaups INT NOT NULL DEFAULT 0,
  zonaaz INT NOT NULL DEFAULT 0,
  codiva VARCHAR(5) NOT NULL DEFAULT '',
  cassegno TINYINT NOT NULL DEFAULT 0,
  idsped VARCHAR(10) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS valute (
  id VARCHAR(3) NOT NULL PRIMARY KEY,
  descrizione VARCHAR(50) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- carriers: ids UPS, DHL, FEDEX are compared literally by the client
CREATE TABLE IF NOT EXISTS spedizionieri (
  id VARCHAR(10) NOT NULL PRIMARY KEY,
  nome VARCHAR(60) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- carrier contracts of a company (contract code TEST: PDF labels instead of ZPL)
CREATE TABLE IF NOT EXISTS contratti (
  id INT AUTO_INCREMENT PRIMARY KEY,
  codice VARCHAR(20) NOT NULL UNIQUE,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  numero VARCHAR(50) NOT NULL DEFAULT '',
  spedizioniere VARCHAR(10) NOT NULL DEFAULT '',
  idazienda INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- shuttles (pickup rounds)
CREATE TABLE IF NOT EXISTS navette (
  id INT AUTO_INCREMENT PRIMARY KEY,
  codice VARCHAR(10) NOT NULL UNIQUE,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  numero VARCHAR(20) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS lingue (
  codice VARCHAR(5) NOT NULL PRIMARY KEY,
  nome VARCHAR(50) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- bank directory: id = abi-cab
CREATE TABLE IF NOT EXISTS banche (
  id VARCHAR(12) NOT NULL PRIMARY KEY,
  nome VARCHAR(100) NOT NULL DEFAULT '',
  abi VARCHAR(5) NOT NULL DEFAULT '',
  cab VARCHAR(5) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- payment conditions: tiposcad FM | DF; rataiva TRA | PRI | ULT | SOL; day/month fields 0 = none
CREATE TABLE IF NOT EXISTS condpag (
  codice VARCHAR(10) NOT NULL PRIMARY KEY,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  tipoPag VARCHAR(20) NOT NULL DEFAULT '',
  nrate INT NOT NULL DEFAULT 0,
  tiposcad VARCHAR(2) NOT NULL DEFAULT 'DF',
  primarata INT NOT NULL DEFAULT 0,
  giornirate INT NOT NULL DEFAULT 0,
  fisso INT NOT NULL DEFAULT 0,
  escluso1 INT NOT NULL DEFAULT 0,
  escluso2 INT NOT NULL DEFAULT 0,
  spostata1 INT NOT NULL DEFAULT 0,
  spostata2 INT NOT NULL DEFAULT 0,
  rataiva VARCHAR(3) NOT NULL DEFAULT 'TRA'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- articles; tipo P (prodotto) | D (documento)
CREATE TABLE IF NOT EXISTS articoli (
  id INT NOT NULL PRIMARY KEY,
  codice VARCHAR(20) NOT NULL UNIQUE,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  prezzo DECIMAL(12,2) NOT NULL DEFAULT 0,
  costo DECIMAL(12,2) NOT NULL DEFAULT 0,
  peso DECIMAL(12,3) NOT NULL DEFAULT 0,
  tipo CHAR(1) NOT NULL DEFAULT 'P'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- fuel surcharges; perce 1 = supplemento is a percentage; var1 = percentage sent with an amount
CREATE TABLE IF NOT EXISTS supcar (
  id INT AUTO_INCREMENT PRIMARY KEY,
  codice VARCHAR(10) NOT NULL UNIQUE,
  datai DATE NULL,
  dataf DATE NULL,
  perce TINYINT NOT NULL DEFAULT 0,
  supplemento DECIMAL(12,2) NOT NULL DEFAULT 0,
  var1 DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- carrier fuel surcharges (percentage); idsped = spedizionieri.id
CREATE TABLE IF NOT EXISTS supcarfed (
  id INT AUTO_INCREMENT PRIMARY KEY,
  codice VARCHAR(10) NOT NULL UNIQUE,
  datai DATE NULL,
  dataf DATE NULL,
  idsped VARCHAR(10) NOT NULL DEFAULT '',
  supplemento DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- shipment types of a company; codiva = iva.codice, codcontratto = contratti.codice, idsped = spedizionieri.id
CREATE TABLE IF NOT EXISTS tiposped (
  idazienda INT NOT NULL,
  codice VARCHAR(10) NOT NULL,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  codiva VARCHAR(10) NOT NULL DEFAULT '',
  codcontratto VARCHAR(20) NOT NULL DEFAULT '',
  codfedex VARCHAR(20) NOT NULL DEFAULT '',
  idsped VARCHAR(10) NOT NULL DEFAULT '',
  PRIMARY KEY (idazienda, codice)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- cash-on-delivery collection types of a carrier
CREATE TABLE IF NOT EXISTS tipoincasso (
  spedizioniere VARCHAR(10) NOT NULL,
  codice VARCHAR(10) NOT NULL,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  PRIMARY KEY (spedizioniere, codice)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;


-- [parametri]
-- document types, one row per type (id S = Spedizione, F = Fattura, ...), with the settings kept per type; a NULL
-- column = the type has no such setting (left out of that screen's list):
--   numero/data: numerator (parametri/numeratori; last number given and its date; server.parametri.Numeratori.prossimo)
--   percorso: export folder (parametri/percorsi; fatturazione/export)
--   email/oggetto/testo: e-mail address, subject and text (parametri/invio; fatturazione/invio)
CREATE TABLE IF NOT EXISTS documenti (
  id VARCHAR(5) NOT NULL PRIMARY KEY,
  nome VARCHAR(60) NOT NULL DEFAULT '',
  numero INT NULL,
  data DATE NULL,
  percorso VARCHAR(255) NULL,
  email VARCHAR(100) NULL,
  oggetto VARCHAR(200) NULL,
  testo TEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- fee types and their price (parametri/spese; id 1 = return of customs documents: spedizioni fillSpese)
CREATE TABLE IF NOT EXISTS tipispese (
  id INT NOT NULL PRIMARY KEY,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  prezzo DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- default values of a company (parametri/parametri): tipo (e.g. IVA) -> codice (e.g. iva.codice); tabelle/tiposped
-- predefinito reads them; one row per company and tipo
CREATE TABLE IF NOT EXISTS parametri (
  id INT NOT NULL PRIMARY KEY,
  idazienda INT NOT NULL,
  tipo VARCHAR(20) NOT NULL DEFAULT '',
  codice VARCHAR(20) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- [anagrafiche]

-- [magazzino]

-- [spedizioni]

-- [fatturazione]

-- [report]
