package Framework.anagrafiche;

import Framework.FrameServer;
import Framework.Main;
import Framework.tabelle.TabBanche;

import torrelor.check.cybIban;
import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybMultiString;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.progress;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.event.CaretEvent;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AnagClienti extends cybFrame implements cybServerEventListener {

    public int ricerca = 0;
    private int IdC = 0;
    private int click = 0;
    private int row = 0;
    private int click2 = 0;
    private int row2 = 0;
    private DefaultTableModel model = new DefaultTableModel();
    public DefaultTableModel profilo_tableModel = new DefaultTableModel();
    private boolean importcli = false;
    public static FrameServer srv;
    private progress pbar = new progress(this, "Importazione in corso", 0, 100, 1);
    public JTable list_banche = new JTable();
    public int statoProfilo = 0;
    public int rigaSelezionata = -1;
    public int search = 0;
    private cybTextField CinContr_text;
    private JButton DELETE;
    private cybComboBox Divisa_combo;
    private JButton GIU;
    private JCheckBox Invio;
    private JButton SU;
    private JRadioButton abi_radio;
    private cybComboBox bancaAz_combo;
    private cybTextPane bancaAz_text;
    private cybTextPane bancaCL_text;
    private cybTextField bancaCl_id;
    private cybComboBox ccAz_combo;
    private cybTextField ccContr_text;
    private cybTextField cc_text;
    private cybTextField cin_text;
    private cybComboBox combo_citta;
    private cybComboBox combo_nazione;
    private cybComboBox combo_provincia;
    private cybComboBox combo_regione;
    private cybTextField divisa_Text;
    private JRadioButton iban_radio;
    private cybTextPane indirizzo_area;
    private cybComboBox pagamento_combo;
    private cybTextField pagamento_text;
    public cybTable profilo_table;
    private JButton ricerca_bancaCli;
    private cybTable sedi_tabella;

    private void bancaAz_comboItemStateChanged(ItemEvent evt) {
        bancaAz_text.setText(bancaAz_combo.getSelectedItemDescr());
        ccAz_combo.removeAllItems(true);

        // The account combo is rebuilt from the server for the selected company bank. Each "conto"
        // must carry both an "id" and a "cc" child.
        Document XMLConti = Main.ServerCall("anagrafiche/clienti", "RPC_azione=bancaAziendaConto&idbanca=".concat(bancaAz_combo.getSelectedItemID()));
        NodeList NLConti = XMLConti.getElementsByTagName("conto");
        for (int i = 0; i < NLConti.getLength(); i++) {
            Element ELConti = (Element) NLConti.item(i);
            ccAz_combo.addItem(ELConti.getElementsByTagName("id").item(0).getTextContent(), ELConti.getElementsByTagName("cc").item(0).getTextContent());
        }
    }

    private void bancaCL_textMouseClicked(MouseEvent evt) {
        String bancaid = bancaCl_id.getText();

        Document _XMLBanca = Main.ServerCall("anagrafiche/clienti", "RPC_azione=banche".concat("&id=").concat(String.valueOf(bancaid)));
        NodeList XMLList = _XMLBanca.getElementsByTagName("banca");
        bancaCL_text.setText("");
        for (int i = 0; i < XMLList.getLength(); i++) {
            for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id") && bancaid.equals(XMLList.item(i).getChildNodes().item(j).getTextContent())) {
                    // Child node 1 is taken as the bank description, so this depends on the
                    // position of the elements in the response, not on their names.
                    bancaCL_text.setText(XMLList.item(i).getChildNodes().item(1).getTextContent());
                }
            }
        }
    }

    private void bancaCl_idCaretUpdate(CaretEvent evt) {
        String bancaid = bancaCl_id.getText();

        Document _XMLBanca = Main.ServerCall("anagrafiche/clienti", "RPC_azione=banche".concat("&id=").concat(String.valueOf(bancaid)));
        NodeList XMLList = _XMLBanca.getElementsByTagName("banca");
        bancaCL_text.setText("");
        for (int i = 0; i < XMLList.getLength(); i++) {
            for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id") && bancaid.equals(XMLList.item(i).getChildNodes().item(j).getTextContent())) {
                    bancaCL_text.setText(XMLList.item(i).getChildNodes().item(1).getTextContent());
                }
            }
        }
        // Only in ABI mode, where the code is typed by hand, does a change reset the account
        // fields. In IBAN mode this field is filled from the IBAN and those fields must stay.
        if (bancaCl_id.isEditable()) {
            ccContr_text.setText("");
            cin_text.setText("");
            CinContr_text.setText("");
            cc_text.setText("");
        }
    }

    private void ccContr_textCaretUpdate(CaretEvent evt) {
        // A 27-character entry is split as an Italian IBAN: 2-letter country, 2 check digits, 1
        // CIN, 5 ABI, 5 CAB, 12 account characters. Any other length clears the derived fields.
        if (ccContr_text.getText().length() == 27) {
            // IBAN italiano: check digit, CIN, ABI-CAB, numero di conto
            CinContr_text.setText(ccContr_text.getText().substring(2, 4));
            cin_text.setText(ccContr_text.getText().substring(4, 5));
            bancaCl_id.setText(ccContr_text.getText().substring(5, 10).concat("-").concat(ccContr_text.getText().substring(10, 15)));
            cc_text.setText(ccContr_text.getText().substring(15, 27));

            // The text passes only if parsing and re-padding gives back the same characters, so
            // ABI-CAB and the last two account characters must be plain digits. For example,
            // "0300203280" parses to 300203280 and pads back to "0300203280". Non-digit text makes
            // parseInt throw NumberFormatException.
            String bban = String.format("%010d", Integer.parseInt(ccContr_text.getText().substring(5, 15)));
            String bban2 = ccContr_text.getText().substring(15, 25);
            String bban3 = String.format("%02d", Integer.parseInt(ccContr_text.getText().substring(25, 27)));
            if (!bban.equals(ccContr_text.getText().substring(5, 15)) || !bban2.equals(ccContr_text.getText().substring(15, 25)) || !bban3.equals(ccContr_text.getText().substring(25, 27))) {
                cybMessage.MSGBASE(this, "IBAN non valido");
                CinContr_text.setText("");
                cin_text.setText("");
                bancaCl_id.setText("");
                bancaCL_text.setText("");
                cc_text.setText("");
            } else {
                int i = 0;
                String conto = null;
                while (cc_text.getText().substring(i, i + 1).equals("0")) {
                    i++;
                    conto = cc_text.getText().substring(i);
                }
                // ABI and CAB are read back from the "ABI-CAB" text built above, with the dash at
                // index 5. The CIN computed from them and the 12-character account must equal the
                // CIN typed in the IBAN.
                String _cin = cybIban.ControllaCin(Integer.valueOf(bancaCl_id.getText().substring(0, 5)), Integer.valueOf(bancaCl_id.getText().substring(6, 11)), cc_text.getText());
                if (!_cin.equals(cin_text.getText())) {
                    cybMessage.MSGBASE(this, "IBAN non corretto");
                    CinContr_text.setText("");
                    cin_text.setText("");
                    bancaCl_id.setText("");
                    bancaCL_text.setText("");
                    cc_text.setText("");
                } else {
                    // An empty bank description with a non-empty ABI-CAB is treated as a bank that
                    // isn't registered yet. A reply of 0 opens the bank table prefilled with ABI
                    // and CAB; any other reply clears the IBAN-derived fields.
                    if (!bancaCl_id.getText().equals("")) {
                        if (bancaCL_text.getText().equals("")) {
                            int res = cybMessage.CFRBASE(this, "IBAN corretto ma la Banca inserita non e' registrata. Vuoi registrarla?");
                            if (res == 0) {
                                new TabBanche(bancaCl_id.getText().substring(0, 5), bancaCl_id.getText().substring(6, 11)).setVisible(true);
                            } else {
                                CinContr_text.setText("");
                                cin_text.setText("");
                                bancaCl_id.setText("");
                                bancaCL_text.setText("");
                                cc_text.setText("");
                            }
                        }
                    }
                }
            }
        } else {
            CinContr_text.setText("");
            cin_text.setText("");
            // The bank fields are cleared only in IBAN mode, so an ABI-CAB typed in ABI mode
            // survives edits to the IBAN field.
            if (ccContr_text.isEditable()) {
                bancaCl_id.setText("");
                bancaCL_text.setText("");
            }
            cc_text.setText("");
        }
    }

    private void pagamento_comboItemStateChanged(ItemEvent evt) {
        pagamento_text.setText(pagamento_combo.getSelectedItemDescr());
    }

    private void Divisa_comboItemStateChanged(ItemEvent evt) {
        divisa_Text.setText(Divisa_combo.getSelectedItemDescr());
    }

    private void DELETEActionPerformed(ActionEvent evt) {
        if (model.getRowCount() > 0) {

            Dimension a = sedi_tabella.getSize();
            // From 23 rows on, the preferred height shrinks 16 px per deleted row, undoing the
            // growth added in NUOVA_RIGAActionPerformed.
            if (model.getRowCount() >= 23) {
                a.setSize(1200, (int) sedi_tabella.getSize().getHeight() - 16);
                sedi_tabella.setPreferredSize(a);
                sedi_tabella.repaint();
            }
            // Column 10 holds the branch id sent to the server. The server delete runs before the
            // row leaves the model, because the id is read from the still-selected row.
            Main.ServerCall("anagrafiche/sedi", "azione=delete".concat("&idsede=").concat(model.getValueAt(sedi_tabella.getSelectedRow(), 10).toString()).concat("&idcliente=").concat(String.valueOf(IdC)));
            model.removeRow(sedi_tabella.getSelectedRow());
            // With no rows left nothing can be deleted. With one row there is nothing to swap
            // with, so the move buttons are disabled.
            switch (sedi_tabella.getRowCount()) {
                case 0:
                    DELETE.setEnabled(false);
                    break;
                case 1:
                    SU.setEnabled(false);
                    GIU.setEnabled(false);
                    break;
            }
        } else {
            cybMessage.MSGNOINSERT(this);
        }
        sedi_tabella.getRowCount();
    }

    private void GIUActionPerformed(ActionEvent evt) {
        int num = sedi_tabella.getSelectedRow();
        // Every column of the selected row is swapped with the row below. This requires a selected
        // row that has a row under it.
        for (int i = 0; i <= model.getColumnCount() - 1; i++) {
            Object og = model.getValueAt(num, i);
            Object og2 = model.getValueAt(num + 1, i);
            model.setValueAt(og, num + 1, i);
            model.setValueAt(og2, num, i);
            sedi_tabella.setRowSelectionInterval(num + 1, num + 1);
        }
    }

    private void SUActionPerformed(ActionEvent evt) {
        int num = sedi_tabella.getSelectedRow();
        // Every column of the selected row is swapped with the row above. This requires a selected
        // row that has a row over it.
        for (int i = 0; i <= model.getColumnCount() - 1; i++) {
            Object og = model.getValueAt(num, i);
            Object og2 = model.getValueAt(num - 1, i);
            model.setValueAt(og, num - 1, i);
            model.setValueAt(og2, num, i);
            sedi_tabella.setRowSelectionInterval(num - 1, num - 1);
        }
    }

    private void NUOVA_RIGAActionPerformed(ActionEvent evt) {

        DimensioneColonne(0, 100);
        DimensioneColonne(1, 200);
        DimensioneColonne(2, 200);
        DimensioneColonne(3, 100);
        DimensioneColonne(4, 100);
        DimensioneColonne(5, 100);
        DimensioneColonne(6, 100);
        DimensioneColonne(7, 100);
        DimensioneColonne(8, 100);
        DimensioneColonne(9, 100);
        // Width 0 hides columns 10 and 11. Column 10 carries the branch id used on delete.
        DimensioneColonne(10, 0);
        DimensioneColonne(11, 0);

        model.addRow(new Object[]{"", "", "", "", "", "", "", "", "", "", ""});
        sedi_tabella.setModel(model);

        Dimension a = sedi_tabella.getSize();
        // From 23 rows on, each new row adds 16 px to the preferred height.
        if (model.getRowCount() >= 23) {
            a.setSize(1200, (int) sedi_tabella.getSize().getHeight() + 16);
            sedi_tabella.setPreferredSize(a);
            sedi_tabella.repaint();
        }

        // The first row enables delete. A second or later row enables the move buttons.
        switch (sedi_tabella.getRowCount()) {
            case 1:
                DELETE.setEnabled(true);
                break;
            default:
                SU.setEnabled(true);
                GIU.setEnabled(true);
        }
    }

    private void sedi_tabellaKeyPressed(KeyEvent evt) {
        sedi_tabella.setSelectionBackground(Color.white);
    }

    private void sedi_tabellaMousePressed(MouseEvent evt) {
        // A second single click on the same row turns the highlight white, so the row looks
        // deselected. A double click does the same. click and row remember the last highlighted
        // row.
        if (click == 1 && sedi_tabella.getSelectedRow() == row) {
            sedi_tabella.setSelectionBackground(Color.white);
            click = 0;
            row = 0;
        } else {
            if (evt.getClickCount() == 1) {
                click = 1;
                row = sedi_tabella.getSelectedRow();
                sedi_tabella.setSelectionBackground(new Color(51, 153, 255));
            } else {
                sedi_tabella.setSelectionBackground(Color.white);
                click = 0;
                row = 0;
            }
        }
    }

    private void mailKeyPressed(KeyEvent evt) {
        // Key code 9 is Tab. Consuming it stops the default handling and sends focus to the Invio
        // checkbox.
        if (evt.getKeyCode() == 9) {
            Invio.requestFocus();
            evt.consume();
        }
    }

    private void combo_nazioneItemStateChanged(ItemEvent evt) {
        combo_regione.removeAllItems();
        // Outside Italy the region list stays empty and only the "EE" foreign province is offered.
        if (!combo_nazione.getSelectedItemID().equals("IT")) {
            combo_provincia.addItem("EE", "Provincia Estera");
            combo_provincia.setSelectedIndex(0);
        } else {
            Document regioni = Main.ServerCall("tabelle/regioni", "RPC_azione=fill");
            NodeList NLregioni = regioni.getElementsByTagName("regione");
            for (int i = 0; i < NLregioni.getLength(); i++) {
                cybMultiString tmpregioni = new cybMultiString();
                for (int j = 0; j < NLregioni.item(i).getChildNodes().getLength(); j++) {
                    if (NLregioni.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                        tmpregioni.ID = NLregioni.item(i).getChildNodes().item(j).getTextContent();
                    }
                    if (NLregioni.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                        tmpregioni.Descr = NLregioni.item(i).getChildNodes().item(j).getTextContent();
                    }
                }
                combo_regione.addItem(tmpregioni);
            }
            combo_regione.revalidate();
            combo_regione.repaint();
        }
    }

    private void combo_regioneItemStateChanged(ItemEvent evt) {
        combo_provincia.removeAllItems();

        // Clearing the provinces before this check means an empty region leaves the province combo
        // empty, and no server call is made.
        if (combo_regione.getSelectedItemID().equals("")) {
            return;
        }
        Document province = Main.ServerCall("tabelle/province", "RPC_azione=fill&idregione=".concat(combo_regione.getSelectedItemID()));
        NodeList NLprovince = province.getElementsByTagName("provincia");
        for (int i = 0; i < NLprovince.getLength(); i++) {
            cybMultiString prov = new cybMultiString();
            for (int j = 0; j < NLprovince.item(i).getChildNodes().getLength(); j++) {
                if (NLprovince.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    prov.ID = NLprovince.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLprovince.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    prov.Descr = NLprovince.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            combo_provincia.addItem(prov);
        }
        combo_provincia.repaint();
        combo_provincia.revalidate();
    }

    private void combo_provinciaItemStateChanged(ItemEvent evt) {
        combo_citta.removeAllItems();
        // Same cascade one level down: the city list is emptied first, and an empty province stops
        // the lookup.
        if (combo_provincia.getSelectedItemID().equals("")) {
            return;
        }
        Document comuni = Main.ServerCall("tabelle/comuni", "RPC_azione=fill&idprovincia=".concat(combo_provincia.getSelectedItemID()));
        NodeList NLcomuni = comuni.getElementsByTagName("comune");
        for (int i = 0; i < NLcomuni.getLength(); i++) {
            cybMultiString city = new cybMultiString();
            for (int j = 0; j < NLcomuni.item(i).getChildNodes().getLength(); j++) {
                if (NLcomuni.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    city.ID = NLcomuni.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLcomuni.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    city.Descr = NLcomuni.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            combo_citta.addItem(city);
        }
        combo_citta.revalidate();
        combo_citta.repaint();
    }

    private void indirizzo_areaKeyTyped(KeyEvent evt) {
        // Once the text is longer than 71 characters, further typed keys are dropped, so typing
        // stops at 72. Only typed keys are checked here, not text set from code.
        if (indirizzo_area.getText().length() > 71) {
            evt.consume();
        }
    }

    private void indirizzo_areaKeyPressed(KeyEvent evt) {
        // Tab is consumed so it moves focus to the region combo instead of being handled by the
        // text pane.
        if (evt.getKeyCode() == 9) {
            combo_regione.requestFocusInWindow();
            evt.consume();
        }
    }

    private void Cap_TextFocusLost(FocusEvent evt) {

    }

    private void but_importaActionPerformed() {
        JFileChooser jfc = new JFileChooser();
        jfc.setFileFilter(cybFile.csvFilter);
        int res = jfc.showOpenDialog(this);
        if (res == JFileChooser.APPROVE_OPTION) {
            Main.Cursor(true);
            File svc = jfc.getSelectedFile();
            String msg = "";
            try {
                FileInputStream fstream = new FileInputStream(svc);
                DataInputStream dis = new DataInputStream(fstream);
                BufferedReader br = new BufferedReader(new InputStreamReader(dis));
                //riga d'intestazione
                String riga = br.readLine();

                String s = ";";
                // The queue is emptied before the import, then each row is queued under "ID:" plus
                // its column 0 and the queue is started again.
                srv.flushQueue();
                importcli = true;
                pbar.start();
                while (br != null) {

                    if ((riga = br.readLine()) == null) {
                        break;
                    }

                    // String.split drops trailing empty strings. The appended ";END;" keeps empty
                    // trailing columns, so indexes up to 10 exist for a row with the full column
                    // layout.
                    riga = riga.concat(";END;");
                    String[] cells = riga.split(s);
                    // Rows without a business name (column 2) are skipped and never queued.
                    if (cells[2].trim().isEmpty()) {
                        continue;
                    }

                    srv.addToQueue("ID:".concat(cells[0]), "anagrafiche/clienti", "&RPC_azione=save"
                            .concat("&idcli=").concat(cells[0])
                            .concat("&import=").concat(cells[0]).concat("&ragsoc=")
                            .concat(cells[2])
                            .concat("&indirizzo=").concat(cells[3])
                            .concat("&nazione=").concat("IT")
                            .concat("&cap=").concat(cells[4])
                            .concat("&citta=").concat(cells[5])
                            .concat("&prov=").concat(cells[6])
                            .concat("&piva=").concat(cells[7])
                            .concat("&fiscale=").concat(cells[8])
                            .concat("&tel1=").concat(cells[9])
                            .concat("&tel2=").concat(cells[10])
                            .concat("&attivo=").concat("A"));
                    srv.StartQueue();
                }
                dis.close();
            } catch (FileNotFoundException fnfe) {
                Main.cybLog.severe(fnfe.getMessage());
                Main.Cursor(false);
                cybMessage.MSGBASE(this, "File non trovato. Importazione non eseguita.");
            } catch (IOException ioe) {
                Main.cybLog.severe(ioe.getMessage());
                Main.Cursor(false);
                cybMessage.MSGBASE(this, "File corrotto. Importazione non eseguita.");
            }
        }
    }

    private void iban_radioActionPerformed(ActionEvent evt) {
        // The radio buttons are kept exclusive by hand. IBAN mode makes only the IBAN editable and
        // locks the ABI-CAB field and its search button.
        ccContr_text.setEditable(true);
        iban_radio.setSelected(true);
        bancaCl_id.setEditable(false);
        ricerca_bancaCli.setEnabled(false);
        abi_radio.setSelected(false);
    }

    private void abi_radioActionPerformed(ActionEvent evt) {
        // ABI mode is the reverse: the ABI-CAB field and its search are enabled and the IBAN is
        // locked.
        bancaCl_id.setEditable(true);
        ricerca_bancaCli.setEnabled(true);
        abi_radio.setSelected(true);
        ccContr_text.setEditable(false);
        iban_radio.setSelected(false);
    }

    private void ricerca_bancaCliActionPerformed(ActionEvent evt) {
        // These public flags are set before the search form opens with this frame as its target.
        this.search = 2;
        this.ricerca = 1;
        Document XMLSearch = Main.ServerCall("tabelle/banche", "RPC_azione=searchAzienda&codice=".concat(bancaCl_id.getText()));
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    private void profilo_tableMousePressed(MouseEvent evt) {
        // Same toggle as for the branch table, with its own click2 and row2 state.
        if (click2 == 1 && profilo_table.getSelectedRow() == row2) {
            profilo_table.setSelectionBackground(Color.white);
            click2 = 0;
            row2 = 0;
        } else {
            if (evt.getClickCount() == 1) {
                click2 = 1;
                row2 = profilo_table.getSelectedRow();
                profilo_table.setSelectionBackground(new Color(51, 153, 255));
            } else {
                profilo_table.setSelectionBackground(Color.white);
                click2 = 0;
                row2 = 0;
            }
        }
    }

    private void profilo_tableKeyPressed(KeyEvent evt) {
        profilo_table.setSelectionBackground(Color.white);
    }

    private void but_PnewlineActionPerformed(ActionEvent evt) {
        // Any open profile phase is closed first. statoProfilo 1 marks a new line.
        Main.ChiudiFase("anag_profiloClienti");
        this.statoProfilo = 1;
        Main.ApriFase("anag_profiloClienti", "", GetID());
    }

    private void but_PeditlineActionPerformed(ActionEvent evt) {
        Main.ChiudiFase("anag_profiloClienti");
        if (profilo_table.getSelectedRow() != -1) {
            // statoProfilo 2 marks an edit of rigaSelezionata. With no row selected the phase is
            // only closed.
            this.statoProfilo = 2;
            this.rigaSelezionata = profilo_table.getSelectedRow();
            Main.ApriFase("anag_profiloClienti", "", GetID());
        }
    }

    private void but_PmoveupActionPerformed(ActionEvent evt) {
        int num = profilo_table.getSelectedRow();
        for (int i = 0; i <= profilo_tableModel.getColumnCount() - 1; i++) {
            Object og = profilo_tableModel.getValueAt(num, i);
            Object og2 = profilo_tableModel.getValueAt(num - 1, i);
            profilo_tableModel.setValueAt(og, num - 1, i);
            profilo_tableModel.setValueAt(og2, num, i);
            profilo_table.setRowSelectionInterval(num - 1, num - 1);
        }
    }

    private void but_PmovedownActionPerformed(ActionEvent evt) {
        // Stopping the cell editor first commits a value still being edited, so it is swapped
        // together with its row.
        if (profilo_table.isEditing()) {
            profilo_table.getCellEditor().stopCellEditing();
        }
        int num = profilo_table.getSelectedRow();
        for (int i = 0; i <= profilo_tableModel.getColumnCount() - 1; i++) {
            Object og = profilo_tableModel.getValueAt(num, i);
            Object og2 = profilo_tableModel.getValueAt(num + 1, i);
            profilo_tableModel.setValueAt(og, num + 1, i);
            profilo_tableModel.setValueAt(og2, num, i);
            profilo_table.setRowSelectionInterval(num + 1, num + 1);
        }
    }

    private void but_PdeletelineActionPerformed(ActionEvent evt) {
        // An open cell editor is stopped before its row is removed from the model.
        if (profilo_table.isEditing()) {
            profilo_table.getCellEditor().stopCellEditing();
        }
        Main.Cursor(true);
        if (profilo_table.getSelectedRow() > -1) {
            if (profilo_tableModel.getRowCount() > 0) {
                Dimension a = profilo_table.getSize();
                // Same 16 px shrink from 23 rows on as for the branch table.
                if (profilo_tableModel.getRowCount() >= 23) {
                    a.setSize(1200, (int) profilo_table.getSize().getHeight() - 16);
                    profilo_table.setPreferredSize(a);
                    profilo_table.repaint();
                }
                profilo_tableModel.removeRow(profilo_table.getSelectedRow());
                profilo_table.setModel(profilo_tableModel);
            } else {
                cybMessage.MSGNOINSERT(this);
            }
        }
        Main.Cursor(false);
    }
}
