package Framework.anagrafiche;
import Framework.Main;
import torrelor.check.cybMessage;
import torrelor.http.cybServerEventListener;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybTimeField;
import torrelor.swing.cybToolBar;

import java.awt.Color;
import java.util.Calendar;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

import org.w3c.dom.Document;

/**
 * Client registry form; IdC 0 is the value set for a new client, while Modifica and fromnew record
 * whether an existing client is being edited or a new one created.
 */
public class AnagClienti extends cybFrame implements cybServerEventListener {

    private int IdC = 0;     // identificativo cliente
    private int Modifica = 0;
    private int fromnew = 0;
    private String tipoaz;
    public String stato = "";
    private cybPanel Anagrafica;
    private cybTextField Cap_Text;
    private cybTextField CinContr_text;
    private JButton DELETE;
    private cybDatePicker Date;
    private cybPanel Dati;
    private cybComboBox Divisa_combo;
    private JButton GIU;
    private JButton IMPORTA;
    private JPanel Intestazioni;
    private JCheckBox Invio;
    private JButton MODIFICA;
    private JButton NEW;
    private JButton NUOVA_RIGA;
    private cybTextField NumRegistrazione_text;
    private cybTextField Numero_text;
    private cybTextField RID_text;
    private JButton SU;
    private JPanel Sedi;
    private cybPanel Vendita;
    private JRadioButton abi_radio;
    private cybComboBox bancaAz_combo;
    private cybTextPane bancaAz_text;
    private cybTextPane bancaCL_text;
    private cybTextField bancaCl_id;
    private JButton but_Pdeleteline;
    private JButton but_Peditline;
    private JButton but_Pmovedown;
    private JButton but_Pmoveup;
    private JButton but_Pnewline;
    private JButton but_sfoglia;
    private JCheckBox carburante_check;
    private cybComboBox ccAz_combo;
    private cybTextField ccContr_text;
    private cybTextField cc_text;
    private cybTextField cin_text;
    private cybTextField cliente_text;
    private cybComboBox codIVA_combo;
    private cybComboBox combo_citta;
    private cybComboBox combo_nazione;
    private cybComboBox combo_provincia;
    private cybComboBox combo_regione;
    private cybDatePicker date_emissione;
    private cybDatePicker date_registrazione;
    private cybDatePicker date_scadenza;
    private JCheckBox disattivato;
    private cybTextField divisa_Text;
    private cybComboBox export_combo;
    private cybTextField export_text;
    private cybTextField fax1;
    private cybTextField fax2;
    private cybTextField fiscale_text;
    private JRadioButton iban_radio;
    private cybComboBox import_combo;
    private cybTextField import_text;
    private JCheckBox incasso_check;
    private cybTextPane indirizzo_area;
    private JCheckBox intProforma_check;
    private JCheckBox intSped_check;
    private JCheckBox intVendita_check;
    private cybTextField internet_area;
    private cybTextPane intestazione_area;
    private cybTextField iva_text;
    JLabel lbl_wait;
    private JCheckBox lock_check;
    JLabel lock_lbl;
    private cybTextPane mail;
    private cybTextPane note_text;
    private cybComboBox pagamento_combo;
    private cybTextField pagamento_text;
    private cybTextPane piede_area;
    public cybTable profilo_table;
    private cybTextPane ragsoc_area;
    private JCheckBox restDoc_check;
    private JButton ricerca_bancaCli;
    private cybTable sedi_tabella;
    private JCheckBox spedizione_check;
    private cybTextField suppl1_text;
    private cybTextField suppl2_text;
    private cybTextField suppl3_text;
    private cybTextField suppl4_text;
    private cybTextField suppl5_text;
    private cybComboBox supplemento_combo;
    private cybTextField supplemento_text;
    private JTabbedPane tab_main;
    private JPanel tab_profilo;
    private cybTextField tel1;
    private cybTextField tel2;
    private cybTextField text_incasso;
    private cybTextField txt_pathLogo;
    public JCheckBox check_ritiro;
    public cybComboBox combo_navetta;
    public cybTimeField time_ritiro;
    public JCheckBox visPrezz_check;
    public cybToolBar ToolBar;
    public cybTextField suppl6_text;

    /**
     * Puts the registry, branch and profile sections in read-only mode; the date pickers are both
     * disabled and made non-editable.
     */
    private void AnagraficaDisabilitato() {
       /* Codice+riga*/
        DELETE.setEnabled(false);
      /*Sedi*/
        NUOVA_RIGA.setEnabled(false);
        sedi_tabella.setEnabled(false);
        SU.setEnabled(false);
        GIU.setEnabled(false);
      /*profilo*/
        but_Pnewline.setEnabled(false);
        but_Pdeleteline.setEnabled(false);
        but_Peditline.setEnabled(false);
        but_Pmovedown.setEnabled(false);
        but_Pmoveup.setEnabled(false);
        sedi_tabella.setBackground(new Color(240, 240, 240));

       /*Anagrafica*/
        codIVA_combo.setEnabled(false);
        Numero_text.setEditable(false);
        NumRegistrazione_text.setEditable(false);
        NumRegistrazione_text.setOpaque(false);
        Numero_text.setOpaque(false);
        date_emissione.setOpaque(false);
        date_emissione.setEnabled(false);
        date_emissione.setEditable(false);
        date_registrazione.setOpaque(false);
        date_registrazione.setEnabled(false);
        date_registrazione.setEditable(false);
        date_scadenza.setOpaque(false);
        date_scadenza.setEnabled(false);
        date_scadenza.setEditable(false);
        indirizzo_area.setEditable(false);
        Cap_Text.setEditable(false);
        combo_regione.setEnabled(false);
        combo_provincia.setEnabled(false);
        combo_citta.setEnabled(false);
        combo_nazione.setEnabled(false);
        tel1.setEditable(false);
        tel2.setEditable(false);
        fax1.setEditable(false);
        fax2.setEditable(false);
        cliente_text.setEditable(false);
        cliente_text.setOpaque(false);
        internet_area.setEditable(false);
        mail.setEditable(false);
        Date.setEnabled(false);

      /*altri dati*/
        ragsoc_area.setEditable(false);
        fiscale_text.setEditable(false);
        fiscale_text.setOpaque(false);
        iva_text.setEditable(false);
        iva_text.setOpaque(false);
        ragsoc_area.setEditable(false);
        disattivato.setEnabled(false);
        Invio.setEnabled(false);

      //Annullo il background dei componenti
        indirizzo_area.setOpaque(false);
        ragsoc_area.setOpaque(false);
        mail.setOpaque(false);

        suppl1_text.setEditable(false);
        suppl2_text.setEditable(false);
        suppl3_text.setEditable(false);
        suppl4_text.setEditable(false);
        suppl5_text.setEditable(false);
        suppl6_text.setEditable(false);

        DELETE.setEnabled(false);
        profilo_table.setEnabled(false);
        // The profile table takes the background of a disabled combo so it matches the other
        // locked fields.
        profilo_table.setBackground(combo_nazione.getBackground());
    }

    /**
     * Enables the sales tab. modifica 1 empties every field for a new record; any other value
     * keeps the loaded values and picks the payment mode from them.
     */
    private void VenditaAbilitato(int modifica) {
        if (modifica == 1) {
            text_incasso.setText("");
            divisa_Text.setText("");
            import_text.setText("");
            export_text.setText("");
            supplemento_text.setText("0");
            export_combo.clearSelection();
            pagamento_text.setText("");
            bancaAz_text.setText("");
            bancaCl_id.setText("");
            bancaCL_text.setText("");
            cc_text.setText("");
            cin_text.setText("");
            ccContr_text.setText("");
            CinContr_text.setText("");
            RID_text.setText("");
            ragsoc_area.setText("");
            incasso_check.setSelected(false);
            restDoc_check.setSelected(false);
            visPrezz_check.setSelected(false);
            spedizione_check.setSelected(false);
            Divisa_combo.clearSelection();
            pagamento_combo.clearSelection();
            carburante_check.setSelected(false);
            supplemento_combo.clearSelection();
            // The account list is emptied only while a company bank is selected, before that
            // selection is cleared.
            if (bancaAz_combo.getSelectedIndex() != -1) {
                ccAz_combo.removeAllItems();
            }
            bancaAz_combo.clearSelection();
            iban_radio.setSelected(true);
            supplemento_text.setText("0");
        }

        Divisa_combo.setEnabled(true);

        import_combo.setEnabled(true);
        export_combo.setEnabled(true);

        pagamento_combo.setEnabled(true);
        bancaAz_combo.setEnabled(true);
        ccAz_combo.setEnabled(true);
        if (!bancaAz_text.getText().equals("")) {
            ccAz_combo.setEnabled(true);
        }

        divisa_Text.setEditable(false);

        import_text.setEditable(false);
        export_text.setEditable(false);
        import_text.setText("");
        export_text.setText("");

        supplemento_text.setEditable(false);
        pagamento_text.setEditable(false);
        bancaAz_text.setOpaque(false);
        bancaCL_text.setOpaque(false);
        bancaAz_text.setEditable(false);
        bancaCL_text.setEditable(false);

        abi_radio.setEnabled(true);
        iban_radio.setEnabled(true);

        if (modifica == 1) {
            ccContr_text.setEditable(true);
        } else {
            // ABI mode is chosen when there is no contract account but a client bank id is stored:
            // bank id and bank search become editable and the account field read-only. Otherwise
            // IBAN mode gives the reverse.
            if (ccContr_text.getText().equals("") && !bancaCl_id.getText().equals("")) {
                iban_radio.setSelected(false);
                abi_radio.setSelected(true);
                bancaCl_id.setEditable(true);
                ricerca_bancaCli.setEnabled(true);
                ccContr_text.setEditable(false);
            } else {
                iban_radio.setSelected(true);
                abi_radio.setSelected(false);
                bancaCl_id.setEditable(false);
                ricerca_bancaCli.setEnabled(false);
                ccContr_text.setEditable(true);
            }
        }

        RID_text.setEditable(true);
        text_incasso.setEditable(true);

        incasso_check.setEnabled(true);
        restDoc_check.setEnabled(true);
        visPrezz_check.setEnabled(true);
        spedizione_check.setEnabled(true);
        carburante_check.setEnabled(true);
        // The fuel supplement choice is enabled only when the fuel check is already ticked.
        if (carburante_check.isSelected()) {
            supplemento_combo.setEnabled(true);
        }
    }

    private void VenditaDisabilitato() {
        Divisa_combo.setEnabled(false);
        import_combo.setEnabled(false);
        export_combo.setEnabled(false);
        supplemento_combo.setEnabled(false);
        pagamento_combo.setEnabled(false);
        bancaAz_combo.setEnabled(false);
        ccAz_combo.setEnabled(false);
        supplemento_combo.setEnabled(false);

        divisa_Text.setEditable(false);
        import_text.setEditable(false);
        export_text.setEditable(false);
        pagamento_text.setEditable(false);
        supplemento_text.setEditable(false);
        supplemento_text.setText("0");
        bancaAz_text.setOpaque(false);
        bancaCL_text.setOpaque(false);
        bancaAz_text.setEditable(false);
        bancaCL_text.setEditable(false);

        // Same ABI/IBAN rule as in edit mode, so the radios match the stored data while everything
        // stays locked.
        if (ccContr_text.getText().equals("") && !bancaCl_id.getText().equals("")) {
            iban_radio.setSelected(false);
            abi_radio.setSelected(true);
        } else {
            iban_radio.setSelected(true);
            abi_radio.setSelected(false);
        }
        abi_radio.setEnabled(false);
        iban_radio.setEnabled(false);
        bancaCl_id.setEditable(false);
        ricerca_bancaCli.setEnabled(false);
        ccContr_text.setEditable(false);
        ccContr_text.setEditable(false);
        // Takes the background of a read-only field so the account field looks read-only too.
        ccContr_text.setBackground(divisa_Text.getBackground());
        RID_text.setEditable(false);
        text_incasso.setEditable(false);

        incasso_check.setEnabled(false);
        restDoc_check.setEnabled(false);
        visPrezz_check.setEnabled(false);
        spedizione_check.setEnabled(false);
        carburante_check.setEnabled(false);
    }


    /**
     * modifica 1 empties header, footer, notes and the three checks for a new record; any other
     * value keeps them.
     */
    private void IntestazioniAbilitato(int modifica) {
        if (modifica == 1) {
            intestazione_area.setText("");
            piede_area.setText("");
            note_text.setText("");
            intSped_check.setSelected(false);
            intProforma_check.setSelected(false);
            intVendita_check.setSelected(false);
        }
        intestazione_area.setEditable(true);
        piede_area.setEditable(true);
        intestazione_area.setOpaque(true);
        piede_area.setOpaque(true);

        note_text.setEditable(true);
        note_text.setOpaque(true);
        txt_pathLogo.setEnabled(true);
        but_sfoglia.setEnabled(true);
        intSped_check.setEnabled(true);
        intProforma_check.setEnabled(true);
        intVendita_check.setEnabled(true);
        txt_pathLogo.setEditable(true);
    }

    private void IntestazioniDisabilitato() {
        intestazione_area.setEditable(false);
        piede_area.setEditable(false);
        intestazione_area.setOpaque(false);
        piede_area.setOpaque(false);

        note_text.setEditable(false);
        note_text.setOpaque(false);
        txt_pathLogo.setEnabled(false);
        but_sfoglia.setEnabled(false);
        intSped_check.setEnabled(false);
        intProforma_check.setEnabled(false);
        intVendita_check.setEnabled(false);
        txt_pathLogo.setEditable(false);
    }


    /**
     * Shuttle and pickup time are usable only if the pickup check is ticked at the moment of this
     * call.
     */
    private void ProfiloAbilitato() {
        check_ritiro.setEnabled(true);
        combo_navetta.setEnabled(check_ritiro.isSelected());
        time_ritiro.setEditable(check_ritiro.isSelected());
    }

    private void ProfiloDisabilitato() {
        check_ritiro.setEnabled(false);
        combo_navetta.setEnabled(false);
        time_ritiro.setEditable(false);
    }

    /**
     * Starts a new client: IdC 0 and fromnew 1 mark the record as new, and the sections are
     * enabled with 1 so their fields are emptied first.
     */
    private void but_newActionPerformed() {
        fromnew = 1;
        tab_main.setSelectedIndex(0);
        ButtonStateEdit();
        IdC = 0;
        AnagraficaAbilitato(1);
        VenditaAbilitato(1);
        IntestazioniAbilitato(1);
        ProfiloAbilitato();
        defaultColor();
        codIVA_combo.clearSelection();

        // The Date field defaults to today.
        Calendar cal = Calendar.getInstance();
        Date.setDateFromCal(cal);
        Main.RequestFocus(cliente_text);
    }

    /**
     * Enters edit mode on the loaded client: Modifica marks an edit and fromnew 0 marks it as not
     * new. Sections are enabled with 0 so their contents are kept.
     */
    private void but_editActionPerformed() {
        Modifica = 1;
        fromnew = 0;
        AnagraficaAbilitato(0);
        VenditaAbilitato(0);
        IntestazioniAbilitato(0);
        ProfiloAbilitato();
        ButtonStateEdit();

        // Asks the server to lock client IdC before editing; with IdC 42 the parameters read
        // "RPC_azione=lock&id=42".
        Document XMLGet = Main.ServerCall("anagrafiche/clienti", "RPC_azione=lock".concat("&id=").concat(String.valueOf(IdC)));
        // A non-empty "fail" element means the lock was refused, so this branch puts the form back
        // into view mode. The response must hold a "fail" element, or item(0) is null and the call
        // throws.
        if (!XMLGet.getElementsByTagName("fail").item(0).getTextContent().equals("")) {
            ToolBar.getButton("but_undo").setEnabled(false);
            lbl_wait.setVisible(false);
            defaultColor();
            // A zero id is turned into 1 before the reload below, so the request never carries 0,
            // the value set for a new client.
            if (IdC == 0) {
                IdC = 1;
            }
            // ricostruisce le schede mantenendo quella selezionata
            int index = tab_main.getSelectedIndex();
            tab_main.removeAll();
            tab_main.addTab("Anagrafica", null, Anagrafica, "Dati anagrafici");
            tab_main.addTab("Sedi Secondarie", null, Sedi, "Intestazioni Azienda");
            tab_main.addTab("Vendita", null, Vendita, "Intestazioni Azienda");
            tab_main.addTab("Intestazioni", null, Intestazioni, "Dati anagrafici");
            tab_main.addTab("Altri Dati", null, Dati, "Intestazioni Azienda");
            tab_main.addTab("Profilo", null, tab_profilo, "Profilo Spedizione");
            tab_main.setSelectedIndex(index);

            ButtonStateVis();
            AnagraficaDisabilitato();
            VenditaDisabilitato();
            IntestazioniDisabilitato();
            ProfiloDisabilitato();

            // Modifica was set to 1 at the top of this method, so this reload path is taken unless
            // it changed in between; it is cleared before RichiamaCliente runs.
            if (Modifica != 0) {
                int delta = 0;
                // With IdC 42 and delta 0 the query is "idcli=42&delta=0&RPC_azione=load",
                // reloading the same client to read its neighbours.
                Document XMLCliente = Main.ServerCall("anagrafiche/clienti", "idcli=".concat(String.valueOf(IdC)).concat("&delta=").concat(String.valueOf(delta)).concat("&RPC_azione=load"));

                // Navigation is first switched fully on, then narrowed: an empty prevcli means the
                // first client, an empty nextcli the last, and when both are empty both narrowings
                // apply. The response must contain both elements.
                NavButtonON();
                if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")) {
                    NavButtonFirst();
                }
                if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")) {
                    NavButtonLast();
                }
                if (!(XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")) && !(XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))) {
                    NavButtonON();
                }
                Modifica = 0;
                RichiamaCliente(0);

            } else {
                NavButtonON();
                NavButtonLast();
                RichiamaCliente(999);
            }
            // tipoaz must be set before this runs, since equals is called on it. For "cli" new and
            // import stay off, and edit comes back only when stato is not "L".
            if (tipoaz.equals("cli")) {
                NEW.setEnabled(false);
                IMPORTA.setEnabled(false);
                if (!stato.equals("L")) {
                    MODIFICA.setEnabled(true);
                }
                ToolBar.getButton("but_new").getEnabledInNavigating();
                ToolBar.getButton("but_edit").getEnabledInNavigating();
                ToolBar.buttonManager(0);
            }
            cybMessage.LOCK(this, "Cliente");
        } else {
            // Lock granted: the lock check and label show the record as locked.
            lock_check.setSelected(true);
            lock_lbl.setVisible(true);
            lock_lbl.setToolTipText(null);
        }

        Main.RequestFocus(cliente_text);
    }


}
