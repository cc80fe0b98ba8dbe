-- Stands in for the PHP/MySQL server's data: the seed rows of the stand-in's database (see schema.sql for the
-- conventions). Each "-- [area]" section is loaded once per database (recorded in seed_sezioni); the rest of the
-- data is made through the screens. Login of the seed: admin / admin (type amm, master company).

-- [core]
INSERT INTO impostazioni (chiave, valore) VALUES ('versione', '3.1.5'), ('datasistema', '');
INSERT INTO aziende (id, codice, nome, indirizzo, cap, regione, prov, citta, tel1, email, piva, cfis, tipo) VALUES
(1, 'MAS', 'Agenzia Spedizioni Srl', 'Via Roma 1', '20100', 1, 1, 1, '02 1234567', 'info@agenzia.example', '01234567897', '01234567897', 'mas');
INSERT INTO utenti (id, login, password, tipo, idazienda, descrizione, email, stato) VALUES
(1, 'admin', '21232f297a57a5a743894a0e4a801fc3', 'amm', 1, 'Amministratore', 'admin@agenzia.example', 'OK');
INSERT INTO menu (id, ordine, gruppo, parent, label, icon, action) VALUES
('ANAG', 10, 1, '', 'Anagrafiche', 'anag_32', ''),
('TAB', 20, 1, '', 'Tabelle', 'tab_32', ''),
('SPED', 30, 1, '', 'Spedizioni', 'sped_32', ''),
('FATT', 40, 1, '', 'Fatturazione', 'fatt_32', ''),
('PARAM', 50, 1, '', 'Parametri', 'param_32', ''),
('REP', 60, 1, '', 'Report', 'report_32', ''),
('ANAG_F', 70, 2, 'ANAG', 'Anagrafiche', 'folder', ''),
('UTENTE_F', 80, 2, 'ANAG', 'Utente', 'folder', ''),
('TAB_GEO', 90, 2, 'TAB', 'Geografia', 'folder', ''),
('TAB_GEN', 100, 2, 'TAB', 'Generali', 'folder', ''),
('TAB_SPED', 110, 2, 'TAB', 'Spedizioni', 'folder', ''),
('TAB_LIST', 120, 2, 'TAB', 'Listini', 'folder', ''),
('SPED_F', 130, 2, 'SPED', 'Spedizioni', 'folder', ''),
('SPED_INFO', 140, 2, 'SPED', 'Condizioni e tempi', 'folder', ''),
('FATT_F', 150, 2, 'FATT', 'Fatture', 'folder', ''),
('FATT_LISTE', 160, 2, 'FATT', 'Liste', 'folder', ''),
('PARAM_F', 170, 2, 'PARAM', 'Parametri', 'folder', ''),
('REP_F', 180, 2, 'REP', 'Report', 'folder', ''),
('M_ANAG_AZIENDA', 190, 3, 'ANAG_F', 'Aziende', '', 'anag_azienda'),
('M_ANAG_CLIENTI', 200, 3, 'ANAG_F', 'Clienti', '', 'anag_clienti'),
('M_ANAG_DESTINATARI', 210, 3, 'ANAG_F', 'Destinatari', '', 'anag_destinatari'),
('M_ANAG_UTENTI', 220, 3, 'ANAG_F', 'Utenti', '', 'anag_utenti'),
('M_MIEI_DATI', 230, 3, 'UTENTE_F', 'I miei dati', '', 'miei_dati'),
('M_CHANGE_PWD', 240, 3, 'UTENTE_F', 'Cambio password', '', 'change_pwd'),
('M_ANAG_NAZIONI', 250, 3, 'TAB_GEO', 'Nazioni', '', 'anag_nazioni'),
('M_ANAG_REGIONI', 260, 3, 'TAB_GEO', 'Regioni', '', 'anag_regioni'),
('M_ANAG_PROVINCE', 270, 3, 'TAB_GEO', 'Province', '', 'anag_province'),
('M_ANAG_COMUNI', 280, 3, 'TAB_GEO', 'Comuni', '', 'anag_comuni'),
('M_TAB_ZONE', 290, 3, 'TAB_GEO', 'Zone', '', 'tab_zone'),
('M_ANAG_IVA', 300, 3, 'TAB_GEN', 'Aliquote IVA', '', 'anag_iva'),
('M_ANAG_VALUTA', 310, 3, 'TAB_GEN', 'Valute', '', 'anag_valuta'),
('M_ANAG_LINGUE', 320, 3, 'TAB_GEN', 'Lingue', '', 'anag_lingue'),
('M_ANAG_BANCA', 330, 3, 'TAB_GEN', 'Banche', '', 'anag_banca'),
('M_ANAG_CONDPAGAM', 340, 3, 'TAB_GEN', 'Condizioni di pagamento', '', 'anag_condpagam'),
('M_ANAG_CONDPAGAM_TEST', 350, 3, 'TAB_GEN', 'Prova condizioni di pagamento', '', 'anag_condpagam_test'),
('M_ANAG_ARTICOLI', 360, 3, 'TAB_GEN', 'Articoli', '', 'anag_articoli'),
('M_ANAG_CONTRATTI', 370, 3, 'TAB_SPED', 'Contratti', '', 'anag_contratti'),
('M_ANAG_NAVETTE', 380, 3, 'TAB_SPED', 'Navette', '', 'anag_navette'),
('M_ANAG_TIPISPED', 390, 3, 'TAB_SPED', 'Tipi spedizione', '', 'anag_tipisped'),
('M_ANAG_SUPCAR', 400, 3, 'TAB_SPED', 'Supplemento carburante', '', 'anag_supcar'),
('M_ANAG_SUPCARFED', 410, 3, 'TAB_SPED', 'Supplementi spedizionieri', '', 'anag_supcarfed'),
('M_ANAG_LISTINO', 420, 3, 'TAB_LIST', 'Listini', '', 'anag_listino'),
('M_ANAG_LISTINOFED', 430, 3, 'TAB_LIST', 'Listini spedizionieri', '', 'anag_listinoFed'),
('M_SPED_SPEDIZIONI', 440, 3, 'SPED_F', 'Spedizioni', '', 'sped_spedizioni'),
('M_SPED_ETICHETTE', 450, 3, 'SPED_F', 'Etichette', '', 'sped_etichette'),
('M_SPED_INSERITE', 460, 3, 'SPED_F', 'Spedizioni inserite', '', 'sped_inserite'),
('M_SPED_CONFERMATE', 470, 3, 'SPED_F', 'Spedizioni confermate', '', 'sped_confermate'),
('M_SPED_VISTATE', 480, 3, 'SPED_F', 'Spedizioni vistate', '', 'sped_vistate'),
('M_SPED_TRACKING', 490, 3, 'SPED_F', 'Stampa tracking', '', 'sped_tracking'),
('M_SPED_RITIRI', 500, 3, 'SPED_F', 'Ritiri', '', 'sped_ritiri'),
('M_PRINT_RITIRI', 510, 3, 'SPED_F', 'Stampa ritiri', '', 'print_ritiri'),
('M_SPED_CONDIZIONI', 520, 3, 'SPED_INFO', 'Condizioni FedEx', '', 'sped_condizioni'),
('M_SPED_CONDIZIONIUPS', 530, 3, 'SPED_INFO', 'Condizioni UPS', '', 'sped_condizioniUPS'),
('M_SPED_TEMPI', 540, 3, 'SPED_INFO', 'Tempi di resa FedEx', '', 'sped_tempi'),
('M_SPED_TEMPIUPS', 550, 3, 'SPED_INFO', 'Tempi di resa UPS', '', 'sped_tempiUPS'),
('M_ANAG_FATTURE', 560, 3, 'FATT_F', 'Fatture', '', 'anag_fatture'),
('M_FATT_GENERA', 570, 3, 'FATT_F', 'Generazione fatture', '', 'fatt_genera'),
('M_FATT_STAMPE', 580, 3, 'FATT_F', 'Stampa fatture', '', 'fatt_stampe'),
('M_FATT_EXPORT', 590, 3, 'FATT_F', 'Export fatture', '', 'fatt_export'),
('M_FATT_INVIO', 600, 3, 'FATT_F', 'Invio fatture', '', 'fatt_invio'),
('M_FATT_LISTA', 610, 3, 'FATT_LISTE', 'Lista fatture', '', 'fatt_lista'),
('M_FATT_LISTACOSTI', 620, 3, 'FATT_LISTE', 'Lista fatture costi', '', 'fatt_listaCosti'),
('M_FATT_SPEDCOSTI', 630, 3, 'FATT_LISTE', 'Spedizioni costi', '', 'fatt_spedCosti'),
('M_PARAM_DATASIS', 640, 3, 'PARAM_F', 'Data di sistema', '', 'param_datasis'),
('M_PARAM_IVA', 650, 3, 'PARAM_F', 'Valori predefiniti', '', 'param_iva'),
('M_PARAM_FATTURE', 660, 3, 'PARAM_F', 'Numeratori', '', 'param_fatture'),
('M_PARAM_PERCORSI', 670, 3, 'PARAM_F', 'Percorsi', '', 'param_percorsi'),
('M_PARAM_INVIO', 680, 3, 'PARAM_F', 'Testi e-mail', '', 'param_invio'),
('M_PARAM_SPESE', 690, 3, 'PARAM_F', 'Spese', '', 'param_spese'),
('M_PARAM_STAMPANTE', 700, 3, 'PARAM_F', 'Stampante etichette', '', 'param_stampante'),
('M_REPORT_SPEDIZIONI', 710, 3, 'REP_F', 'Report spedizioni', '', 'report_spedizioni'),
('M_REPORT_FATTURATO', 720, 3, 'REP_F', 'Report fatturato', '', 'report_fatturato');

-- [tabelle]
INSERT INTO iva (codice, descrizione, percentuale, imponibile) VALUES
('22', 'IVA 22%', 22.00, 0), ('10', 'IVA 10%', 10.00, 0), ('4', 'IVA 4%', 4.00, 0),
('ES', 'Esente art. 15', 0.00, 1), ('NI', 'Non imponibile art. 8', 0.00, 1);
INSERT INTO regioni (id, nome, posizione) VALUES (1, 'Lombardia', 1), (2, 'Lazio', 2), (3, 'Veneto', 3);
INSERT INTO province (id, sigla, nome, idregione) VALUES
(1, 'MI', 'Milano', 1), (2, 'BG', 'Bergamo', 1), (3, 'RM', 'Roma', 2), (4, 'VE', 'Venezia', 3);
INSERT INTO comuni (id, nome, idprovincia, cap) VALUES
(1, 'Milano', 1, '20100'), (2, 'Sesto San Giovanni', 1, '20099'), (3, 'Bergamo', 2, '24100'),
(4, 'Roma', 3, '00100'), (5, 'Venezia', 4, '30100');
INSERT INTO zone (id, tipo, nome) VALUES
(1, 'fedex', 'Zona A'), (2, 'fedex', 'Zona B'), (3, 'fedex', 'Zona C'),
(4, 'ups', 'Zona 1'), (5, 'ups', 'Zona 2'), (6, 'ups', 'Zona 3'),
(7, 'aziende', 'Zona 1'), (8, 'aziende', 'Zona 2'), (9, 'aziende', 'Zona 3'),
(10, 'aziende', 'Zona 4'), (11, 'aziende', 'Zona 5'), (12, 'aziende', 'Zona 6');
INSERT INTO nazioni (id, nome, zonafedex, zonaups, zonaaz, codiva, cassegno, idsped) VALUES
('IT', 'Italia', 1, 4, 7, 'CEE', 1, 'UPS'), ('DE', 'Germania', 2, 5, 8, 'CEE', 0, 'FEDEX'),
('FR', 'Francia', 2, 5, 8, 'CEE', 0, 'FEDEX'), ('CH', 'Svizzera', 2, 5, 9, 'EXCEE', 0, 'DHL'),
('US', 'Stati Uniti', 3, 6, 10, 'EXCEE', 0, 'FEDEX');
INSERT INTO valute (id, descrizione) VALUES ('EUR', 'Euro'), ('USD', 'Dollaro USA'), ('CHF', 'Franco svizzero'), ('GBP', 'Sterlina');
INSERT INTO spedizionieri (id, nome) VALUES ('FEDEX', 'FedEx'), ('UPS', 'UPS'), ('DHL', 'DHL');
INSERT INTO contratti (id, codice, descrizione, numero, spedizioniere, idazienda) VALUES
(1, 'TEST', 'Contratto di prova', '000000000', 'FEDEX', 1), (2, 'FDX1', 'FedEx standard', '123456789', 'FEDEX', 1),
(3, 'UPS1', 'UPS standard', 'A1B2C3', 'UPS', 1), (4, 'DHL1', 'DHL express', '987654321', 'DHL', 1);
INSERT INTO navette (id, codice, descrizione, numero) VALUES (1, 'N1', 'Navetta Milano centro', '1'), (2, 'N2', 'Navetta Bergamo', '2');
INSERT INTO lingue (codice, nome) VALUES ('IT', 'Italiano'), ('EN', 'Inglese'), ('DE', 'Tedesco'), ('FR', 'Francese');
INSERT INTO banche (id, nome, abi, cab) VALUES
('03069-01600', 'Intesa Sanpaolo - Milano', '03069', '01600'), ('02008-01600', 'UniCredit - Milano', '02008', '01600');
INSERT INTO condpag (codice, descrizione, tipoPag, nrate, tiposcad, primarata, giornirate, fisso, escluso1, escluso2, spostata1, spostata2, rataiva) VALUES
('RD', 'Rimessa diretta', 'RD', 0, 'DF', 0, 0, 0, 0, 0, 0, 0, 'TRA'),
('BB30', 'Bonifico 30 gg f.m.', 'BB', 1, 'FM', 30, 0, 0, 0, 0, 0, 0, 'TRA'),
('RB6090', 'Ri.Ba. 60/90 gg f.m.', 'RB', 2, 'FM', 60, 30, 0, 8, 0, 10, 0, 'PRI');
INSERT INTO articoli (id, codice, descrizione, prezzo, costo, peso, tipo) VALUES
(1, 'DOC', 'Busta documenti', 15.00, 8.00, 0.500, 'D'), (2, 'PAC5', 'Pacco fino a 5 kg', 25.00, 14.00, 5.000, 'P');
INSERT INTO supcar (id, codice, datai, dataf, perce, supplemento, var1) VALUES (1, 'C1', '2026-01-01', '2026-12-31', 1, 12.50, 0);
INSERT INTO supcarfed (id, codice, datai, dataf, idsped, supplemento) VALUES (1, 'F1', '2026-01-01', '2026-12-31', 'FEDEX', 15.00);
INSERT INTO tiposped (idazienda, codice, descrizione, codiva, codcontratto, codfedex, idsped) VALUES
(1, 'NAZ', 'Nazionale', '22', 'UPS1', '', 'UPS'), (1, 'EXP', 'Export', 'NI', 'FDX1', '', 'FEDEX');
INSERT INTO tipoincasso (spedizioniere, codice, descrizione) VALUES
('UPS', 'CON', 'Contanti'), ('UPS', 'ASS', 'Assegno'), ('FEDEX', 'CON', 'Contanti'), ('DHL', 'ASS', 'Assegno circolare');

-- [parametri]
INSERT INTO documenti (id, nome, numero, data, percorso, email, oggetto, testo) VALUES
('S', 'Spedizione', 0, NULL, NULL, NULL, NULL, NULL),
('F', 'Fattura', 0, NULL, '/tmp', 'fatture@agenzia.example', 'Invio fattura', 'In allegato la fattura.'),
('NC', 'Nota di credito', 0, NULL, '/tmp', 'fatture@agenzia.example', 'Invio nota di credito', 'In allegato la nota di credito.'),
('PF', 'Proforma', 0, NULL, NULL, NULL, NULL, NULL);
INSERT INTO tipispese (id, descrizione, prezzo) VALUES (1, 'Restituzione documenti doganali', 15.00), (2, 'Contrassegno', 5.00), (3, 'Assicurazione', 2.50);
INSERT INTO parametri (id, idazienda, tipo, codice) VALUES (1, 1, 'IVA', '22');

-- [anagrafiche]
-- AnagAziendaRicerca has no opener in the client: a menu leaf (bank search for the bank row selected in Aziende)
INSERT INTO menu (id, ordine, gruppo, parent, label, icon, action) VALUES
('M_ANAG_AZIENDA_RICERCA', 191, 3, 'ANAG_F', 'Ricerca banca azienda', '', 'anag_azienda_ricerca');

-- [magazzino]
INSERT INTO listini (id, idazienda, codice, descrizione, data, datafine, divisa, tipo) VALUES
(1, 1, 'BASE', 'Listino base Italia', '2026-01-01', NULL, 'EUR', 'Import');
INSERT INTO listini_righe (id, idlistino, spedizione, zonaaz, posizione) VALUES (1, 1, 'NAZ', 7, 1);
INSERT INTO listini_articoli (idriga, articolo, peso, prezzo, posizione) VALUES (1, 'DOC', 0.50, 12.00, 0), (1, 'PAC5', 5.00, 22.00, 1);
INSERT INTO listinifed (id, idazienda, codice, descrizione, data, datafine, divisa, tipo, idsped) VALUES
(1, 1, 'FDX', 'Costi FedEx', '2026-01-01', NULL, 'EUR', 'Export', 'FEDEX');
INSERT INTO listinifed_righe (id, idlistino, spedizione, zonaaz, posizione) VALUES (1, 1, 'EXP', 2, 1);
INSERT INTO listinifed_articoli (idriga, articolo, costo, posizione) VALUES (1, 'PAC5', 14.00, 0);

-- [spedizioni]
INSERT INTO stati_track (stato, descrizione, ordine) VALUES
('INS', 'Inserita', 1), ('CONF', 'Confermata', 2), ('RIT', 'Affidata alla navetta', 3), ('TRA', 'In transito', 4),
('CONS', 'Consegnata', 5), ('ECC', 'Eccezione', 6);
INSERT INTO aspbeni (id, descrizione) VALUES ('CAR', 'Cartone'), ('BUS', 'Busta'), ('PAL', 'Pallet');
INSERT INTO prodotti (id, descrizione) VALUES ('BSD', 'Documenti'), ('ABB', 'Abbigliamento'), ('ELE', 'Elettronica');
INSERT INTO servizi (id, spedizioniere, descrizione) VALUES
('PRI', 'FEDEX', 'International Priority'), ('ECO', 'FEDEX', 'International Economy'),
('STD', 'UPS', 'Standard'), ('EXP', 'UPS', 'Express Saver'), ('EXP', 'DHL', 'Express Worldwide');
INSERT INTO imballaggi (id, spedizioniere, descrizione) VALUES
('OWN', '', 'Imballo del cliente'), ('ENV', 'FEDEX', 'FedEx Envelope'), ('CPK', 'UPS', 'UPS Pak'),
('UPK', 'UPS', 'UPS Express Box'), ('BOX', 'DHL', 'DHL Box');
INSERT INTO menu (id, ordine, gruppo, parent, label, icon, action) VALUES
('M_FILTRO_CONFERMATE', 471, 3, 'SPED_F', 'Filtro spedizioni confermate', '', 'filtro_confermate'),
('M_SPED_RISULTATI', 461, 3, 'SPED_F', 'Scelta cliente spedizioni inserite', '', 'sped_risultati'),
('M_SPED_RISULTATI_CONF', 472, 3, 'SPED_F', 'Scelta cliente spedizioni confermate', '', 'sped_risultati_conf'),
('M_SPED_RISULTATI_VIST', 481, 3, 'SPED_F', 'Scelta cliente spedizioni vistate', '', 'sped_risultati_vist');

-- [fatturazione]
INSERT INTO fatture_tipiriga (id, descrizione) VALUES ('1', 'Merce'), ('2', 'Descrittiva');
INSERT INTO menu (id, ordine, gruppo, parent, label, icon, action) VALUES ('M_FAT_RISULTATI', 611, 3, 'FATT_LISTE', 'Scelta cliente lista fatture', '', 'fat_risultati'),
('M_FAT_SPEDCOSTI_RICERCA', 631, 3, 'FATT_LISTE', 'Scelta cliente spedizioni costi', '', 'fat_spedcosti_ricerca'),
('M_FAT_RISULTATI_SPED', 632, 3, 'FATT_LISTE', 'Scelta cliente spedizioni fatturate', '', 'fat_risultati_sped');

-- [report]
