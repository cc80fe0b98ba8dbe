/*
 * A date-entry panel made of a text field and a calendar-icon label. Pressing the mouse on either
 * one toggles a popup holding a cybCalendarView, and a picked date is written back as
 * cybDate.CALtoITA text before the popup closes. The focus listeners highlight the field and, on
 * focus loss, recolour it and run checkDate. checkDate round-trips the text through cybCal to
 * decide whether it is valid. The error look (red border, light-red field, error icon) is tracked
 * by errore, which focusGained, focusLost, setErrors and setWhite consult. Custom Tab and
 * Shift+Tab bindings move focus into neighbouring date or combo panels and cybTable cells, and Mac
 * gets special cases while the popup is open.
 */
package torrelor.swing;

import torrelor.check.cybMessage;
import torrelor.date.cybCal;
import torrelor.date.cybDate;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.border.Border;

public class cybDatePicker extends JPanel implements Serializable,MouseListener,KeyListener,cybPickerEventListener,FocusListener,cybComponentsFunctions
{
    private static final long serialVersionUID = -5871079506191961718L;

    /**
     * Read only by the constructor to show or hide the calendar label.
     */
    protected boolean drawButton= true;
    protected PopupFactory pfPop;
    /**
     * Null whenever the popup is closed. mousePressed, focusGained and focusLost use it as the
     * "popup open" flag.
     */
    protected Popup pPop;
    protected cybCalendarView cal_container;
    protected cybPickerStyle pickerStyle = new cybPickerDefaultStyle();
    protected boolean enabledInNavigating=false;
    protected boolean enabledInEditing=true;
    protected boolean enabledInSearching=false;
    /**
     * Besides switching validation on or off, checkDate clears it while its message is shown, so
     * isDateValid and checkDate return true during that time.
     */
    public boolean checkIfDateValid=true;
    private String ID;
    private Color light_red = Color.decode("#FFCCCC");
    private Color red= Color.RED;
    private int radius = 6;
    /**
     * Consulted by focusLost only when the picker is already in error and the field holds text:
     * true resets the error look, false keeps it.
     */
    public boolean stato=true;
    public boolean FalsoFocus=false;
    /**
     * Field background saved before the focus highlight is applied. Null means nothing is saved
     * yet, so focusGained captures the current colour.
     */
    private Color defaultBackground = null;
    private boolean focusableBackground = true;
    private boolean focusableForeground = false;
    /**
     * Field background saved before setErrors(true) paints it light red. setErrors(false) restores
     * it and sets it back to null.
     */
    private Color defaultBackground2 = null;
    /**
     * 1 while setErrors(true) is in effect, 0 after setErrors(false) or setWhite. focusGained and
     * focusLost branch on it.
     */
    private int errore = 0;
    private Color focusedBackground = Color.decode("#FFFFE0");
    private Color focusedForeground = Color.BLACK;
    private Color defaultForeground = null;
    private boolean isRoundedBorded = true;
    /**
     * Normal and error borders are rebuilt together by setRadius, so both always share the current
     * radius.
     */
    private Border bord = new RoundedBorder(radius);
    private Border errorBorder = new RoundedBorder(radius, red);
    private boolean isMac=false;

    /** Creates new form cybDatePicker */
    public cybDatePicker()
    {
        this("",true);
    }
    
    /** Creates new form cybDatePicker */
    public cybDatePicker(String id, boolean focus)
    {
        // Must run first: it creates txtField and lblCal, which every following line uses.
        initComponents();
        ID=id;
        pfPop = new PopupFactory();
        cal_container = new cybCalendarView(this);
        txtField.setText("");
        lblCal.setVisible(drawButton);
        if(drawButton)
            txtField.setSize(this.getSize().width-20, this.getSize().height);
        else
            txtField.setSize(this.getSize());
        txtField.addMouseListener(this);
        lblCal.addMouseListener(this);
        txtField.addKeyListener(this);
        cal_container.addPickerEventListener(this);
        txtField.addFocusListener(this);
        setBorder(new RoundedBorder(radius));
        setFocusTraversalKeysEnabled(false);
        txtField.setFocusTraversalKeysEnabled(false);
        txtField.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        this.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        
        //controllo se sono su un MAC
        String nomeSistemaOperativo= System.getProperty("os.name");
        // Compares the first three characters of the os.name property with "Mac".
        if(nomeSistemaOperativo.substring(0, 3).equals("Mac"))
            this.isMac=true;
        else
            this.isMac=false;
        
        //System: utilizzato sia per SHIFT+TAB che per TAB
        if(focus)
        {
            // Tab handler: computes the component that follows the calendar label in traversal
            // order. If it is a panel whose first child is a text field named "DATA" (as
            // initComponents names this picker's field) or "COMBO", that field gets focus
            // directly. A cybTable with rows gets cell 0,0 selected, and because bool stays false,
            // focus is then also transferred from the label.
            AbstractAction nextFocusAction = new AbstractAction("Move Focus Forwards")
            {
                private static final long serialVersionUID = -2059575500880141101L;

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    Component toFocus = cybDatePicker.this.preNextFocusHelper(lblCal);
                    boolean bool = false;
                    if (toFocus instanceof JPanel && ((JPanel) toFocus).getComponent(0)
                    instanceof JTextField && (("DATA".equals(((JTextField) ((JPanel) toFocus).getComponent(0)).getName())) || ("COMBO".equals(((JTextField) ((JPanel) toFocus).getComponent(0)).getName())))) {
                        ((JTextField) ((JPanel) toFocus).getComponent(0)).requestFocusInWindow();
                        bool = true;
                    }
                    if (toFocus instanceof cybTable && ((cybTable) toFocus).getRowCount() > 0) {
                        ((cybTable) toFocus).setColumnSelectionInterval(0, 0);
                        ((cybTable) toFocus).setRowSelectionInterval(0, 0);
                    }
                    if (!bool) {
                        lblCal.transferFocus();
                    }
                }
            };

            // Shift+Tab handler: closes the popup, then finds the component before this panel. For
            // a cybTable with rows, it focuses the table and selects the rightmost editable cell
            // of the last row. For example, with 4 columns editable only at 1 and 2, the loop
            // stops at 2. Otherwise focus moves backward from the panel.
            AbstractAction prevFocusAction = new AbstractAction("Move Focus Backwards")
            {
                private static final long serialVersionUID = 6456760311738166926L;

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    ClosePane();
                    Component toFocus = cybDatePicker.this.prePreviousFocusHelper(txtField.getParent());
                    if (toFocus instanceof cybTable && ((cybTable) toFocus).getRowCount() > 0) {
                        //SPOSTO IL FUOCO SULLA TABELLA
                        ((cybTable) toFocus).requestFocusInWindow();
                        int j = 99;
                        boolean ferma=false;
                        //CERCO LA CELLA EDITABILE PIU' A DESTRA
                        for (int i=((cybTable) toFocus).getColumnCount()-1;i>=0;i--)
                        {
                            // ferma makes only the first hit count, and since the loop runs from
                            // right to left, that hit is the rightmost editable column.
                            if (((cybTable) toFocus).isCellEditable(((cybTable) toFocus).getRowCount()-1, i) && !ferma)
                            {
                                j = i;
                                ferma=true;
                            }
                        }
                        //POSIZIONO IL FUOCO SU QUELLA CELLA
                        if(ferma)
                            ((cybTable) toFocus).setColumnSelectionInterval(j, j);
                        ((cybTable) toFocus).setRowSelectionInterval(((cybTable) toFocus).getRowCount()-1, ((cybTable) toFocus).getRowCount()-1);
                        return;
                    }
                    txtField.getParent().transferFocusBackward();
                }
            };

            // Binding Tab and Shift+Tab as keystrokes works only because the constructor disabled
            // focus-traversal keys on both the panel and the field.
            txtField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("TAB"),nextFocusAction.getValue(Action.NAME));
            txtField.getActionMap().put(nextFocusAction.getValue(Action.NAME),nextFocusAction);
            txtField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("shift TAB"),prevFocusAction.getValue(Action.NAME));
            txtField.getActionMap().put(prevFocusAction.getValue(Action.NAME),prevFocusAction);
        }
    }

    // METODI PER IL TAB-SHIFT E IL TAB
    public Component preNextFocusHelper(Component prova)
    {
        // Climbs out of focus-cycle roots that are hidden, unfocusable or disabled, each time
        // replacing the starting component with that root. It then asks the usable root's policy
        // for the next component, falling back to the policy's default component. Returns null
        // when no usable root exists.
        Container rootAncestor = getFocusCycleRootAncestor();
        Component comp = prova;
        while (rootAncestor != null && (!rootAncestor.isShowing() || !rootAncestor.isFocusable() || !rootAncestor.isEnabled())) {
            comp = rootAncestor;
            rootAncestor = comp.getFocusCycleRootAncestor();
        }
        if (rootAncestor != null) {
            FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
            Component toFocus = policy.getComponentAfter(rootAncestor, comp);
            if (toFocus == null) {
                toFocus = policy.getDefaultComponent(rootAncestor);
            }
            return toFocus;
        }
        return null;
    }

    /**
     * Mirror of preNextFocusHelper that asks the policy for the component before c instead of
     * after it.
     */
    public Component prePreviousFocusHelper(Component c) {
        Container rootAncestor = getFocusCycleRootAncestor();
        Component comp = c;
        while (rootAncestor != null && (!rootAncestor.isShowing() || !rootAncestor.isFocusable() || !rootAncestor.isEnabled())) {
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
    
    public void setID(String id){
        ID=id;
    }
 
    @Override    
    public String getID(){
        return ID;
    } 
    
    @Override
    public void setEnabledInNavigating(boolean b){
        enabledInNavigating=b; 
    }
    
    @Override
    public boolean getEnabledInNavigating(){
        return enabledInNavigating; 
    }
    
    @Override
    public void setEnabledInEditing(boolean b){
        enabledInEditing=b;
    }
    
    @Override
    public boolean getEnabledInEditing(){
        return enabledInEditing;  
    }
    
    @Override
    public void setEnabledInSearching(boolean b){
        enabledInSearching=b;
    }
    
    @Override
    public boolean getEnabledInSearching(){
        return enabledInSearching;
    }
    
    @Override
    public void setRadius(int r){
        // Checked before errorBorder is replaced, because afterwards the identity comparison with
        // the new instance could no longer match.
        boolean inError = getBorder()==errorBorder;
        radius=r;
        bord = new RoundedBorder(radius);
        errorBorder = new RoundedBorder(radius, red);
        if(inError)
            setBorder(errorBorder);
        else if(isRoundedBorded)
            setBorder(bord);
    }
    
    @Override
    public int getRadius(){
        return radius;
    }    
  
    /**
     * Stores the flag that setRadius and setErrors consult before applying the rounded borders.
     */
    public void roundedBorded(boolean b){
        if(b){
            setBorder(bord);
        }
        else{
            setBorder(super.getBorder());
        }
        isRoundedBorded=b;
    }
    
    @Override 
    public void setErrors(boolean b){
        // Moves focus to the parent first, so the focus highlight is not left on the field while
        // its colours change below.
        if(hasFocus() && getParent()!=null)
        {
            getParent().requestFocusInWindow();
            getParent().requestFocus();
        }       
        if(hasFocus()){
            // Restores the colours saved by focusGained and clears them, so the next focus gain
            // captures fresh defaults.
            txtField.setBackground(defaultBackground);
            txtField.setForeground(defaultForeground);
            defaultBackground=null;
            defaultForeground=null;
            lblCal.setIcon((new ImageIcon(getClass().getResource("/torrelor/swing/calendar_16.png"))));
        }
        if(b){ 
            // The null check keeps repeated setErrors(true) calls from saving light_red as the
            // colour to restore.
            if(defaultBackground2==null)
                defaultBackground2 = txtField.getBackground();
            txtField.setBackground(light_red);
            if(isRoundedBorded)
                setBorder(errorBorder);
            lblCal.setIcon((new ImageIcon(getClass().getResource("/torrelor/swing/calendar_16_error.png"))));
            errore = 1;
        }else{
            if(defaultBackground2==null)
                txtField.setBackground(txtField.getBackground());
            else
                txtField.setBackground(defaultBackground2);
            lblCal.setIcon((new ImageIcon(getClass().getResource("/torrelor/swing/calendar_16.png"))));
            defaultBackground2=null;
            roundedBorded(isRoundedBorded);
            errore = 0;
        }
        // Delegates to the text field. An error makes it focusable; clearing it leaves it
        // focusable while the picker is enabled.
        this.setFocusable(b || isEnabled());
    } 
    
    /**
     * Compares the current border with the errorBorder instance held by this picker, using equals.
     */
    public boolean IsInError(){
        if (this.getBorder().equals(errorBorder)){
            return true;
        }
        return false;
    } 
    
    /**
     * Saves the field background into defaultBackground, then paints the panel light red, which
     * the setBackground override passes on to the field and label.
     */
    public void setInError(){
        this.setBorder(new RoundedBorder(radius, red));
        defaultBackground=txtField.getBackground();
        this.setBackground(light_red);
    } 
    
    public void setInOK(){
        this.setBorder(new RoundedBorder(radius));
        this.setBackground(defaultBackground);    
    } 
    
    public boolean getDrawButton() {
        return drawButton;
    }

    public void setDrawButton(boolean bval) {
        drawButton = bval;
    }

    public void setPickerStyle(cybPickerStyle style) {
        pickerStyle = style;
        cal_container.setPickerStyle(style);
    }

    /**
     * @return the pickerStyle
     */
    public cybPickerStyle getPickerStyle() {
        return pickerStyle;
    }

    @Override
    public void setBackground(Color bg){
        super.setBackground(bg);
        if(txtField!=null)
            txtField.setBackground(bg);
        if(this.lblCal!=null)
            lblCal.setBackground(bg);
    }

    public void clearDate() {
        txtField.setText("");
        cal_container.selezionaData("");
    }

    /**
     * An empty string clears both the field and the calendar selection. Any other text is parsed
     * by cybCal and written back as cybCal.getDate().
     */
    public void setDateFromString(String data) {
        if (data.isEmpty()) {
            clearDate();
        } else {
            cybCal cal = new cybCal(data);
            txtField.setText(cal.getDate());
        }
    }

    public void setDateFromCal(Calendar data) {
        cybCal ndata = new cybCal();
        ndata.setTime(data.getTime());
        txtField.setText(ndata.getDate());
    }

    public String getDateAsString() {
        if (txtField.getText().isEmpty()) {
            return "";
        }
        return txtField.getText();
    }

    /**
     * Returns null for an empty field, otherwise a new cybCal parsed from the text.
     */
    public Calendar getDateAsCal() {
        if (txtField.getText().isEmpty()) {
            return null;
        }
        return new cybCal(getDateAsString());
    }

    public void setHorizontalAlignment(cybConstants.alignmentValues alignment) {
        int horizontalAlignment = txtField.getHorizontalAlignment();
        int horizNew = cybConstants.FromAlignToInt(alignment);
        // Leaves the field untouched when the mapped constant already matches.
        if (horizNew == horizontalAlignment) {
            return;
        }
        txtField.setHorizontalAlignment(horizNew);
    }

    public cybConstants.alignmentValues getHorizontalAlignment() {
        return cybConstants.FromIntToAlign(txtField.getHorizontalAlignment());
    }

    /**
     * The enabled state lives in the text field: isEnabled reports true only when the field is
     * both editable and opaque, so setEditable(false) also makes isEnabled false. Disabling clears
     * the error look, and enabling resets it through setWhite.
     */
    @Override
    public void setEnabled(boolean v)
    {
        txtField.setEditable(v);
        txtField.setOpaque(v);
        lblCal.setEnabled(v);
        lblCal.setOpaque(v);
        txtField.setFocusable(v);
        this.setOpaque(v);
        if(v)
        {
            setWhite();
            setFocusable(true);
        }
        else
        {
            setErrors(false);
            setFocusable(false);
        }
    }

    @Override
    public boolean isEnabled()
    {
        if (txtField.isEditable() && txtField.isOpaque()) {
            return true;
        }
        return false;
    }

    public void setEditable(boolean v) {
        this.txtField.setEditable(v);
    }

    public boolean isEditable() {
        return this.txtField.isEditable();
    }

    private void initComponents()
    {
        txtField = new JTextField();
        lblCal = new JLabel();
        
        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));

        setMaximumSize(new java.awt.Dimension(32767, 22));
        setLayout(new java.awt.BorderLayout());

        txtField.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        txtField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Placeholder text; the constructor replaces it with an empty string right after this
        // method returns.
        txtField.setText("9999-99-99");
        txtField.setBorder(null);
        txtField.setMinimumSize(new java.awt.Dimension(64, 20));
        txtField.setPreferredSize(new java.awt.Dimension(64, 20));
        add(txtField, java.awt.BorderLayout.CENTER);
        txtField.setName("DATA");

        lblCal.setIcon((new ImageIcon(getClass().getResource("/torrelor/swing/calendar_16.png"))));
        lblCal.setAlignmentX(1.0F);
        lblCal.setName("BUT_DATA");
        add(lblCal, java.awt.BorderLayout.LINE_END);
    }

    /**
     * Closes any existing popup first, so a new one is created at the panel's screen position just
     * below its bottom edge (y plus height minus 1). getLocationOnScreen requires the panel to be
     * showing. The parent listener lets a press outside the field close the popup. The current
     * text is passed to the calendar view after the popup is shown.
     */
    public void OpenPane() {
        ClosePane();
        if (this.isEnabled()) {
            if (this.getParent() != null) {
                this.getParent().addMouseListener(this);
            }
            txtField.requestFocusInWindow();
            if (pPop == null) {
                pPop = pfPop.getPopup(this, cal_container, getLocationOnScreen().x, getLocationOnScreen().y + this.getSize().height - 1);
            }
            pPop.show();
            cal_container.selezionaData(txtField.getText());
            cal_container.impostaData(txtField.getText());
            cal_container.recalculate();
        }
    }

    /**
     * Also detaches the parent mouse listener added by OpenPane, so presses on the parent stop
     * reaching mousePressed once the popup is closed.
     */
    public void ClosePane()
    {
        if(pPop!=null)
        {
            pPop.hide();
            pPop=null;
            FalsoFocus=false;
        }
        if(this.getParent()!=null)
        {
            this.getParent().removeMouseListener(this);
            this.getParent().repaint();
        }   
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
       
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        // Presses on the field or label toggle the popup. Presses from any other source, meaning
        // the parent registered by OpenPane, close it.
        Object source = e.getSource();
        if(source.equals(this.lblCal) || source.equals(this.txtField))
        {
            if(pPop==null)
                OpenPane();
            else
                ClosePane();
        }
        else
            ClosePane();
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
    }

    /**
     * The event's source is the picked Calendar. It is written in the same CALtoITA form that
     * isDateValid compares against, and focus is returned to the field before the popup is closed.
     */
    @Override
    public void cybPickerEventDatePicked(cybPickerEvent evt)
    {
       Calendar source = (Calendar)evt.getSource();
       if(source!=null)
       {
           txtField.setText(cybDate.CALtoITA(source));
           txtField.requestFocus();
           txtField.requestFocusInWindow();
           ClosePane();
       }
    }
  
    @Override
    public void focusGained(FocusEvent e) 
    {
        boolean selezionaTesto=true;
        //su MAC con il popup aperto non seleziono il testo
        if(this.isMac && pPop!=null)
            selezionaTesto=false;   
        
        // Outside the error state, the default background is captured once and the focus icon is
        // set only on that first capture. In the error state, the focus colour and icon are
        // applied without saving a default.
        if (errore!=1)
        {

            if (this.isEditable() && this.isEnabled())
            {
                if(selezionaTesto)
                {
                    txtField.setSelectionStart(0);
                    txtField.setSelectionEnd(txtField.getText().length());
                }
                if (focusableBackground)
                {
                    if (defaultBackground==null)
                    {
                        defaultBackground = txtField.getBackground();
                        lblCal.setIcon((new ImageIcon(getClass().getResource("/torrelor/swing/calendar_16_focus.png"))));
                    }
                    txtField.setBackground(focusedBackground);
                }
                // focusableForeground starts false, so this branch is skipped unless that field is
                // changed.
                if (focusableForeground)
                {
                    if(defaultForeground==null)
                        defaultForeground = txtField.getForeground();
                    txtField.setForeground(focusedForeground);
                }
            }
        }
        else
        {
            if(this.isEditable() && this.isEnabled())
            {
                if(selezionaTesto)
                {
                    txtField.setSelectionStart(0);
                    txtField.setSelectionEnd(txtField.getText().length());
                }
                txtField.setBackground(focusedBackground);
                lblCal.setIcon((new ImageIcon(getClass().getResource("/torrelor/swing/calendar_16_focus.png"))));
            }
        }
    }

    /**
     * Returns false only when validation is on, the picker is enabled and isDateValid fails. In
     * that case it marks the error, shows a message and re-enables validation afterwards. A
     * disabled picker or an empty field counts as valid.
     */
    public boolean checkDate() {
        if(checkIfDateValid)
        {
            if(this.isEnabled())
            {
                if(!this.isDateValid())
                {
                   checkIfDateValid=false;
                   this.requestFocusInWindow();
                   this.setError();
                   cybMessage.MSGBASE(this,"Data non valida");
                   this.requestFocusInWindow();
                   this.setError();
                   checkIfDateValid=true;
                   return false;
                }
            return true;
            }
        }
        return true;
    }

    /**
     * An empty field is valid. Otherwise the text is parsed into a Calendar and formatted back
     * with CALtoITA, and the date is valid only if that yields exactly the same text. Any
     * exception during parsing also counts as invalid.
     */
    public boolean isDateValid()
    {
        if(checkIfDateValid)
        {
            if(!getDateAsString().equals(""))
            {
                try
                {
                    Calendar Cal=getDateAsCal();
                    if(!getDateAsString().equals(cybDate.CALtoITA(Cal)))
                        throw new Exception();
                }
                catch(Exception ex)
                {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        //CHIUDO IL POPUP
        if (!isMac)
            ClosePane();
        else if (!FalsoFocus)
            ClosePane();
        //ESEGUO I CONTROLLI
        if (this.isEditable() && this.isEnabled())
        {
            //se c'è il popup ed è su MACOSX allora saltare tutti i controlli
            boolean eseguiControlli=true;
            // On Mac, with the popup still open, the recolouring is skipped because focus moved
            // into the popup rather than away from the picker.
            if(this.isMac && pPop!=null)
                eseguiControlli=false;
            if(eseguiControlli)
            {
                if (errore != 1)
                    resetError();
                else
                {
                    // In error with an empty field, the error look is always kept. With text,
                    // stato decides.
                    if(!txtField.getText().equals(""))
                    {
                        if(stato)
                            resetError();
                        else
                            setError();
                    }
                    else
                        setError();
                }
            }
        }

        //*******************************ON MAC OSX*******************************************
        if (!isMac)
            checkDate();
        else if (!FalsoFocus)
            checkDate();
    }

    /**
     * Changes only the appearance; errore is left as it is.
     */
    public void setError() {
        txtField.setBackground(light_red);
        setBorder(errorBorder);
        lblCal.setIcon((new ImageIcon(getClass().getResource("/torrelor/swing/calendar_16_error.png"))));
    }

    /**
     * Always applies the rounded border and white colours, whatever isRoundedBorded or the saved
     * defaults hold.
     */
    public void resetError() {
        txtField.setBackground(Color.white);
        setBorder(bord);
        this.setBackground(Color.white);
        lblCal.setIcon((new ImageIcon(getClass().getResource("/torrelor/swing/calendar_16.png"))));
    }
    
    @Override 
    public void setWhite()
    {
        resetError();
        errore = 0;
        this.setFocusable(true);
    }    

    /**
     * Because focus calls are redirected to the field, which carries the focus listener, all focus
     * behaviour of the picker is really the field's.
     */
    @Override
    public void setFocusable(boolean bool) {
        txtField.setFocusable(bool);
    }
    
    @Override 
    public boolean requestFocusInWindow(){
       return  txtField.requestFocusInWindow();
    } 
    
    @Override 
    public void requestFocus(){
       txtField.requestFocus();
    } 
    
    private cybTable TableContainer=null;
    /**
     * Uses the focus colour both as the saved default and as the current background, so the focus
     * highlight does not change the look while the picker sits in a table.
     */
    public void setTableContainer(cybTable table)
    {
        TableContainer=table;
        defaultBackground=this.focusedBackground;
        setBackground(focusedBackground);
    }
    
    public cybTable getTableContainer()
    {
        return TableContainer;
    }

    public void removeTableContainer() 
    {
        TableContainer = null;
        defaultBackground = null;
        // A null background lets the panel, field and label take their parent's background again.
        setBackground(null);
    }

    public void setSelectionStart(int i){
        txtField.setSelectionStart(i);
    }
    
    /**
     * Routes text access through the date methods, so the text is parsed and normalised by cybCal
     * and an empty string clears the calendar selection too.
     */
    public void setText(String data) {
        setDateFromString(data);
    }
    
    public String getText(){
        return getDateAsString();
    }

    private javax.swing.JLabel lblCal;
    private javax.swing.JTextField txtField;

}
