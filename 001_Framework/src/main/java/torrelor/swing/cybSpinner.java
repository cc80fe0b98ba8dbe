/*
 * A JSpinner that paints itself to show focus and error states and takes over Tab and Shift+Tab so
 * focus moves through the focus traversal policy of the enclosing focus cycle root. The
 * constructor picks the border by operating system, binds both keys to actions and hangs a focus
 * listener on the editor's text field, because the spinner itself is made non-focusable and the
 * text field holds the focus. The field errore (1 in error, 0 otherwise) is set by setErrors and
 * setWhite and read by every focus handler to choose between the focus colors, white and light
 * red. setText stores a baseline that keyTyped compares with the current value to keep
 * isTextChanged.
 */
package torrelor.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerModel;
import javax.swing.border.Border;

/**
 * Registers itself as its own KeyListener and FocusListener in the constructor, so the key and
 * focus methods below run for events on the spinner component, while focusGainedSpinner and
 * focusLostSpinner run for its text field.
 */
public class cybSpinner extends JSpinner implements java.awt.event.KeyListener, FocusListener, cybComponentsFunctions
{
    private static final long serialVersionUID = 2071744342486687922L;
    private String ID;
    /**
     * Baseline text from the last setText call; keyTyped compares getText against it.
     */
    private String oldText;
    /**
     * These three flags are only stored and returned here; nothing in this class reads them.
     */
    private boolean enabledInNavigating = false;
    private boolean enabledInEditing = true;
    private boolean enabledInSearching = false;
    /**
     * Chosen by the fbg and ffg constructor arguments; they decide whether gaining focus swaps in
     * focusedBackground or focusedForeground.
     */
    private boolean focusableBackground = true;
    private boolean focusableForeground = false;
    private boolean isRoundedBorded = true;
    private boolean isTextChanged = false;
    /**
     * Captured lazily on focus gain only while null, overwritten by setInError, restored by
     * setInOK, and cleared by setErrors so the next focus gain captures it again.
     */
    private java.awt.Color defaultBackground = null;
    private java.awt.Color defaultForeground = null;
    private java.awt.Color focusedBackground = java.awt.Color.decode("#FFFFE0"); //light yellow
    private java.awt.Color focusedForeground = java.awt.Color.BLACK;
    private java.awt.Color light_red = java.awt.Color.decode("#FFCCCC");
    private java.awt.Color red = java.awt.Color.RED;
    /**
     * bord and errorBorder are built from radius once here; changing radius has effect only
     * through setRadius, which rebuilds both.
     */
    private int radius = 6;
    private Border bord = new RoundedBorder(radius);
    private Border errorBorder = new torrelor.swing.RoundedBorder(radius,red);
    /**
     * Saved only by the first setErrors(true) while null, so repeated calls keep the color from
     * before the error: two calls in a row save white first and do not then save light red.
     */
    private java.awt.Color defaultBackground2=null;
    /**
     * 1 marks the error state set by setErrors(true); setErrors(false) and setWhite put it back to
     * 0.
     */
    private int errore=0;

    /**
     * Read only when losing focus while in error with a value not equal to "": true clears the red
     * look, false keeps it.
     */
    public boolean stato=true;


    public cybSpinner()
    {
        this("","");
    }

    public cybSpinner(String id)
    {
        this("",id);
    }

    public cybSpinner(String text, String id)
    {
        // The fbg and ffg defaults of this chain are true and false, so by default focus changes
        // the background but not the foreground.
        this(text, id,true,false);
    }

    public cybSpinner(String text, String id, boolean fbg, boolean ffg)
    {

        //rileva il sistema operativo
        final String nomeSistemaOperativo = System.getProperty("os.name");

        //abilita o disabilita i bordi rotondi se vi si trova sul sistema operativo Mac OSX
        //poiche non supporta questo tipo di bordi
        if (nomeSistemaOperativo.substring(0, 3).equals("Mac"))
        {
          roundedBorded(false);
        } 
        else roundedBorded(true);

        ID = id;
        focusableBackground = fbg;
        focusableForeground = ffg;
        setSize(25, 19);
        addKeyListener(this);
        addFocusListener(this);
        // Disabling the focus traversal keys keeps Tab and Shift+Tab from being consumed by the
        // focus manager, so they reach the input map bindings installed below.
        setFocusTraversalKeysEnabled(false);

        //override del TAB, per farlo funzionare comd vogliamo, tipo excel
        AbstractAction nextFocusAction = new AbstractAction("Move Focus Forwards")
        {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent evt)
            {
                boolean bool=false;

                Component toFocus = preNextFocusHelper();
                // When the next component is a panel whose first child is a text field named DATA
                // or COMBO, that inner field gets the focus directly instead of the panel.
                if (toFocus instanceof JPanel && ((JPanel)toFocus).getComponent(0) instanceof JTextField && ("DATA".equals(( (JTextField)((JPanel)toFocus).getComponent(0)).getName())||"COMBO".equals(((JTextField)((JPanel)toFocus).getComponent(0)).getName())))
                {
                    ((JTextField)((JPanel)toFocus).getComponent(0)).requestFocusInWindow();
                    // Marks that focus was already placed, so the generic request further down is
                    // skipped.
                    bool=true;
                }

               // A table with rows gets its first cell selected; bool stays false here, so the
               // table also receives the focus request below.
               if (toFocus instanceof cybTable && ((cybTable)toFocus).getRowCount() > 0)
                {
                    ((cybTable)toFocus).setColumnSelectionInterval(0, 0);
                    ((cybTable)toFocus).setRowSelectionInterval(0, 0);
                }

                if (bool==false)
                {
                    preNextFocusHelper().requestFocusInWindow();
                }
            }
        };

        //override del back-TAB
        AbstractAction prevFocusAction = new AbstractAction("Move Focus Backwards")
        {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent evt)
            {
                Component toFocus = prePreviousFocusHelper();
                if (toFocus instanceof cybTable)
                {
                    ((cybTable)toFocus).requestFocusInWindow();
                    // j only matters once ferma is true, when it holds a real column index.
                    int j=99;

                    boolean ferma=false;
                    // Scans columns from the rightmost down; ferma keeps the first editable cell
                    // found in the last row. Example: four columns with columns 1 and 2 editable
                    // selects column 2. With no rows the loop never runs and nothing is selected.
                    int i=((cybTable)toFocus).getColumnCount()-1; //parto
                    while (i >= 0 && ((cybTable)toFocus).getRowCount() > 0)
                    {
                        if (((cybTable)toFocus).isCellEditable(((cybTable)toFocus).getRowCount()-1, i)==true && ferma==false)
                        {
                            j=i;
                            ferma=true;
                        }
                        i--;
                    }
                    if (ferma==true) ((cybTable)toFocus).setColumnSelectionInterval(j, j);
                    if (((cybTable)toFocus).getRowCount() > 0) ((cybTable)toFocus).setRowSelectionInterval(((cybTable)toFocus).getRowCount()-1, ((cybTable)toFocus).getRowCount()-1);
                }
                else ((Component) evt.getSource()).transferFocusBackward();
            }
        };

        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets the binding fire while the editor's text field,
        // a descendant of the spinner, holds the focus; the action name is the key shared by the
        // input map and the action map.
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("TAB"), nextFocusAction.getValue(Action.NAME));
        getActionMap().put(nextFocusAction.getValue(Action.NAME), nextFocusAction);

        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("shift TAB"), prevFocusAction.getValue(Action.NAME));
        getActionMap().put(prevFocusAction.getValue(Action.NAME), prevFocusAction);

        // Attaches the listener to the current editor's text field; the spinner is then made
        // non-focusable so traversal lands on that field.
        setFocus();
        setFocusable(false);        
    }

    public void setModel(SpinnerModel model)
    {
        // JSpinner.setModel can replace the editor, and a new text field would lack the listener
        // and the disabled traversal keys, so setFocus runs again.
        super.setModel(model);
        setFocus();
    }

    public void setFocus()
    {
        // Requires the editor to be a JSpinner.DefaultEditor; each call adds another listener to
        // whatever text field is current.
        JFormattedTextField tf = ((JSpinner.DefaultEditor)getEditor()).getTextField();
        tf.setFocusTraversalKeysEnabled(false);
        tf.addFocusListener(new FocusListener() {

                    public void focusLost(FocusEvent e)
                    {
                        focusLostSpinner();
                    }

                    public void focusGained(FocusEvent e)
                    {
                        focusGainedSpinner();
                    }
                });
    }

    public void focusLostSpinner()
    {
if (isEnabled())
{
                // Not in error: back to white with the normal border. In error: a value not equal
                // to "" defers to stato, and a value equal to "" stays light red with the red
                // border.
                if (errore != 1)
                {
                    setBackground(java.awt.Color.white);
                    roundedBorded(isRoundedBorded);
                }
                else if (getValue().equals("") != true)
                {
                    if (stato == true)
                    {
                        setBackground(java.awt.Color.white);
                        roundedBorded(isRoundedBorded);
                    }
                    else
                    {
                        setBackground(light_red);
                        if (isRoundedBorded) setBorder(errorBorder);
                    }
                }
                else
                {
                    setBackground(light_red);
                    if (isRoundedBorded) setBorder(errorBorder);
                }
}
    }

    public void focusGainedSpinner()
    {
        if (isEnabled())
        {

            // In error the field only takes the focus background; default colors are not captured
            // and the foreground is left as it is.
            if (errore != 1)
            {
                if (isEnabled())
                {
                    if (focusableBackground)
                    {
                        if (defaultBackground == null)
                        {
                            defaultBackground = getBackground();
                        }

                        setBackground(focusedBackground);
                    }
                    if (focusableForeground)
                    {
                        if (defaultForeground == null)
                        {
                            defaultForeground = getForeground();
                        }
                        setForeground(focusedForeground);
                    }
                }
            }
            else if (isEnabled())
            {
                setBackground(focusedBackground);
            }
        }
    }

    public Component preNextFocusHelper()
    {
        Component next = null;
        Container root = getFocusCycleRootAncestor();
        // The search starts from the editor's text field, which holds the focus; the spinner
        // itself comes before its own children in the traversal order.
        Component subRoot = ((JSpinner.DefaultEditor)getEditor()).getTextField();
        // Find the lowest parent having a visible, focusable and enabled root
        while (root != null && (!root.isShowing() || !root.isFocusable() || !root.isEnabled()))
        {
            subRoot = root;
            root = subRoot.getFocusCycleRootAncestor();
        }
        // Get the next component based on focus traversal policy
        if (root != null)
        {
            FocusTraversalPolicy policy = root.getFocusTraversalPolicy();
            // Get next component
            next = policy.getComponentAfter(root, subRoot);
            // If no next component, get the default component from the policy
            if (next == null)
            {
                next = policy.getDefaultComponent(root);
            }
        }
        return next;
    }

    public Component prePreviousFocusHelper()
    {
        Container root = getFocusCycleRootAncestor();
        // Starting from the spinner itself means the component before it lies outside the spinner
        // and its children.
        Component subRoot = this;
        // Find the lowest parent having a visible, focusable and enabled root
        while (root != null && (!root.isShowing() || !root.isFocusable() || !root.isEnabled()))
        {
            subRoot = root;
            root = subRoot.getFocusCycleRootAncestor();
        }
        // Get the prev component based on focus traversal policy
        Component prev = null;
        if (root != null)
        {
            FocusTraversalPolicy policy = root.getFocusTraversalPolicy();
            // Get previous component
            prev = policy.getComponentBefore(root, subRoot);
            // If no previous component, get the default component from the policy
            if (prev == null)
            {
                prev = policy.getDefaultComponent(root);
            }
        }
        return prev;
    }


    //setter e geter varie
    public void setID(String id)
    {
        ID = id;
    }

    public String getID()
    {
        return ID;
    }

    public void setRadius(int r)
    {
        radius = r;
        bord = new RoundedBorder(radius);
        errorBorder = new torrelor.swing.RoundedBorder(radius,red);
        // Reapplies the current border mode, so a spinner shown with the red error border gets the
        // normal border back while errore keeps its value.
        roundedBorded(isRoundedBorded);
    }

    public int getRadius()
    {
        return radius;
    }

   /**
    * false puts back the look and feel's spinner border; the flag is kept for later repaints.
    */
   public void roundedBorded(boolean b)
    {
        if (b)
        {
            setBorder(bord);
        }
        else
        {
            setBorder(javax.swing.UIManager.getBorder("Spinner.border"));
        }
        // The flag is recorded so other methods can restore the same mode through
        // roundedBorded(isRoundedBorded).
        isRoundedBorded = b;
    }

    public void setInError()
    {
        // Overwrites the saved color each time and does not set errore, so focus loss repaints the
        // spinner white afterwards; calling it twice saves light red as the color that setInOK
        // restores.
        defaultBackground = getBackground();
        setBackground(light_red);
        if (isRoundedBorded) setBorder(errorBorder);
    }
    public void setInOK()
    {
        // If nothing was saved, this passes null, and the spinner and its text field take their
        // parents' background.
        setBackground(defaultBackground);
        roundedBorded(isRoundedBorded);
    }

    public void setErrors(boolean b)
    {

        // Moves the focus to the parent first, so focus handlers do not repaint over the colors
        // set below.
        if (hasFocus()&&getParent()!=null) {getParent().requestFocusInWindow();getParent().requestFocus();}
        // Restores the colors from before focus and clears the saved defaults so the next focus
        // gain captures them afresh.
        if (hasFocus()) {setBackground(defaultBackground);super.setForeground(defaultForeground); defaultBackground = null; defaultForeground = null;}

         if (b)
        {
            if (defaultBackground2==null)
            {
                defaultBackground2=getBackground();
            }

            setBackground(light_red);
            if (isRoundedBorded) setBorder(errorBorder);
            
            errore=1;
            
        }
        else
        {
            // Puts back the color from before the error; the setBackground(null) that follows is
            // the last call, so the spinner and text field end up with their parents' background.
            if (defaultBackground2==null)
            {
                setBackground(getBackground());
            }
            else
            {
                setBackground(defaultBackground2);
            }
            defaultBackground2=null;

            roundedBorded(isRoundedBorded);
            errore=0;

            setBackground(defaultBackground);
            super.setForeground(defaultForeground);
            setBackground(null);
            defaultBackground = null;
            
        }
        // Keeps the spinner out of focus traversal, as in the constructor, so focus still lands on
        // the text field.
        setFocusable(false);
    }


    @Override
    public void setEnabled(boolean statoEdit)
    {
        super.setEnabled(statoEdit);
        // Enabling clears to white through setWhite; disabling clears any error and the saved
        // colors through setErrors(false).
        if (statoEdit) setWhite(); else setErrors(false);
    }

    public void setEnabledInNavigating(boolean b)
    {
        enabledInNavigating = b;
    }

    public boolean getEnabledInNavigating()
    {
        return enabledInNavigating;
    }

    public void setEnabledInEditing(boolean b)
    {
        enabledInEditing = b;
    }

    public boolean getEnabledInEditing()
    {
        return enabledInEditing;
    }

    public void setEnabledInSearching(boolean b)
    {
        enabledInSearching = b;
    }

    public boolean getEnabledInSearching()
    {
        return enabledInSearching;
    }

    public void setFocusableBackground(boolean b)
    {
        focusableBackground = b;
    }

    public boolean getFocusableBackground()
    {
        return focusableBackground;
    }

    public void setBackground(java.awt.Color c)
    {
        ((JSpinner.NumberEditor) getEditor()).getTextField().setBackground(c);
        super.setBackground(c);
    }

    public void setBackgroundOnFocus(java.awt.Color c)
    {
        focusedBackground = c;
    }

    public java.awt.Color getBackgroundOnFocus()
    {
        return focusedBackground;
    }

    public void setFocusableForeground(boolean b)
    {
        focusableForeground = b;
    }

    public boolean getFocusableForeground()
    {
        return focusableForeground;
    }

    public void setForegroundOnFocus(java.awt.Color c)
    {
        focusedForeground = c;
    }

    public java.awt.Color getForegroundOnFocus()
    {
        return focusedForeground;
    }

    public boolean isTextChanged()
    {
        return isTextChanged;
    }

    /**
     * oldText is the baseline for isTextChanged. A value the model rejects falls back to 0, then
     * to null; on a SpinnerNumberModel the text is converted to the class of the current value.
     */
    public void setText(String text)
    {
        // Resets the baseline so isTextChanged stays false until a typed key makes the value
        // differ from this text.
        oldText = text;
        isTextChanged = false;
        // Null text on a number model throws on trim and the value falls back to 0. Text that does
        // not parse, such as "abc", does the same.
        try { super.setValue(toModelValue(text)); }
        catch (java.lang.Exception e)
        {
            try
            {
                super.setValue(0);
            }
            catch (java.lang.Exception e2)
            {
                super.setValue(null);
            }
        }
    }

    /**
     * For a number model, converts the text to the class of the current value; otherwise returns
     * the text as it is.
     */
    private Object toModelValue(String text)
    {
        // Example: with a current value of 3 (Integer), " 12 " becomes Integer 12; with a current
        // Double it becomes 12.0. Any other class of current value leaves the text untrimmed.
        if (!(getModel() instanceof javax.swing.SpinnerNumberModel)) return text;
        Object current = getValue();
        String t = text.trim();
        if (current instanceof Integer) return Integer.valueOf(t);
        if (current instanceof Long) return Long.valueOf(t);
        if (current instanceof Double) return Double.valueOf(t);
        if (current instanceof Float) return Float.valueOf(t);
        if (current instanceof Short) return Short.valueOf(t);
        if (current instanceof Byte) return Byte.valueOf(t);
        return text;
    }

    public String getText()
    {
        // A null value gives "null". On a Double model setText("12") stores 12.0, so the text read
        // back is "12.0", and keyTyped then reports a change against the baseline "12".
        return String.valueOf(super.getValue());
    }

    // KeyListener
    public void keyTyped(java.awt.event.KeyEvent e)
    {
        // Compares the current value, as text, with the text from the last setText call.
        if (isEnabled()) isTextChanged = !getText().equals(oldText);
        System.out.print("keyyy ");
    }

    public void keyPressed(java.awt.event.KeyEvent e)
    {
    }

    public void keyReleased(java.awt.event.KeyEvent e)
    {
    }

    /**
     * Same branches as focusGainedSpinner, but it also passes the focus on to the editor's text
     * field, both when in error and when focusableBackground is set; with focusableBackground
     * false and no error, the focus stays where it is.
     */
    public void focusGained(FocusEvent e)
    {
      if (isEnabled())
        {

            if (errore != 1)
            {
                if (isEnabled())
                {
                    if (focusableBackground)
                    {
                        if (defaultBackground == null)
                        {
                            defaultBackground = getBackground();
                        }
                        System.out.print("prova");
                        
                        ((JSpinner.NumberEditor) getEditor()).getTextField().requestFocusInWindow();
                        ((JSpinner.NumberEditor) getEditor()).getTextField().requestFocus();

                        setBackground(focusedBackground);
                    }
                    if (focusableForeground)
                    {
                        if (defaultForeground == null)
                        {
                            defaultForeground = getForeground();
                        }
                        setForeground(focusedForeground);
                    }
                }
            }
            else if (isEnabled())
            {
                System.out.print("prova2");
                
                ((JSpinner.NumberEditor) getEditor()).getTextField().requestFocusInWindow();
                ((JSpinner.NumberEditor) getEditor()).getTextField().requestFocus();

                setBackground(focusedBackground);
            }

        }
    }

    public void focusLost(FocusEvent e)
    {
        // Same three cases as focusLostSpinner, applied when the spinner itself loses focus.
        if (isEnabled())
        {
            if (errore != 1)
            {
                setBackground(java.awt.Color.white);
                roundedBorded(isRoundedBorded);
            }
            else if (getValue().equals("") != true)
            {
                if (stato == true)
                {
                    setBackground(java.awt.Color.white);
                    roundedBorded(isRoundedBorded);
                }
                else
                {
                    setBackground(light_red);
                    if (isRoundedBorded) setBorder(errorBorder);
                }
            }
            else
            {
                setBackground(light_red);
                if (isRoundedBorded) setBorder(errorBorder);
            }
        }
    }

    public void setWhite()
    {
        // Clears the error flag and the colors but, unlike setErrors(false), leaves the saved
        // default colors alone.
        setBackground(java.awt.Color.white);
        roundedBorded(isRoundedBorded);
        errore=0;

        setFocusable(false);
    }
}
