package Framework.anagrafiche;

import Framework.FrameServer;
import Framework.Main;
import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.w3c.dom.Document;

/**
 * Client registry window. It registers as a server event listener, so every path that closes it
 * must call removeServerEventListener before dispose.
 */
public class AnagClienti extends cybFrame implements cybServerEventListener {

    public int ricerca = 0;
    private int IdC = 0;
    private int Modifica = 0;
    private String tipoaz;
    public String stato = "";
    public static FrameServer srv;
    public int search = 0;
    private cybPanel Anagrafica;
    private JLabel AziendaLabel;
    private JButton BACK;
    private JButton CERCA;
    private cybDatePicker Date;
    private cybPanel Dati;
    private cybComboBox Divisa_combo;
    private JButton ELIMINA;
    private JButton ESCI;
    private JButton FILTRO;
    private JButton IMPORTA;
    private JPanel Intestazioni;
    private JButton MODIFICA;
    private JButton NEW;
    private JButton NEXT;
    private JButton PRIMO;
    private cybTextField RID_text;
    private JButton RITORNA;
    private JButton SALVA;
    private JButton STAMPA;
    private JPanel Sedi;
    private JButton ULTIMO;
    private cybPanel Vendita;
    private cybTextField Zona1_text;
    private cybTextField Zona2_text;
    private cybTextField Zona3_text;
    private cybTextField Zona4_text;
    private cybTextField Zona5_text;
    private cybComboBox bancaAz_combo;
    private cybTextPane bancaCL_text;
    private cybTextField bancaCl_id;
    private JButton but_sfoglia;
    private JCheckBox carburante_check;
    private cybComboBox ccAz_combo;
    private cybTextField ccContr_text;
    private cybTextField cc_text;
    private cybTextField cliente_text;
    private cybComboBox codIVA_combo;
    private cybTextField codIVA_desc;
    private cybComboBox export_combo;
    private cybTextField export_text;
    private cybTextField id1_text;
    private cybTextField id2_text;
    private cybTextField id3_text;
    private cybTextField id4_text;
    private cybTextField id5_text;
    private cybComboBox import_combo;
    private cybTextField import_text;
    private JCheckBox incasso_check;
    private JCheckBox intSped_check;
    private cybTextField iva_text;
    private cybPanel PanelMain;
    private JLabel label_logo;
    JLabel lbl_wait;
    private cybTextPane note_text;
    private cybComboBox pagamento_combo;
    private JPanel panel_anteprima;
    private cybTextPane piede_area;
    private cybTextPane ragsoc_area;
    private JCheckBox restDoc_check;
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
    private cybTextField text_incasso;
    private cybTextField txt_pathLogo;
    public JCheckBox visPrezz_check;
    public cybToolBar ToolBar;
    public cybTextField Zona6_text;
    public cybTextField suppl6_text;
    public cybTextField id6_text;



    /**
     * Saves the sales data of client IdC in one server call. The six zone rows are sent with
     * indexes 0 to 5, taken from fields numbered 1 to 6. For example, row 0 gives
     * "&zona[0][id]=…&zona[0][nome]=…&zona[0][supplemento]=…".
     */
    private void SalvaVendita() {
        String msg = "E' necessario inserire: \n";

String strzone = "";
strzone += "&zona[".concat("0").concat("][id]=").concat(id1_text.getText());
strzone += "&zona[".concat("0").concat("][nome]=").concat(Zona1_text.getText());
strzone += "&zona[".concat("0").concat("][supplemento]=").concat(cybStr.evalNum(suppl1_text.getText()));
strzone += "&zona[".concat("1").concat("][id]=").concat(id2_text.getText());
strzone += "&zona[".concat("1").concat("][nome]=").concat(Zona2_text.getText());
strzone += "&zona[".concat("1").concat("][supplemento]=").concat(cybStr.evalNum(suppl2_text.getText()));
strzone += "&zona[".concat("2").concat("][id]=").concat(id3_text.getText());
strzone += "&zona[".concat("2").concat("][nome]=").concat(Zona3_text.getText());
strzone += "&zona[".concat("2").concat("][supplemento]=").concat(cybStr.evalNum(suppl3_text.getText()));
strzone += "&zona[".concat("3").concat("][id]=").concat(id4_text.getText());
strzone += "&zona[".concat("3").concat("][nome]=").concat(Zona4_text.getText());
strzone += "&zona[".concat("3").concat("][supplemento]=").concat(cybStr.evalNum(suppl4_text.getText()));
strzone += "&zona[".concat("4").concat("][id]=").concat(id5_text.getText());
strzone += "&zona[".concat("4").concat("][nome]=").concat(Zona5_text.getText());
strzone += "&zona[".concat("4").concat("][supplemento]=").concat(cybStr.evalNum(suppl5_text.getText()));
strzone += "&zona[".concat("5").concat("][id]=").concat(id6_text.getText());
strzone += "&zona[".concat("5").concat("][nome]=").concat(Zona6_text.getText());
strzone += "&zona[".concat("5").concat("][supplemento]=").concat(cybStr.evalNum(suppl6_text.getText()));

// When no bank is chosen, "0" is sent in place of an empty id for bancaz and bancacli. contoaz
// sends the combo description, not its id.
Document XMLSave = Main.ServerCall("anagrafiche/vendita_clienti",
        "idcli=".concat(String.valueOf(IdC)).
        concat("&azione=save").
        concat("&divisa=").concat(Divisa_combo.getSelectedItemID()).
        concat("&cond=").concat(pagamento_combo.getSelectedItemID()).
        concat("&supp=").concat(supplemento_combo.getSelectedItemID()).
        concat("&rid=").concat(RID_text.getText()).
        concat("&bancaz=").concat(bancaAz_combo.getSelectedItemID().isEmpty() ? "0" : bancaAz_combo.getSelectedItemID()).
        concat("&contoaz=").concat(ccAz_combo.getSelectedItemDescr()).
        concat("&fatSped=").concat(spedizione_check.isSelected() ? "1" : "0").
        concat("&addSpese=").concat(cybStr.evalNum(text_incasso.getText())).
        concat("&bancacli=").concat(bancaCl_id.getText().isEmpty() ? "0" : bancaCl_id.getText()).
        concat("&contocli=").concat(cc_text.getText()).
        concat("&iban=").concat(ccContr_text.getText()).
        concat("&listinoImp=").concat(String.valueOf(import_combo.getSelectedItemID())).
        concat("&listinoExp=").concat(String.valueOf(export_combo.getSelectedItemID())).
        concat("&varSpese=").concat(incasso_check.isSelected() ? "1" : "0").
        concat("&restDoc=").concat(restDoc_check.isSelected() ? "1" : "0").
        concat("&visPrez=").concat(visPrezz_check.isSelected() ? "1" : "0").
        concat(strzone));

// An empty "errori" element means the server accepted the data, and "stato" then tells OK from
// USED. Each lookup uses item(0), so the reply must contain these elements.
if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
    if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {

        cybMessage.MSGSAVEOK(this);
        
        ButtonStateVis();
        AnagraficaDisabilitato();
        VenditaDisabilitato();
        IntestazioniDisabilitato();
        ProfiloDisabilitato();

       // Reloads the client with offset 0, after all panels have been set back to read only.
       RichiamaCliente(0);    
       
        
    } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {

        // USED points at the client code, so only the code field is marked in red.
        cybMessage.MSGSAVEUSED(this, "Codice");

        cliente_text.setBorder(new RoundedBorder(6, Main.errorBorder));
        cliente_text.setBackground(Main.errorBg);

    }
} else {

    // "errori" and "testo" are both comma-separated lists. The errors mark fields on PanelMain,
    // and each text becomes one line of the message.
    PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);

    String testi[] = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
    for (String testo : testi) {
        msg += testo + "\n";
    }
    cybMessage.MSGBASE(this, msg);
}
    }



/**
* BOTTONI
* 
*/


    private void but_nextActionPerformed() {

Main.Cursor(true);
RichiamaCliente(+1);
Main.Cursor(false);

    }

    private void but_prevActionPerformed() {

Main.Cursor(true);
RichiamaCliente(-1);
Main.Cursor(false);


    }

private void but_undoActionPerformed() {
        Annulla();
    }

    /**
     * Returns the confirmation result. It is 0 when the user confirms, and also when nothing was
     * being edited, since no question is asked then.
     */
    @Override
    public int Annulla() {
        int ok = 1;
        int res = 0;

        // SALVA is enabled only while a record is being edited. Only then is confirmation needed
        // before changes are dropped.
        if (SALVA.isEnabled()) {
            ok = 0;
            res = cybMessage.CFRUNDO(this);
            if (res == 0) {
                ok = 1;
            }
        }

        if (ok == 1) {

            Main.Cursor(true);

      if (ricerca == 0) {
     AziendaLabel.setText("");
     RITORNA.setEnabled(false);
     lbl_wait.setVisible(false);
     // Tells the server to drop pending secondary-site changes for this client. The idsede
     // parameter is sent empty.
     Main.ServerCall("anagrafiche/sedi",
     "idsede=".concat("&azione=annulla").
     concat("&idcli=").concat(String.valueOf(IdC)));

    defaultColor();

    // An IdC of 0 becomes 1 before the reload below.
    if (IdC == 0) {
        IdC = 1;
    }

    // The tabs are rebuilt, and the previous index is restored so the user stays on the same tab.
    // This works because the same six tabs are always added in the same order.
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

    // After an edit, the same client is reloaded. After a new entry was cancelled, the navigation
    // buttons are set for the last record and offset 999 is loaded.
    if (Modifica != 0) {
        int delta = 0;
        Modifica = 0;
        RichiamaCliente(0);
    } else {
        NavButtonON();
        NavButtonLast();
        RichiamaCliente(999);
    }

    // With tipoaz "cli", the toolbar is cut down to edit and exit, and edit is allowed only when
    // stato is not "L". tipoaz must be set before this runs.
    if (tipoaz.equals("cli")) {
        NEW.setEnabled(false);
        IMPORTA.setEnabled(false);
        if (!stato.equals("L")) {
            MODIFICA.setEnabled(true);
        }
        SALVA.setEnabled(false);
        STAMPA.setEnabled(false);
        CERCA.setEnabled(false);
        FILTRO.setEnabled(false);
        PRIMO.setEnabled(false);
        BACK.setEnabled(false);
        NEXT.setEnabled(false);
        ULTIMO.setEnabled(false);
        ELIMINA.setEnabled(false);
        RITORNA.setEnabled(false);
        ESCI.setEnabled(true);
    }

} else {
    // Leaving search mode. The last tab is titled "Spedizioni" here, while the other paths use
    // "Profilo", and tab 2 is selected.
    tab_main.removeAll();
    ricerca = 0;
    SALVA.setEnabled(true);
    IMPORTA.setEnabled(true);
    tab_main.addTab("Anagrafica", null, Anagrafica, "Dati anagrafici");
    tab_main.addTab("Sedi Secondarie", null, Sedi, "Intestazioni Azienda");
    tab_main.addTab("Vendita", null, Vendita, "Intestazioni Azienda");
    tab_main.addTab("Intestazioni", null, Intestazioni, "Dati anagrafici");
    tab_main.addTab("Altri Dati", null, Dati, "Intestazioni Azienda");
    tab_main.addTab("Spedizioni", null, tab_profilo, "Profilo Spedizione");
    AziendaLabel.setText("");
    tab_main.setSelectedIndex(2);
}
            Main.Cursor(false);
        }
        return res;
    }


    private void but_beginActionPerformed() {
        Main.Cursor(true);
        RichiamaCliente(-999);
        Main.Cursor(false);

    }

    private void but_endActionPerformed() {
        Main.Cursor(true);
        RichiamaCliente(+999);
        Main.Cursor(false);

    }

        /**
         * First asks the server whether client IdC is locked. A non-empty "fail" means it is
         * locked, so the view is reset and a lock message is shown. Otherwise deletion goes ahead
         * after confirmation.
         */
        private void but_deleteActionPerformed() {
        //Controllo se la fattura è in uso
        Document XMLGet = Main.ServerCall("anagrafiche/clienti",
        "idriga=".concat("&RPC_azione=islock").
        concat("&id=").concat(String.valueOf(IdC)));

if (!XMLGet.getElementsByTagName("fail").item(0).getTextContent().equals("")) {

    RITORNA.setEnabled(false);
    lbl_wait.setVisible(false);
    defaultColor();

    if (IdC == 0) {
        IdC = 1;
    }

    int index = tab_main.getSelectedIndex();
    tab_main.removeAll();
    tab_main.addTab("Anagrafica", null, Anagrafica, "Dati anagrafici");
    tab_main.addTab("Sedi Secondarie", null, Sedi, "Intestazioni Azienda");
    tab_main.addTab("Vendita", null, Vendita, "Intestazioni Azienda");
    tab_main.addTab("Intestazioni", null, Intestazioni, "Dati anagrafici");
    tab_main.addTab("Altri Dati", null, Dati, "Intestazioni Azienda");
    tab_main.addTab("Profilo", null, tab_profilo, "Profilo Spedizione");
    tab_main.setSelectedIndex(index);
    NEW.setEnabled(true);
    IMPORTA.setEnabled(true);
    CERCA.setEnabled(true);
    SALVA.setEnabled(false);
    NEXT.setEnabled(true);
    PRIMO.setEnabled(true);
    ULTIMO.setEnabled(true);
    BACK.setEnabled(true);

    if (!stato.equals("L")) {
        MODIFICA.setEnabled(true);
        ELIMINA.setEnabled(true);
    }
    FILTRO.setEnabled(false);

    AnagraficaDisabilitato();
    VenditaDisabilitato();
    IntestazioniDisabilitato();
    ProfiloDisabilitato();

    if (Modifica != 0) {
        int delta = 0;
        // This load with delta 0 is used only to read "prevcli" and "nextcli". An empty value
        // means there is no neighbour in that direction, and the matching navigation end is
        // disabled.
        Document XMLCliente = Main.ServerCall("anagrafiche/clienti",
                "idcli=".concat(String.valueOf(IdC)).
                concat("&delta=").concat(String.valueOf(delta)).
                concat("&RPC_azione=load"));

        NavButtonON();

        if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")) {
            NavButtonFirst();
        }
        if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")) {
            NavButtonLast();
        }
        if (!XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")
                && !XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")) {
            NavButtonON();
        }

        Modifica = 0;
        RichiamaCliente(0);
    } else {
        NavButtonON();
        NavButtonLast();
        RichiamaCliente(999);
    }

    if (tipoaz.equals("cli")) {
        NEW.setEnabled(false);
        IMPORTA.setEnabled(false);

        if (!stato.equals("L")) {
            MODIFICA.setEnabled(true);
        }
        SALVA.setEnabled(false);
        STAMPA.setEnabled(false);
        CERCA.setEnabled(false);
        FILTRO.setEnabled(false);
        PRIMO.setEnabled(false);
        BACK.setEnabled(false);
        NEXT.setEnabled(false);
        ULTIMO.setEnabled(false);
        ELIMINA.setEnabled(false);
        RITORNA.setEnabled(false);
        ESCI.setEnabled(true);
    }
 cybMessage.LOCK(this, "Fattura"); 
           
} else {
    // A result of 0 means the user confirmed the deletion.
    int res = cybMessage.CFRDELETE(this, new StringBuilder("il cliente ").append(ragsoc_area.getText()).toString());
    if (res == 0) {
        Document del = Main.ServerCall("anagrafiche/clienti",
        "RPC_azione=delete".
        concat("&idcliente=").concat(String.valueOf(IdC)));
        // USED means the client is still referenced, so nothing is deleted.
        if (del.getElementsByTagName("stato").item(0).getTextContent().equals("USED")) {
            cybMessage.MSGNODELETE(this, "Cliente");
        } else if (del.getElementsByTagName("stato").item(0).getTextContent().equals("OK")) {
            // After a deletion, the client named in "prev" is shown. When "prev" is empty, offset
            // -999 is loaded instead. Integer.valueOf throws if "prev" is not numeric.
            if (del.getElementsByTagName("prev").item(0).getTextContent().isEmpty()) {
                RichiamaCliente(-999);
            } else {
                IdC = Integer.valueOf(del.getElementsByTagName("prev").item(0).getTextContent());
                RichiamaCliente(0);
            }
        }
    }

        }
    }
   

    private void but_printActionPerformed() {
    }

     @Override
public void Get(cybTable modelSearch, int rowselect) {

// Rows outside the table are ignored.
if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {

    // The search field decides what the chosen row fills. With 1, column 0 is a client id and that
    // client is loaded. With 2, columns 0 and 1 are a bank id and its description for the client's
    // bank.
    if (search == 1) {
String IdCa = modelSearch.getValueAt(rowselect, 0).toString();
// parseInt throws NumberFormatException if column 0 is not an integer.
IdC = Integer.parseInt(IdCa);
ToolBar.buttonManager(0);
RichiamaCliente(0); 
    }
    if (search==2) {
bancaCl_id.setText(modelSearch.getValueAt(rowselect, 0).toString());
bancaCL_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
    }


}
    }

    private void but_launchActionPerformed() {

Document XMLSearch = Main.ServerCall("anagrafiche/clienti", "RPC_azione=search&idcliente=".concat(cliente_text.getText()).concat("&ragsoc=").concat(ragsoc_area.getText()).concat("&piva=").concat(iva_text.getText()));
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    private void but_searchActionPerformed() {

// IdC is reset to 0 so no current client stays selected during the search. Panels are enabled and
// then disabled, and after that only code, company name and VAT number are made editable as search
// keys.
search = 1;
tab_main.setSelectedIndex(0);
ButtonStateSearch();
IdC = 0;
AnagraficaAbilitato(1);
VenditaAbilitato(1);
IntestazioniAbilitato(1);

AnagraficaDisabilitato();
VenditaDisabilitato();
IntestazioniDisabilitato();
ProfiloDisabilitato();

ragsoc_area.setEditable(true);
ragsoc_area.setOpaque(true);
cliente_text.setEditable(true);
cliente_text.setOpaque(true);
iva_text.setEditable(true);
iva_text.setOpaque(true);
Main.RequestFocus(cliente_text);

    }

    private void but_exitActionPerformed() {

        // 201 is WindowEvent.WINDOW_CLOSING, so Exit goes through the same closing handling as the
        // window's close button.
        this.processWindowEvent(new WindowEvent(this, 201));

    }

    private void ragsoc_areaKeyPressed(java.awt.event.KeyEvent evt) {
        // Tab moves focus to the next field instead of inserting a tab. Consuming the event keeps
        // the tab character out of the text.
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            Date.requestFocus();
            evt.consume();
        }
    }


    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // An editable client code means an edit is in progress. If the user declines to discard
        // it, the window stays open. If the user confirms, pending secondary-site changes are
        // dropped first.
        if (cliente_text.isEditable()) {
            int res = cybMessage.CFRUNDO(this);
            if (res == 0) {
                Main.ServerCall("anagrafiche/sedi", "idsede=".concat("&azione=annulla").concat("&idcli=").concat(String.valueOf(IdC)));
                this.srv.removeServerEventListener(this);
                this.dispose();
            }
        } else {

            this.srv.removeServerEventListener(this);
            this.dispose();
        }


    }

    private void codIVA_comboItemStateChanged(java.awt.event.ItemEvent evt) {

codIVA_desc.setText(codIVA_combo.getSelectedItemDescr());

    }

    private void note_textKeyPressed(java.awt.event.KeyEvent evt) {
       
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            intSped_check.requestFocus();
            evt.consume();
        }
    }
    

    private void but_sfogliaActionPerformed(java.awt.event.ActionEvent evt) {
        if (but_sfoglia.isEnabled()) {
JFileChooser FC = new JFileChooser();
FC.setFileFilter(cybFile.ImageFilter);
int res = FC.showOpenDialog(this);

if (res == JFileChooser.APPROVE_OPTION) {
    FC.getSelectedFile();
    // The path is built from the chosen directory and file name with a backslash separator.
    String pathlogo = String.valueOf(FC.getCurrentDirectory()).concat("\\").concat(FC.getSelectedFile().getName());
    txt_pathLogo.setText(pathlogo);
    label_logo.setIcon(new ImageIcon(pathlogo));
    panel_anteprima.revalidate();
    panel_anteprima.repaint();

}
        }
    }

    private void piede_areaKeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            note_text.requestFocus();
            evt.consume();
        }

    }

    private void intestazione_areaKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            piede_area.requestFocus();
            evt.consume();
        }
    }


    private void import_comboItemStateChanged(java.awt.event.ItemEvent evt) {

import_text.setText(import_combo.getSelectedItemDescr());
    }

    private void export_comboItemStateChanged(java.awt.event.ItemEvent evt) {


export_text.setText(export_combo.getSelectedItemDescr());
    }

    private void incasso_checkActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void carburante_checkActionPerformed(java.awt.event.ActionEvent evt) {
        // Unchecking clears the supplement selection and its description, so a stale supplement id
        // is not saved.
        if (carburante_check.isSelected()) {
supplemento_combo.setEnabled(true);
        } else {
            supplemento_combo.setEnabled(false);
            supplemento_text.setText(null);
            supplemento_combo.clearSelection();
        }
    }

    private void supplemento_comboItemStateChanged(java.awt.event.ItemEvent evt) {


supplemento_text.setText(supplemento_combo.getSelectedItemDescr());
    }

    private void ccAz_comboActionPerformed(java.awt.event.ActionEvent evt) {
        // Accounts depend on the company bank. With no bank selected, the account list is emptied
        // and the user is asked to pick a bank first.
        if (bancaAz_combo.isEnabled() && bancaAz_combo.getSelectedIndex() < 0) {
            ccAz_combo.removeAllItems();
            cybMessage.MSGBASE(this, "Scegliere prima una Banca");
        }
    }

    
}
