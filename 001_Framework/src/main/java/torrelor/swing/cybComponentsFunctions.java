package torrelor.swing;

/**
 * Common contract for cyb components: an ID, a corner radius, error/white display and enable flags
 * per mode.
 */
public interface cybComponentsFunctions
{
    public String getID();
    
    public void setRadius(int r);
    public int getRadius();
    
    /** Add this to allow the component to keep his his attribute in navigation
     * mode.
     */
    public void setEnabledInNavigating(boolean b);
    public boolean getEnabledInNavigating();
    
    /** Add this to allow the component to keep his his attribute in edit
     * mode.
     */
    public void setEnabledInEditing(boolean b);
    public boolean getEnabledInEditing();
    
    /** Add this to allow the component to keep his his attribute in search
     * mode.
     */
    public void setEnabledInSearching(boolean b);
    public boolean getEnabledInSearching();
    
    public void setErrors(boolean b);
    
    public void setWhite();
}
