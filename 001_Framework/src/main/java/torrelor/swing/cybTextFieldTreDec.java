package torrelor.swing;

import torrelor.string.cybStr;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This text field highlights itself on focus, formats numeric text via cybStr, shows an error look
 * with a red rounded border, and binds its own TAB and shift TAB actions.
 */
public class cybTextFieldTreDec extends JTextField implements KeyListener,FocusListener,cybComponentsFunctions {
    
    private static final long serialVersionUID = 1L;
    private String ID;
    private String oldText;
    
    private boolean enabledInNavigating=false;
    private boolean enabledInEditing=true;
    private boolean enabledInSearching=false;
    
    private boolean focusableBackground=true;
    private boolean focusableForeground=false; 
    
    private boolean isRoundedBorded=true;
    private boolean isTextChanged=false;
    
    private boolean isNumeric=false;
    
    private Color defaultBackground=null;
    private Color defaultForeground=null;
    
    private Color focusedBackground=Color.decode("#FFFFE0");
    private Color focusedForeground=Color.BLACK;
    
    private Color light_red=Color.decode("#FFCCCC");
    private Color red=Color.RED;
    
    private int radius=6;
    
    private Border bord=new RoundedBorder(radius);
    private Border  errorBorder= new RoundedBorder(radius,red);
    private Color defaultBackground2=null;
    /**
     * This is 1 while setErrors(true) is in effect and 0 otherwise.
     */
    private int errore=0;
    
    /**
     * When false, setText skips formatText.
     */
    public boolean notCellTable=true;
    /**
     * This is read only in focusLost while in error, where false keeps the error look even with
     * non-empty text.
     */
    public boolean stato=true;
    
    /**
     * Creates a new <code>cybTextFieldTreDec</code>
     * */
    public cybTextFieldTreDec(){
        this("","");
    }
    
    /**
     * Creates a new <code>cybTextFieldTreDec</code>
     * @param id Parameter to select a particular TextField;
     * */
    public cybTextFieldTreDec(String id){
        this("",id);
    }
    
    /**
     * Creates a new <code>cybTextFieldTreDec</code>
     * @param text A text that will show in the TextField;
     * @param id Parameter to select a particular TextField;
     * */
    public cybTextFieldTreDec(String text,String id){
        
        this(text,id,true,false);
    }
    
    /**
     * Creates a new <code>cybTextFieldTreDec</code>
     * @param text A text that will show in the TextField;
     * @param id Parameter to select a particular TextField;
     * @param fbg Parameter to choose if the background changes at focus gain;
     * @param ffg Parameter to choose if the foreground changes at focus gain;
     * */
    public cybTextFieldTreDec(String text,String id,boolean fbg,boolean ffg){
        
        this(text,id,fbg,ffg,true);
    }
    
    /**
     * Creates a new <code>cybTextFieldTreDec</code>
     * @param text A text that will show in the TextField;
     * @param id Parameter to select a particular TextField;
     * @param fbg Parameter to choose if the background changes at focus gain;
     * @param ffg Parameter to choose if the foreground changes at focus gain;
     * @param tabHandler Parameter to enable or disable the custom TAB / shift TAB handling;
     * */
    public cybTextFieldTreDec(String text,String id,boolean fbg,boolean ffg,boolean tabHandler){

        setText(text);
        ID=id;
        focusableBackground=fbg;
        focusableForeground=ffg;

        setSize(19,19);

        roundedBorded(true);
        
        this.addKeyListener(this);
        this.addFocusListener(this);
        
        // TAB and shift TAB must reach the key bindings below instead of being consumed by the
        // focus manager. Without this the two actions never fire. With tabHandler false, nothing
        // here moves focus on TAB.
        this.setFocusTraversalKeysEnabled(false);
        
        this.getDocument().addDocumentListener(new DocumentListener() {

          @Override
          public void insertUpdate(DocumentEvent e) {
          }

          @Override
          public void removeUpdate(DocumentEvent e) {
          }

          @Override
          public void changedUpdate(DocumentEvent e) {
          }
        });
        
        if(tabHandler){
            
            AbstractAction nextFocusAction = new AbstractAction("Move Focus Forwards") {
                private static final long serialVersionUID = 1L;
                @Override
                public void actionPerformed(ActionEvent evt) {
                    boolean bool=false;
                    // If the next component is a JPanel whose first child is a JTextField named
                    // "DATA" or "COMBO", focus goes straight into that inner field. Otherwise the
                    // next component is looked up again and focused.
                    Component toFocus = preNextFocusHelper();
                    if(toFocus instanceof JPanel)
                    if(((JPanel)toFocus).getComponent(0) instanceof JTextField)
                    if(("DATA".equals(((JTextField)((JPanel)toFocus).getComponent(0)).getName()) ||
                    "COMBO".equals(((JTextField)((JPanel)toFocus).getComponent(0)).getName()))
                    )
                    {bool=true;
                      ((JTextField)((JPanel)toFocus).getComponent(0)).requestFocusInWindow();
                    }
                     
                    // A cybTable target gets cell 0,0 selected before it receives focus.
                    if(toFocus instanceof cybTable && ((cybTable)toFocus).getRowCount() > 0)
                    {
                        ((cybTable)toFocus).setColumnSelectionInterval(0, 0);
                        ((cybTable)toFocus).setRowSelectionInterval(0, 0);

                    }
                    if(!bool)
                     preNextFocusHelper().requestFocusInWindow();
                    
                }
            };

            AbstractAction prevFocusAction = new AbstractAction("Move Focus Backwards") {
                private static final long serialVersionUID = 1L;
                @Override
                public void actionPerformed(ActionEvent evt) {
                    // If the previous component is a cybTable, focus goes to it with its last row
                    // selected. The column selected is the rightmost cell that is editable in that
                    // row.
                    Component toFocus = prePreviousFocusHelper();
                    if(toFocus instanceof cybTable){
                    ((cybTable)toFocus).requestFocusInWindow();
                    
                    // Select the rightmost editable cell of the table's last row
                    int j=99;
                    boolean ferma=false;
                        // The scan runs from the last column down, and ferma stops j at the first
                        // hit. Example: with 5 columns where columns 1 and 3 of the last row are
                        // editable, j=3.
                        for (int i=((cybTable)toFocus).getColumnCount()-1;i>=0 && ((cybTable)toFocus).getRowCount() > 0;i--)
                        {
                            if(((cybTable)toFocus).isCellEditable(((cybTable)toFocus).getRowCount()-1, i)&& !ferma)
                            {j=i;ferma=true;}
                        }
                        
                    // Only the column selection depends on ferma; the row selection below runs
                    // whenever the table has a row. If no cell is editable, j stays 99 and is
                    // never used.
                    if(ferma)
                    ((cybTable)toFocus).setColumnSelectionInterval(j, j);
                        if(((cybTable)toFocus).getRowCount() > 0)
                        ((cybTable)toFocus).setRowSelectionInterval(((cybTable)toFocus).getRowCount()-1, ((cybTable)toFocus).getRowCount()-1);
                        return;
                    }
                    ((Component)evt.getSource()).transferFocusBackward();
                }
            };

            // Key strokes to bind to actions
            getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("TAB"), nextFocusAction.getValue(AbstractAction.NAME));
            getActionMap().put(nextFocusAction.getValue(AbstractAction.NAME), nextFocusAction);
            getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("shift TAB"), prevFocusAction.getValue(AbstractAction.NAME));
            getActionMap().put(prevFocusAction.getValue(AbstractAction.NAME), prevFocusAction);
        
        }
    }
    /**
     * Return what is expected to be the next component to focus.
     * 
     * */    
    public  Component preNextFocusHelper() {
        Container rootAncestor = getFocusCycleRootAncestor();

        Component comp = this;
        // This follows the climb done by Component.transferFocus. It walks up the focus cycle
        // roots until one is showing, focusable and enabled. comp becomes the nested root, so the
        // policy is asked about that root rather than this field.
        while (rootAncestor != null &&
          !(rootAncestor.isShowing() && rootAncestor.isFocusable() && rootAncestor.isEnabled())) {
            comp = rootAncestor;
            rootAncestor = comp.getFocusCycleRootAncestor();
        }
        if (rootAncestor != null) {
            FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
            Component toFocus = policy.getComponentAfter(rootAncestor, comp);

            // At the end of the cycle the policy may return null, and then its default component
            // is used. The method returns null when no usable root exists, and it never moves
            // focus itself.
            if (toFocus == null) {
                toFocus = policy.getDefaultComponent(rootAncestor);
            }
            return toFocus;
        }
        return null;
    }
    /**
     * Return what is expected to be the previous component to focus.
     * 
     * */    
    public  Component prePreviousFocusHelper() {
     Container rootAncestor = getFocusCycleRootAncestor();

        Component comp = this;
        while (rootAncestor != null &&
          !(rootAncestor.isShowing() && rootAncestor.isFocusable() && rootAncestor.isEnabled())) {
            comp = rootAncestor;
            rootAncestor = comp.getFocusCycleRootAncestor();
        }
        if (rootAncestor != null) {
            FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
            Component toFocus = policy.getComponentBefore(rootAncestor, comp);

            if (toFocus == null) {
                toFocus = policy.getDefaultComponent(rootAncestor);
            }
            return toFocus;
        }
        return null;
    }
    
    /**
     * set the ID of the cybTextFieldTreDec
     * @param id The id you want to set. 
     * */
    public void setID(String id){
        
        ID=id;
    }
    /**
     * @return cybTextFieldTreDec's identifier;
     * */
    @Override
    public String getID(){
        
        return ID;
    }
    /**
     * set the radius of cybTextFieldTreDec border.
     * @param r The new value of border radius. 
     * */
    @Override
    public void setRadius(int r){
        
        radius=r;
        bord=new RoundedBorder(radius);
        errorBorder=new RoundedBorder(radius,red);
        roundedBorded(isRoundedBorded);
    }
    /**
     * @return The integer value of cybTextFieldTreDec border radius;
     * */
    @Override
    public int getRadius(){
        
        return radius;
    }
    /**
     * set the border of cybTextFieldTreDec to be rounded or not.
     * @param b To set the border to be rounded (true) or not (false). 
     * */
    public void roundedBorded(boolean b){
        
        if(b){
            
            this.setBorder(bord);
        } else {
            
            this.setBorder(UIManager.getBorder("TextField.border"));
        }
        // The flag is stored so that setRadius, setInOK, setErrors and setInError reapply the same
        // choice.
        isRoundedBorded=b;
    }
    
    public void setInError(){
        
        // The current background is saved for setInOK. A second call without setInOK saves
        // light_red instead.
        defaultBackground=getBackground();
        setBackground(light_red);

        if(isRoundedBorded){
            
            this.setBorder(errorBorder);
        }
    }
    
    public void setInOK(){
        
        setBackground(defaultBackground);
        roundedBorded(isRoundedBorded);
    }
    
    @Override
    public void setErrors(boolean b){
        
        // Focus transfer is asynchronous, so hasFocus() below normally still sees this field
        // focused. The colours saved by focusGained are then restored and cleared.
        if(hasFocus() && getParent()!=null){getParent().requestFocusInWindow();getParent().requestFocus();
        }
        if(hasFocus()){
            super.setBackground(defaultBackground);
            super.setForeground(defaultForeground);
            defaultBackground=null;
            defaultForeground=null;
        }
        if(b){
            // The pre-error background is captured only on the first true call, so repeated true
            // calls never save light_red as the colour to restore.
            if(defaultBackground2==null)
            {defaultBackground2=this.getBackground();}
            this.setBackground(light_red);
            if(isRoundedBorded){
                this.setBorder(errorBorder);
                
            }
            errore=1;
        } else {
            if(defaultBackground2==null)
            { setBackground(this.getBackground());
            }
            else
            this.setBackground(defaultBackground2);
            
            defaultBackground2=null;
            roundedBorded(isRoundedBorded);
            errore=0;
            // The last setBackground(null) is the one left in effect, so after clearing the error
            // the field inherits its parent's background.
            super.setBackground(defaultBackground);
            super.setForeground(defaultForeground);
            super.setBackground(null);
            defaultBackground=null;
        }
        // The field stays focusable only while in error. After setErrors(false), setWhite is what
        // makes it focusable again.
        this.setFocusable(b);
    }
    
    

    /**
     * Set cybTextFieldTreDec to be Enabled or Not (disabled) durin navigating mode;
     * @param b To set cybTextFieldTreDec to be Enabled or Not (disabled);
     * */
    @Override
    public void setEnabledInNavigating(boolean b){
        
        enabledInNavigating=b;
    }
    /**
     * @return The Enabling value (during navigation mode) of cybTextFieldTreDec;
     * */
    @Override
    public boolean getEnabledInNavigating(){

        return enabledInNavigating;
    }
    /**
     * Set cybTextFieldTreDec to be Enabled or Not (disabled) durin editing mode;
     * @param b To set cybTextFieldTreDec to be Enabled or Not (disabled);
     * */
    @Override
    public void setEnabledInEditing(boolean b){
        
        enabledInEditing=b;
    }
    /**
     * @return The Enabling value (during editing mode) of cybTextFieldTreDec;
     * */
    @Override
    public boolean getEnabledInEditing(){

        return enabledInEditing;
    }
    /**
     * Set cybTextFieldTreDec to be Enabled or Not (disabled) durin search mode;
     * @param b To set cybTextFieldTreDec to be Enabled or Not (disabled);
     * */
    @Override
     public void setEnabledInSearching(boolean b){
        
        enabledInSearching=b;
    }
    /**
     * @return The Enabling value (during search mode) of the cybTextFieldTreDec;
     * */
    @Override
    public boolean getEnabledInSearching(){
        
        return enabledInSearching;
    }
    /**
     * set if focus changes the TextField's background when TextField gains focus;
     * @param b Value to set the TextField's background will change at focus gain;
     * */
    public void setFocusableBackground(boolean b){
        
        focusableBackground=b;
    }
    /**
     * @return If TextField's background will change when TextField gains focus;
     * */
    public boolean getFocusableBackground(){

        return focusableBackground;
    }
    /**
     * Remember to set setFocusableBackground() to true.
     * <p>Set which color will have the background when TextField gains focus;</p>
     * @param c Color to set when TextField gain focus;
     * */
    public void setBackgroundOnFocus(Color c){
        
        focusedBackground=c;
    }
    /**
     * @return the color that TextField will have its background once it has the focus;
     * */
    public Color getBackgroundOnFocus(){
        
        return focusedBackground;
    }
    /**
     * set if focus changes the TextField's foreground when TextField gains focus;
     * @param b Value to set the TextField's foreground will change at focus gain;
     * */
    public void setFocusableForeground(boolean b){
        
        focusableForeground=b;
    }
    /**
     * @return If TextField's foreground will change when TextField gains focus;
     * */
    public boolean getFocusableForeground(){

        return focusableForeground;
    }
    /**
     * Remember to set setFocusableForeground() to true.
     * <p>Set which color will have the foreground when TextField gains focus;</p>
     * @param c Color to set when TextField gain focus;
     * */
    public void setForegroundOnFocus(Color c){
        
        focusedForeground=c;
    }
    /**
     * @return the color that TextField will have its foreground once it has the focus;
     * */
    public Color getForegroundOnFocus(){
        
        return focusedForeground;
    }
    /**
     * Set if the TextField is "Numeric", like if it handle numeric units. 
     * @param b It will be true if the JTextField is numeric, false otherwise;
     * */
    public void setNumericHandler(boolean b){
        
        isNumeric=b;
        if(b){
            
            setHorizontalAlignment(RIGHT);
        } else 
        {
            setHorizontalAlignment(LEFT);
        }
        
        
    }
    
    /**
     * Find out if this JTextField is Numeric.
     * 
     * @return if this JTextField is Numeric.
     * */
    public boolean isNumericHandler(){
        
        return isNumeric;
    }
    
    /**
     * Find out if the text is changed.
     * 
     * @return if this JTextField text is changed.
     * */
    public boolean isTextChanged(){
        
        return isTextChanged;
    }
    /**
     * Set TextField's text to this value.
     * @param text The string text to set to the TextField;
     * */
    @Override
    public void setText(String text){
        
        // oldText is the baseline that keyReleased compares against. formatText writes through
        // super.setText so this baseline keeps the text as given.
        oldText=text;
        isTextChanged=false;
        super.setText(text);
        if(notCellTable)
        {
            formatText();
        }
        setCaretPosition(0);
    }
    
    public void setnotCellTable(boolean b){
        this.notCellTable=b;
    }
    public boolean getnotCellTable(){
        return this.notCellTable;
    }

    public void formatText(){

        if(this.isNumericHandler()){

            // The parsed value is discarded, because the parse only checks the format.
            // Float.parseFloat accepts a dot and not a comma, so "1,5" goes through
            // cybStr.evalNum.
            try{
                
                Float.parseFloat(this.getText());
                try{
                    super.setText(cybStr.formatNumTreDec(getText()));
                } catch (NumberFormatException nfe){
                    // This calls the overridden setText, which resets oldText and isTextChanged
                    // and runs formatText again on the result.
                    setText(cybStr.evalNum(this.getText()));
                }
            } catch (NumberFormatException e){
                try{
                    super.setText(cybStr.formatNumTreDec(cybStr.evalNum(this.getText())));
                }catch(Exception ex){
                    
                    // Any failure in cybStr.evalNum or cybStr.formatNumTreDec leaves this fixed
                    // text in the field.
                    super.setText("0,000");
                }
            }
        }
    }
    
    /**
     * 
     * * Return the Text of the cybTextFieldTreDec;
     * If escape is true every "&" will be converted in "%26".
     * 
     * @param escape To escape the text
     * */
    public String getText(boolean escape){
        
        if(escape){
            
            // Only "&" is replaced, so "a&b" becomes "a%26b" and every other character is returned
            // unchanged.
            return getText().replace("&","%26");
        } else {
            
            return getText();
        }
    }
    /**
     * KeyListener method. 
     * */
    @Override
    public void keyTyped(KeyEvent e) {
    }
    
    /**
     * KeyListener method. 
     * */
    @Override
    public void keyPressed(KeyEvent e) {
        
    }
    
    /**
     * KeyListener method. 
     * */
    @Override
    public void keyReleased(KeyEvent e) {
       
        if(isEnabled()){
            
            if(isEditable()){
                
                // By key release the typed character is in getText().
                isTextChanged=!getText().equals(oldText);
            }
        }
    }
    
    @Override
    public void focusGained(FocusEvent e) {

        // When used inside a table, focus is handed back to the parent
        if(TableContainer!=null)
        {
            this.getParent().requestFocus();
            this.getParent().requestFocusInWindow();
            
        } else
        if(isEditable() && isEnabled()){
            if(errore!=1){
            if(isEditable() && isEnabled()){
                
                setSelectionStart(0);
                setSelectionEnd(getText().length());
                
                if(focusableBackground){
                    
                    // The default colours are saved only when none is stored yet, so a second
                    // focusGained does not capture the highlight colour.
                    if(defaultBackground==null){
                        
                        defaultBackground=getBackground();
                    }
                    setBackground(focusedBackground);
                }
                
                if(focusableForeground){
                    
                    if(defaultForeground==null){
                        
                        defaultForeground=getForeground();
                    }
                setForeground(focusedForeground); 
                }
            } 
            }
            else
            if(isEditable() && isEnabled()){  
                setSelectionStart(0);
                setSelectionEnd(getText().length());
                setBackground(focusedBackground);
            } 
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        if(TableContainer!=null)
        { 
            
        } else 
        if(isEditable() && isEnabled()){
            // Text is formatted only outside the error state. On focus loss the field always gets
            // white or light red, not the saved default colour.
            if(errore!=1)
        {    
            formatText();
            setBackground(Color.white);
            setBorder(bord);
            
        }
            else
            {
                // An error is cleared to white only when the text is non-empty and stato is true.
                // Otherwise the error look is kept.
                if(!getText().equals(""))
            {    if(stato)
            {
            setBackground(Color.white);
            setBorder(bord);
            } 
                else            
            {setBackground(light_red);
            this.setBorder(errorBorder);
            }
                
            }
                else{ setBackground(light_red);
            this.setBorder(errorBorder);
            }
            
                }
               
        }
    }

    @Override
    public void setWhite() {
        setBackground(Color.white);
        setBorder(bord);
        // This clears the error state that focusGained and focusLost check, and undoes the
        // focusability change made by setErrors.
        errore=0;
        this.setFocusable(true);
    }
    /**
     * When non-null, the field is treated as a table cell, and focusGained and focusLost change
     * behaviour.
     */
    private cybTable TableContainer=null;
    
    /**
     * Set the parent table to this cybTextFieldTreDec
     * 
     * @param table The Container table.
     * */
    public void setTableContainer(cybTable table){
        TableContainer=table;
        // Inside a table the focus colour becomes both the saved default and the current
        // background, so the cell keeps the highlight.
        this.defaultBackground=this.focusedBackground;
        setBackground(this.focusedBackground);
    }
    /**
     * Get the parent table of this cybTextFieldTreDec
     * 
     * @return Container table.
     * */
    public cybTable getTableContainer(){
        return TableContainer;
    }
    /**
     * Remove the parent table to this cybTextFieldTreDec (if any)
     * 
     * */
    public void removeTableContainer(){
        // Setting the background to null lets the field inherit its parent's background again.
        TableContainer=null;
        defaultBackground=null;
        setBackground(null);
    }
}
