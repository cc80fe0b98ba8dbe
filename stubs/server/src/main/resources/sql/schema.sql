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
-- VAT codes; imponibile = TabIva's check box "Non Imponibile" (1 = ticked)
CREATE TABLE IF NOT EXISTS iva (
  codice VARCHAR(10) NOT NULL PRIMARY KEY,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  percentuale DECIMAL(6,2) NOT NULL DEFAULT 0,
  imponibile TINYINT NOT NULL DEFAULT 0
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
-- bank rows of a company (AnagAzienda): idbanca = banche.id (ABI-CAB), conto = account number, posizione = row order
CREATE TABLE IF NOT EXISTS aziende_banche (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idazienda INT NOT NULL,
  idbanca VARCHAR(12) NOT NULL DEFAULT '',
  conto VARCHAR(40) NOT NULL DEFAULT '',
  posizione INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- carrier profiles of a company (idazienda, idcli 0) or of a client (idcli); posizione = row order; the values as the
-- profile table shows them ("UPS1 / 123456", "EUR - Euro": code, separator, description)
CREATE TABLE IF NOT EXISTS profili (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idazienda INT NOT NULL DEFAULT 0,
  idcli INT NOT NULL DEFAULT 0,
  posizione INT NOT NULL DEFAULT 0,
  idsped VARCHAR(10) NOT NULL DEFAULT '',
  contrattofedex VARCHAR(120) NOT NULL DEFAULT '',
  servizio VARCHAR(120) NOT NULL DEFAULT '',
  imballaggio VARCHAR(120) NOT NULL DEFAULT '',
  aspetto VARCHAR(120) NOT NULL DEFAULT '',
  valuta VARCHAR(120) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- clients of a company: id = IdC, idcliente = client code; regione/citta as shown (names), prov = province id;
-- attivo A | D; numero..codiva = exemption-letter data (anagrafiche/clienti dati, saveDati)
CREATE TABLE IF NOT EXISTS clienti (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idazienda INT NOT NULL DEFAULT 0,
  idcliente VARCHAR(20) NOT NULL,
  nome VARCHAR(100) NOT NULL DEFAULT '',
  indirizzo VARCHAR(255) NOT NULL DEFAULT '',
  cap VARCHAR(10) NOT NULL DEFAULT '',
  tel1 VARCHAR(30) NOT NULL DEFAULT '',
  tel2 VARCHAR(30) NOT NULL DEFAULT '',
  fax1 VARCHAR(30) NOT NULL DEFAULT '',
  fax2 VARCHAR(30) NOT NULL DEFAULT '',
  internet VARCHAR(100) NOT NULL DEFAULT '',
  email VARCHAR(100) NOT NULL DEFAULT '',
  piva VARCHAR(20) NOT NULL DEFAULT '',
  fiscale VARCHAR(20) NOT NULL DEFAULT '',
  data DATE NULL,
  nazione VARCHAR(3) NOT NULL DEFAULT '',
  regione VARCHAR(60) NOT NULL DEFAULT '',
  prov VARCHAR(10) NOT NULL DEFAULT '',
  citta VARCHAR(80) NOT NULL DEFAULT '',
  attivo CHAR(1) NOT NULL DEFAULT 'A',
  invio TINYINT NOT NULL DEFAULT 0,
  spedizione TINYINT NOT NULL DEFAULT 0,
  proforma TINYINT NOT NULL DEFAULT 0,
  vendita TINYINT NOT NULL DEFAULT 0,
  flagritiro TINYINT NOT NULL DEFAULT 0,
  oraritiro VARCHAR(5) NOT NULL DEFAULT '',
  codnavetta VARCHAR(10) NOT NULL DEFAULT '',
  intestazione TEXT,
  piede TEXT,
  note TEXT,
  numero VARCHAR(30) NOT NULL DEFAULT '',
  numreg VARCHAR(30) NOT NULL DEFAULT '',
  dataemissione DATE NULL,
  datareg DATE NULL,
  datascadenza DATE NULL,
  codiva VARCHAR(10) NOT NULL DEFAULT '',
  UNIQUE KEY clienti_codice (idazienda, idcliente)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- branch offices of a client (anagrafiche/sedi); cancellata 1 = deleted on screen, gone at deleteDef, back at annulla
CREATE TABLE IF NOT EXISTS sedi (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idcli INT NOT NULL,
  codicesede VARCHAR(20) NOT NULL DEFAULT '',
  nome VARCHAR(100) NOT NULL DEFAULT '',
  indirizzo VARCHAR(255) NOT NULL DEFAULT '',
  nazione VARCHAR(60) NOT NULL DEFAULT '',
  regione VARCHAR(60) NOT NULL DEFAULT '',
  prov VARCHAR(60) NOT NULL DEFAULT '',
  citta VARCHAR(80) NOT NULL DEFAULT '',
  cap VARCHAR(10) NOT NULL DEFAULT '',
  tel VARCHAR(30) NOT NULL DEFAULT '',
  fax VARCHAR(30) NOT NULL DEFAULT '',
  posizione INT NOT NULL DEFAULT 0,
  cancellata TINYINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- sales data of a client (anagrafiche/vendita_clienti); bancaz = company bank (banche.id), contoaz = its account text
CREATE TABLE IF NOT EXISTS vendita_clienti (
  idcli INT NOT NULL PRIMARY KEY,
  divisa VARCHAR(3) NOT NULL DEFAULT '',
  condizioni VARCHAR(10) NOT NULL DEFAULT '',
  supplemento VARCHAR(10) NOT NULL DEFAULT '0',
  rid VARCHAR(30) NOT NULL DEFAULT '',
  bancaz VARCHAR(12) NOT NULL DEFAULT '0',
  contoaz VARCHAR(40) NOT NULL DEFAULT '',
  fattura TINYINT NOT NULL DEFAULT 0,
  spese DECIMAL(12,2) NOT NULL DEFAULT 0,
  bancacli VARCHAR(12) NOT NULL DEFAULT '0',
  contocli VARCHAR(30) NOT NULL DEFAULT '',
  iban VARCHAR(34) NOT NULL DEFAULT '',
  listinoimp VARCHAR(20) NOT NULL DEFAULT '',
  listinoexp VARCHAR(20) NOT NULL DEFAULT '',
  varspese TINYINT NOT NULL DEFAULT 0,
  restdoc TINYINT NOT NULL DEFAULT 0,
  visprez TINYINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- per-client surcharges of the six company zones (posizione 0..5, idzona = zone.id)
CREATE TABLE IF NOT EXISTS clienti_zone (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idcli INT NOT NULL,
  posizione INT NOT NULL,
  idzona INT NOT NULL DEFAULT 0,
  supplemento DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- consignees (recipients) of a client (idcli = clienti.id) of a company (idazienda); regione/prov/citta as typed
CREATE TABLE IF NOT EXISTS destinatari (
  id INT NOT NULL PRIMARY KEY,
  idazienda INT NOT NULL DEFAULT 0,
  idcli INT NOT NULL DEFAULT 0,
  ragsoc VARCHAR(100) NOT NULL DEFAULT '',
  indirizzo VARCHAR(255) NOT NULL DEFAULT '',
  cap VARCHAR(10) NOT NULL DEFAULT '',
  nazione VARCHAR(3) NOT NULL DEFAULT '',
  regione VARCHAR(60) NOT NULL DEFAULT '',
  prov VARCHAR(60) NOT NULL DEFAULT '',
  citta VARCHAR(80) NOT NULL DEFAULT '',
  tel1 VARCHAR(30) NOT NULL DEFAULT '',
  fax VARCHAR(30) NOT NULL DEFAULT '',
  piva VARCHAR(20) NOT NULL DEFAULT '',
  email VARCHAR(100) NOT NULL DEFAULT '',
  refnome VARCHAR(100) NOT NULL DEFAULT '',
  intestazione TEXT,
  piede TEXT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- [magazzino]
-- price lists (magazzino/listino): codice unique per company; tipo Import | Export; divisa = valute.id.
-- Rows and articles: stato '' committed, N new (not yet confirmed by the list save), D marked for deletion;
-- idlistino may be the provisional id 9<6-digit user id> of a list not saved yet. spedizione = tiposped.codice,
-- zonaaz = zone.id, articolo = articoli.codice, peso = weight step (kg). See server/magazzino/Listini.java.
CREATE TABLE IF NOT EXISTS listini (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idazienda INT NOT NULL DEFAULT 0,
  codice VARCHAR(20) NOT NULL,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  data DATE NULL,
  datafine DATE NULL,
  divisa VARCHAR(3) NOT NULL DEFAULT '',
  tipo VARCHAR(10) NOT NULL DEFAULT '',
  UNIQUE KEY (idazienda, codice)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS listini_righe (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idlistino INT NOT NULL,
  spedizione VARCHAR(10) NOT NULL DEFAULT '',
  zonaaz INT NOT NULL DEFAULT 0,
  posizione INT NOT NULL DEFAULT 0,
  stato CHAR(1) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS listini_articoli (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idriga INT NOT NULL,
  articolo VARCHAR(20) NOT NULL DEFAULT '',
  peso DECIMAL(12,2) NOT NULL DEFAULT 0,
  prezzo DECIMAL(12,2) NOT NULL DEFAULT 0,
  posizione INT NOT NULL DEFAULT 0,
  stato CHAR(1) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- carrier cost lists (magazzino/listinoFed): as listini, plus idsped = spedizionieri.id; zonaaz = a zone of the
-- carrier (fedex, ups, else aziende); articles carry costo
CREATE TABLE IF NOT EXISTS listinifed (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idazienda INT NOT NULL DEFAULT 0,
  codice VARCHAR(20) NOT NULL,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  data DATE NULL,
  datafine DATE NULL,
  divisa VARCHAR(3) NOT NULL DEFAULT '',
  tipo VARCHAR(10) NOT NULL DEFAULT '',
  idsped VARCHAR(10) NOT NULL DEFAULT '',
  UNIQUE KEY (idazienda, codice)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS listinifed_righe LIKE listini_righe;
CREATE TABLE IF NOT EXISTS listinifed_articoli (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idriga INT NOT NULL,
  articolo VARCHAR(20) NOT NULL DEFAULT '',
  costo DECIMAL(12,2) NOT NULL DEFAULT 0,
  posizione INT NOT NULL DEFAULT 0,
  stato CHAR(1) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- [spedizioni]
-- shipments: codice = shipment number (12 characters, from the numerator S), idcli = clienti.id, idsped = carrier,
-- contratto = contratti.codice; stato I inserted (unconfirmed) | C confirmed | S shipped; fattura = invoice number
-- once invoiced; track = tracking state (stati_track.stato); navetta/datanavetta = pickup round (spedizioni/ritiri)
CREATE TABLE IF NOT EXISTS spedizioni (
  codice VARCHAR(20) NOT NULL PRIMARY KEY,
  idazienda INT NOT NULL DEFAULT 0,
  idcli INT NOT NULL DEFAULT 0,
  awb VARCHAR(40) NOT NULL DEFAULT '',
  idsped VARCHAR(10) NOT NULL DEFAULT '',
  contratto VARCHAR(20) NOT NULL DEFAULT '',
  iddestinatario VARCHAR(20) NOT NULL DEFAULT '',
  destragsoc VARCHAR(100) NOT NULL DEFAULT '',
  destindirizzo VARCHAR(255) NOT NULL DEFAULT '',
  destnazione VARCHAR(3) NOT NULL DEFAULT '',
  destregione VARCHAR(60) NOT NULL DEFAULT '',
  destprovincia VARCHAR(60) NOT NULL DEFAULT '',
  destcitta VARCHAR(80) NOT NULL DEFAULT '',
  destcap VARCHAR(10) NOT NULL DEFAULT '',
  destpiva VARCHAR(20) NOT NULL DEFAULT '',
  desttel VARCHAR(30) NOT NULL DEFAULT '',
  destfax VARCHAR(30) NOT NULL DEFAULT '',
  destreferente VARCHAR(100) NOT NULL DEFAULT '',
  destmail VARCHAR(100) NOT NULL DEFAULT '',
  destcontratto VARCHAR(50) NOT NULL DEFAULT '',
  datasped DATE NULL,
  servizio VARCHAR(20) NOT NULL DEFAULT '',
  imballaggio VARCHAR(20) NOT NULL DEFAULT '',
  valuta VARCHAR(3) NOT NULL DEFAULT '',
  dichiarato DECIMAL(12,2) NOT NULL DEFAULT 0,
  doganale DECIMAL(12,2) NOT NULL DEFAULT 0,
  riferimenti VARCHAR(100) NOT NULL DEFAULT '',
  note VARCHAR(255) NOT NULL DEFAULT '',
  pacchi INT NOT NULL DEFAULT 0,
  pesotot DECIMAL(12,2) NOT NULL DEFAULT 0,
  fattdogana CHAR(1) NOT NULL DEFAULT '',
  contenuto CHAR(1) NOT NULL DEFAULT '',
  prodotto VARCHAR(20) NOT NULL DEFAULT '',
  aspetto VARCHAR(20) NOT NULL DEFAULT '',
  tipoincasso VARCHAR(10) NOT NULL DEFAULT '',
  incasso DECIMAL(12,2) NOT NULL DEFAULT 0,
  restdoc TINYINT NOT NULL DEFAULT 0,
  visprez TINYINT NOT NULL DEFAULT 0,
  imponibile DECIMAL(12,2) NOT NULL DEFAULT 0,
  track VARCHAR(10) NOT NULL DEFAULT '',
  stato CHAR(1) NOT NULL DEFAULT 'I',
  fattura VARCHAR(20) NOT NULL DEFAULT '',
  ritirocli TINYINT NOT NULL DEFAULT 0,
  flagritiro TINYINT NOT NULL DEFAULT 0,
  dataritiro DATE NULL,
  oraritiro VARCHAR(5) NOT NULL DEFAULT '',
  testolibero VARCHAR(255) NOT NULL DEFAULT '',
  navetta VARCHAR(10) NOT NULL DEFAULT '',
  datanavetta DATE NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- parcels of a shipment (num 01..), weights in kg, dimensions in cm, dp = volumetric weight
CREATE TABLE IF NOT EXISTS pacchi (
  codsped VARCHAR(20) NOT NULL,
  num VARCHAR(3) NOT NULL,
  peso DECIMAL(12,2) NOT NULL DEFAULT 0,
  l DECIMAL(12,2) NOT NULL DEFAULT 0,
  w DECIMAL(12,2) NOT NULL DEFAULT 0,
  h DECIMAL(12,2) NOT NULL DEFAULT 0,
  dp DECIMAL(12,2) NOT NULL DEFAULT 0,
  PRIMARY KEY (codsped, num)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- price rows of a shipment (loadPrezzo / load), posizione 0-based
CREATE TABLE IF NOT EXISTS prezzi_spedizioni (
  id INT AUTO_INCREMENT PRIMARY KEY,
  codsped VARCHAR(20) NOT NULL,
  posizione INT NOT NULL DEFAULT 0,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  importo DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- tracking states (fillTrack) and the tracking records of each shipment (latest = current state)
CREATE TABLE IF NOT EXISTS stati_track (
  stato VARCHAR(10) NOT NULL PRIMARY KEY,
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  ordine INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tracking (
  id INT AUTO_INCREMENT PRIMARY KEY,
  codsped VARCHAR(20) NOT NULL,
  dataora DATETIME NOT NULL,
  stato VARCHAR(10) NOT NULL DEFAULT '',
  luogo VARCHAR(100) NOT NULL DEFAULT '',
  incarico VARCHAR(100) NOT NULL DEFAULT '',
  messaggio VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- goods appearance, products; services and packaging per carrier (spedizioniere '' = every carrier)
CREATE TABLE IF NOT EXISTS aspbeni (
  id VARCHAR(20) NOT NULL PRIMARY KEY,
  descrizione VARCHAR(100) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS prodotti (
  id VARCHAR(20) NOT NULL PRIMARY KEY,
  descrizione VARCHAR(100) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS servizi (
  id VARCHAR(20) NOT NULL,
  spedizioniere VARCHAR(10) NOT NULL DEFAULT '',
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  PRIMARY KEY (id, spedizioniere)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS imballaggi (
  id VARCHAR(20) NOT NULL,
  spedizioniere VARCHAR(10) NOT NULL DEFAULT '',
  descrizione VARCHAR(100) NOT NULL DEFAULT '',
  PRIMARY KEY (id, spedizioniere)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- [fatturazione]
-- invoices: numero = number of the year (numerator F, parametri/numeratori), idcli = clienti.id, pagamento =
-- condpag.codice, tipofat = Import | Export (the client sends the description); stato '' | E (exported);
-- inviata 1 = sent by e-mail (fatturazione/invio); bancacli..idintest = the "Altri dati" tab (dati_fatture)
CREATE TABLE IF NOT EXISTS fatture (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idazienda INT NOT NULL DEFAULT 0,
  numero INT NOT NULL DEFAULT 0,
  data DATE NULL,
  datareg DATE NULL,
  datarata DATE NULL,
  idcli INT NOT NULL DEFAULT 0,
  divisa VARCHAR(3) NOT NULL DEFAULT '',
  pagamento VARCHAR(10) NOT NULL DEFAULT '',
  tipofat VARCHAR(20) NOT NULL DEFAULT '',
  imponibile DECIMAL(12,2) NOT NULL DEFAULT 0,
  imposta DECIMAL(12,2) NOT NULL DEFAULT 0,
  totmerce DECIMAL(12,2) NOT NULL DEFAULT 0,
  totsconti DECIMAL(12,2) NOT NULL DEFAULT 0,
  totale DECIMAL(12,2) NOT NULL DEFAULT 0,
  totassicurazione DECIMAL(12,2) NOT NULL DEFAULT 0,
  totrestdoc DECIMAL(12,2) NOT NULL DEFAULT 0,
  speseincasso DECIMAL(12,2) NOT NULL DEFAULT 0,
  ivaspese VARCHAR(10) NOT NULL DEFAULT '',
  totincasso DECIMAL(12,2) NOT NULL DEFAULT 0,
  totcarburante DECIMAL(12,2) NOT NULL DEFAULT 0,
  stato CHAR(1) NOT NULL DEFAULT '',
  inviata TINYINT NOT NULL DEFAULT 0,
  bancacli VARCHAR(12) NOT NULL DEFAULT '',
  bancaaz VARCHAR(12) NOT NULL DEFAULT '',
  contoaz VARCHAR(40) NOT NULL DEFAULT '',
  codlingua VARCHAR(5) NOT NULL DEFAULT '',
  iddest VARCHAR(20) NOT NULL DEFAULT '',
  idintest VARCHAR(20) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- invoice rows: tipo 1 = Merce, 2 = descriptive; nazione = nazioni.id, tipoart P | D, tiposped = tiposped.codice;
-- cancellata 1 = deleted on screen (deleteRiga), gone at deleteDef, back at annulla
CREATE TABLE IF NOT EXISTS fatture_righe (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idfattura INT NOT NULL,
  posizione INT NOT NULL DEFAULT 0,
  tipo CHAR(1) NOT NULL DEFAULT '1',
  awb VARCHAR(40) NOT NULL DEFAULT '',
  nazione VARCHAR(3) NOT NULL DEFAULT '',
  tipoart CHAR(1) NOT NULL DEFAULT '',
  tiposped VARCHAR(10) NOT NULL DEFAULT '',
  peso DECIMAL(12,2) NOT NULL DEFAULT 0,
  data DATE NULL,
  articolo VARCHAR(20) NOT NULL DEFAULT '',
  descrizione VARCHAR(255) NOT NULL DEFAULT '',
  misura VARCHAR(10) NOT NULL DEFAULT '',
  qta INT NOT NULL DEFAULT 1,
  unitario DECIMAL(12,2) NOT NULL DEFAULT 0,
  sconto DECIMAL(6,2) NOT NULL DEFAULT 0,
  prezzo DECIMAL(12,2) NOT NULL DEFAULT 0,
  iva VARCHAR(10) NOT NULL DEFAULT '',
  note VARCHAR(255) NOT NULL DEFAULT '',
  imponibile DECIMAL(12,2) NOT NULL DEFAULT 0,
  costo DECIMAL(12,2) NOT NULL DEFAULT 0,
  cancellata TINYINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- invoice row types (fatture tipoRiga): 1 = Merce (goods, the only type with VAT), others descriptive
CREATE TABLE IF NOT EXISTS fatture_tipiriga (
  id VARCHAR(2) NOT NULL PRIMARY KEY,
  descrizione VARCHAR(30) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- VAT totals of an invoice (one row per VAT code)
CREATE TABLE IF NOT EXISTS fatture_totali (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idfattura INT NOT NULL,
  codiva VARCHAR(10) NOT NULL DEFAULT '',
  imponibile DECIMAL(12,2) NOT NULL DEFAULT 0,
  imposta DECIMAL(12,2) NOT NULL DEFAULT 0,
  totale DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- instalments of an invoice: tipopag = condpag.tipoPag, datascad = payment date
CREATE TABLE IF NOT EXISTS fatture_scadenze (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idfattura INT NOT NULL,
  numrata INT NOT NULL DEFAULT 0,
  tipopag VARCHAR(20) NOT NULL DEFAULT '',
  datascad DATE NULL,
  importo DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- references of an invoice; tipodoc Spedizione: numero = spedizioni.codice (the shipment is invoiced while referenced)
CREATE TABLE IF NOT EXISTS fatture_riferimenti (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idfattura INT NOT NULL,
  tipodoc VARCHAR(30) NOT NULL DEFAULT '',
  datadoc DATE NULL,
  numero VARCHAR(20) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;


-- [report]
