package torrelor.swing;

import javax.swing.JFrame;
import javax.swing.JToolBar;

/**
 * Base window for a form. Get, Annulla, PreClose, ApriTab, SalvaFile, ApriFile, PresBottom and
 * BeforeCloseTab do nothing here and are meant to be overridden.
 */
public class cybFrame extends JFrame{


	private static final long serialVersionUID = 8192519416473134724L;
	public cybToolBar ToolBar;                                     //ToolBar
    /**
     * This is kept apart from ToolBar. Which SetToolbar overload runs, and so which field is set,
     * depends on the argument's static type.
     */
    public JToolBar ToolBar_old;                                     //ToolBar
    /**
     * Starts as an empty string, so GetID returns null only after SetID(null).
     */
    public String ID="";                                           //ID maschera
    public cybPanel PanelMain;                                     //Content Maschera


    //Setta l'ID della maschera
    public void SetID(String ID){
        this.ID=ID;
    }

    //Ritorna l'id della maschera
    public String GetID(){
        return this.ID;
    }

    //Da sovrascrivere: carica e visualizza i dati della riga selezionata
    public void Get(cybTable tableModel,int rowselect)
    {

    }


    //setta la ToolBar
    public void SetToolbar(cybToolBar ToolBar){
        this.ToolBar=ToolBar;
    }

    //setta la ToolBar
    public void SetToolbar(JToolBar ToolBar){
        this.ToolBar_old=ToolBar;
    }

    //Setta il PanelMain
    public void SetPanelMain(cybPanel pan){
        this.PanelMain=pan;
    }

    //Da sovrascrivere; di default ritorna 0
    public int Annulla(){
        return 0;
    }

    //Da sovrascrivere; chiamata prima della chiusura della maschera
    public void PreClose(){

    }

    //Abilita o disabilita la maschera
    public void setEnabled(boolean Enabled){
        super.setEnabled(Enabled);
    }


    //Da sovrascrivere
    public void ApriTab(String nomeMascheraLink,String permessiMascheraLink,String idMascheraLink)
    {

    }

    //Funzione per il bottom
    public void SalvaFile(String nomeFile,String connessione){

    }
    public void ApriFile(String nomeFile,String connessione){

    }
    //Funzione per il bottom
    public void PresBottom(String idDoc, String nameTable, String mode){

    }

    //Da sovrascrivere; chiamata prima che si chiuda una tab
    public void BeforeCloseTab()
    {

    }
}
