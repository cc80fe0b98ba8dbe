/*
 * Check box that follows the cybComponentsFunctions mode scheme. It stores an ID and three flags
 * for navigating, editing and searching, which start as false, true and false. It never takes
 * keyboard focus. The radius, error and white methods do nothing, and getRadius always returns 0.
 */
package torrelor.swing;

import java.awt.Font;

import javax.swing.JCheckBox;

/**
 * Una classiccissima casella di controllo.
 *
 */
public class cybCheckBox extends JCheckBox implements cybComponentsFunctions
{
    private static final long serialVersionUID = 1L;
    private String ID;
    private boolean enabledInNavigating = false;
    private boolean enabledInEditing = true;
    private boolean enabledInSearching = false;

	public cybCheckBox()
    {
        this("");
    }

	public cybCheckBox(String id)
    {
        ID = id;
        // Runs for both constructors, because the no-argument one delegates here.
        setFocusable(false);
        setFont (new Font("DejaVu Serif", Font.PLAIN, 12));
    }

    public void setID(String id) { ID = id; }
    @Override public String getID() { return ID; }

    @Override public void setEnabledInNavigating(boolean b) { enabledInNavigating = b; }
    @Override public boolean getEnabledInNavigating() { return enabledInNavigating; }

    @Override public void setEnabledInEditing(boolean b) { enabledInEditing = b; }
    @Override public boolean getEnabledInEditing() { return enabledInEditing; }

    @Override public void setEnabledInSearching(boolean b) { enabledInSearching = b; }
    @Override public boolean getEnabledInSearching() { return enabledInSearching; }
    
    @Override public void setErrors( boolean b ) { }
    
    @Override public void setWhite() { }
    
    @Override public void setRadius(int r) { }
    
    @Override public int getRadius() { return 0; }
}
