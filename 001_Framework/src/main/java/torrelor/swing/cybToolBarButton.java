package torrelor.swing;

import javax.swing.JButton;

/**
 * Bottone della toolbar. Per ogni stato della maschera (navigazione, modifica, ricerca, nessun
 * record) tiene se il bottone e' attivo; cybToolBar.buttonManager e ButtonNoItems ne leggono i
 * flag per abilitarlo. La gestione degli eventi va per nome, quindi ogni bottone deve averne uno.
 */
public class cybToolBarButton extends JButton implements cybComponentsFunctions
{
    private static final long serialVersionUID = 1L;
    private String ID;
    private boolean activeInNavigating = false;
    private boolean activeInEditing = false;
    private boolean activeInSearching = false;
    private boolean activeNoItem = false;
    private boolean enabledInNavigating = true;
    private boolean enabledInEditing = true;
    private boolean enabledInSearching = true;

    public cybToolBarButton()
    {
        this("", "");
    }

    /**
     * @param nome nome e ID del bottone
     * @param modes stati di buttonManager in cui il bottone e' attivo: "0" navigazione,
     *      "1" modifica, "2" ricerca; per esempio "02" lo attiva in navigazione e in ricerca.
     */
    public cybToolBarButton(String nome, String modes)
    {
        ID = nome;
        setName(nome);
        if (modes != null) {
            activeInNavigating = modes.indexOf('0') != -1;
            activeInEditing = modes.indexOf('1') != -1;
            activeInSearching = modes.indexOf('2') != -1;
        }
    }

    public void setActiveInNavigating(boolean b) { activeInNavigating = b; }
    public boolean getActiveInNavigating() { return activeInNavigating; }

    public void setActiveInEditing(boolean b) { activeInEditing = b; }
    public boolean getActiveInEditing() { return activeInEditing; }

    public void setActiveInSearching(boolean b) { activeInSearching = b; }
    public boolean getActiveInSearching() { return activeInSearching; }

    /** Attivo anche quando la tabella non ha record **/
    public void setActiveNoItem(boolean b) { activeNoItem = b; }
    public boolean getActiveNoItem() { return activeNoItem; }

    @Override public String getID() { return ID; }

    @Override public void setEnabledInNavigating(boolean b) { enabledInNavigating = b; }
    @Override public boolean getEnabledInNavigating() { return enabledInNavigating; }

    @Override public void setEnabledInEditing(boolean b) { enabledInEditing = b; }
    @Override public boolean getEnabledInEditing() { return enabledInEditing; }

    @Override public void setEnabledInSearching(boolean b) { enabledInSearching = b; }
    @Override public boolean getEnabledInSearching() { return enabledInSearching; }

    /**
     * Errors, white and radius are accepted but have no effect, and getRadius always returns 0.
     */
    @Override public void setErrors(boolean b) { }

    @Override public void setWhite() { }

    @Override public void setRadius(int r) { }

    @Override public int getRadius() { return 0; }
}
