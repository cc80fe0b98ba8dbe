/*
 * Builds a combo box from a JPanel holding an editable JTextField and an arrow JLabel, with a
 * JList in a JScrollPane shown through a PopupFactory popup. Items are cybMultiString entries kept
 * in ObjList: _buildList turns them into display strings according to the view flags and, when
 * search-as-you-type is on, filters them by the prefix typed in the editor. Key and mouse events
 * on the editor, label and list open and close the popup; choosing a row goes through
 * takeSelection, which maps the row text back to an item and writes the editor text according to
 * the select flags. Selection changes fire ItemEvents and popup opening or closing fires
 * ActionEvents to listeners kept in listenerList. The fields errore, defaultBackground and
 * defaultBackground2 carry error and focus state that decide the editor colour, the border and the
 * arrow icon. Optional Tab and Shift+Tab bindings move focus through the traversal policy of the
 * focus-cycle root.
 */
package torrelor.swing;

import torrelor.string.cybMultiString;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.ItemSelectable;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

/**
 * The panel registers itself as key, mouse, focus and component listener on its own children, so
 * every handler below first checks the event source type to tell the editor, the label, the list
 * and the parent container apart.
 */
public class cybComboBox extends JPanel implements Serializable, KeyListener, ActionListener, MouseListener, MouseMotionListener, ComponentListener, FocusListener, ItemSelectable, cybComponentsFunctions   {

    private static final long serialVersionUID = 1L;

    /**
     * Backing items; pList's model holds only display strings rebuilt from this vector, so a list
     * row index matches an ObjList index only when no search filter has removed rows.
     */
    protected Vector<cybMultiString> ObjList;
    protected PopupFactory pfPop;
    /**
     * Null whenever the popup is closed; mousePressed uses the null test as the open/closed
     * toggle, so ClosePane must keep nulling it after hide.
     */
    public Popup pPop;

    public JList pList;
    protected JScrollPane pSPane;
    protected boolean searchAsYouType;
    protected boolean caseSensitiveSearch;
    /**
     * Set in keyPressed for ordinary keys while searching on an editable editor, and consumed in
     * keyReleased, so the popup is rebuilt from the editor text after the key has changed it.
     */
    protected boolean textChangedEventHandle = false;
    /**
     * Set just before focus moves from the editor to the list, so the editor's focusLost does not
     * close the popup the user is about to use; the next focusGained clears it.
     */
    protected boolean focusHandlingExclusion = false;
    /**
     * Reentrancy guard for fireActionPerformedEvent: while listeners are being notified, an
     * OpenPane or ClosePane they trigger fires no nested ActionEvent.
     */
    protected boolean evtActionFired = false;

    /**
     * These three flags are only stored and returned through the cybComponentsFunctions methods;
     * nothing else in this class reads them.
     */
    protected boolean enabledInNavigating = false;
    protected boolean enabledInEditing = true;
    protected boolean enabledInSearching = false;

    /**
     * Current selection, or null for none; getSelectedIndex derives the index from it with
     * indexOf, so it uses equals rather than identity.
     */
    protected cybMultiString activeItem = null;
    
    private String ID;
    private Color light_red = Color.decode("#FFCCCC");
    private Color red = Color.RED;
    private int radius = 6;
    /**
     * Editor background saved before focus colouring; null means nothing is saved, focusGained
     * captures it only while it is null, and setErrors resets it to null so the next focusGained
     * captures it again.
     */
    private Color defaultBackground = null;
    private boolean focusableBackground = true;
    private boolean focusableForeground = false;
    /**
     * Editor background saved before the error colour; captured only on the first setErrors(true),
     * so repeated calls never save the red itself, and restored then nulled by setErrors(false).
     */
    private Color defaultBackground2 = null;
    /**
     * 1 while the combo is marked in error, 0 otherwise; focusGained and focusLost pick their
     * colouring branch from it.
     */
    private int errore = 0;
    private Color focusedBackground = Color.decode("#FFFFE0");
    private Color focusedForeground = Color.BLACK;
    private Color defaultForeground = null;
    
    private boolean isRoundedBorded = true;
    /**
     * Built with the starting radius; setRadius rebuilds these two borders.
     */
    private Border bord = new RoundedBorder(radius);
    private Border errorBorder = new RoundedBorder(radius, red);
    
    public cybComboBox() {
        this("");
    }
    
    public cybComboBox(String id) {
        this(id, true);
    }

    /**
     * tabHandler true installs the Tab and Shift+Tab key bindings; initComponents must run first
     * because every later step uses the txtEditor and lblButton it creates.
     */
    public cybComboBox(String id, boolean tabHandler) {
        initComponents();
        setFont(new java.awt.Font("DejaVu Serif", Font.PLAIN, 12));
        txtEditor.setFont(new java.awt.Font("DejaVu Serif", Font.PLAIN, 12));
        ID = id;
        caseSensitiveSearch = false;
        searchAsYouType = false;
        pfPop = new PopupFactory();
        pList = new JList();
        focusableBackground = true;
        pSPane = new JScrollPane(pList);
        pList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        pList.setCellRenderer(new ResizableListCellRenderer(-1));
        pSPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        pSPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        // Starts with capacity 1 and grows by one element at a time.
        ObjList = new Vector(1, 1);
        ObjList.removeAllElements();
        txtEditor.addKeyListener(this);
        txtEditor.addMouseListener(this);
        txtEditor.addFocusListener(this);
        lblButton.addFocusListener(this);
        pList.addFocusListener(this);
        addFocusListener(this);
        lblButton.addMouseListener(this);
        pList.addMouseListener(this);
        pList.addKeyListener(this);
        pList.addMouseMotionListener(this);
        addComponentListener(this);
        setBorder(new RoundedBorder(radius));
        // With traversal keys disabled, Tab and Shift+Tab reach the key listeners and key bindings
        // below instead of being consumed by AWT's default focus traversal.
        setFocusTraversalKeysEnabled(false);
        pList.setFocusTraversalKeysEnabled(false);
        txtEditor.setFocusTraversalKeysEnabled(false);
        String nomeSistemaOperativo = System.getProperty("os.name");
        // An os.name starting with "Mac" sets isMac, and focusLost then leaves the popup open on
        // focus loss.
        if (nomeSistemaOperativo.substring(0, 3).equals("Mac")) {
            isMac = true;
        } else {
            isMac = false;
        }
        
        if (tabHandler) {
            // Forward Tab from the editor: finds the component after lblButton in traversal order
            // and, when it is another combo or date panel, focuses its inner text field directly.
            final AbstractAction nextFocusAction = new AbstractAction("Move Focus Forwards") {

                private static final long serialVersionUID = 1L;

                @Override
                public void actionPerformed(ActionEvent evt) {
                    Component toFocus = preNextFocusHelper(lblButton);
                    boolean bool = false;
                    //nell'if va messa la JTextfield della combo che contiene il testo editabile
                    if (toFocus instanceof JPanel) {
                        // Neighbouring panels are recognised by a JTextField as their first child
                        // named "DATA" or "COMBO"; initComponents gives this class's own editor
                        // the name "COMBO".
                        if (((JPanel) toFocus).getComponent(0) instanceof JTextField)
                            if ("DATA".equals(((JTextField) ((JPanel) toFocus).getComponent(0)).getName()) || "COMBO".equals(((JTextField) ((JPanel) toFocus).getComponent(0)).getName())) {
                                ((JTextField) ((JPanel) toFocus).getComponent(0)).requestFocusInWindow();
                                ((JTextField) ((JPanel) toFocus).getComponent(0)).requestFocus();
                                bool = true;
                            }
                    }
                    // bool stays false on this branch, so after cell (0,0) of the table is
                    // selected lblButton.transferFocus still runs.
                    if (toFocus instanceof cybTable && ((cybTable) toFocus).getRowCount() > 0) {
                        ((cybTable) toFocus).setColumnSelectionInterval(0, 0);
                        ((cybTable) toFocus).setRowSelectionInterval(0, 0);
                    }

                    if (!bool) {
                        // controlla la lista transferFocus
                        lblButton.transferFocus();
                    }
                }
            };

            // Backward Shift+Tab from the editor: closes the popup and finds the component before
            // this panel (the editor's parent).
            final AbstractAction prevFocusAction = new AbstractAction("Move Focus Backwards") {

                private static final long serialVersionUID = 1L;

                @Override
                public void actionPerformed(ActionEvent evt) {
                    ClosePane();
                    Component toFocus = prePreviousFocusHelper(txtEditor.getParent());
                    // For a table with rows, focuses it and selects its last row plus the
                    // right-most column that is editable in that row.
                    if (toFocus instanceof cybTable && ((cybTable) toFocus).getRowCount() > 0) {
                        ((cybTable) toFocus).requestFocusInWindow();
                        ((cybTable) toFocus).requestFocus();
                        int j = 99;
                        boolean ferma = false;
                        // Scans columns right to left and ferma keeps the first hit; for example
                        // with 4 columns where columns 1 and 2 are editable in the last row, i=3
                        // fails, i=2 matches and j becomes 2. With no editable column only the row
                        // is selected.
                        for (int i = ((cybTable) toFocus).getColumnCount() - 1; i >= 0; i--) {
                            if (((cybTable) toFocus).isCellEditable(((cybTable) toFocus).getRowCount() - 1, i) && !ferma) {
                                j = i;
                                ferma = true;
                            }
                        }
                        if (ferma)
                            ((cybTable) toFocus).setColumnSelectionInterval(j, j);
                        ((cybTable) toFocus).setRowSelectionInterval(((cybTable) toFocus).getRowCount() - 1, ((cybTable) toFocus).getRowCount() - 1);
                    } else
                        txtEditor.getParent().transferFocusBackward();
                }
            };

            // Same forward logic bound on the list, so Tab while the popup list has focus leaves
            // the combo; keyPressed runs first for the same Tab and takes the highlighted row,
            // because Swing calls key listeners before key bindings.
            final AbstractAction nextFocusActionList = new AbstractAction("Move Focus Forwards") {

                private static final long serialVersionUID = 1L;

                @Override
                public void actionPerformed(ActionEvent evt) {
                    Component toFocus = preNextFocusHelper(lblButton);
                    boolean bool = false;
                    //nell'if va messa la JTextfield della combo che contiene il testo editabile
                    if (toFocus instanceof JPanel) {
                        if (((JPanel) toFocus).getComponent(0) instanceof JTextField) {
                            if ("DATA".equals(((JTextField) ((JPanel) toFocus).getComponent(0)).getName()) || "COMBO".equals(((JTextField) ((JPanel) toFocus).getComponent(0)).getName())) {
                                ((JTextField) ((JPanel) toFocus).getComponent(0)).requestFocusInWindow();
                                ((JTextField) ((JPanel) toFocus).getComponent(0)).requestFocus();
                                bool = true;
                            }
                        }
                    }
                    if (toFocus instanceof cybTable && ((cybTable) toFocus).getRowCount() > 0) {
                        ((cybTable) toFocus).setColumnSelectionInterval(0, 0);
                        ((cybTable) toFocus).setRowSelectionInterval(0, 0);
                    }

                    if (!bool) {
                        // controlla la lista transferFocus
                        lblButton.transferFocus();
                    }
                }
            };

            // Bindings go into the WHEN_FOCUSED input maps, so they act only while the editor or
            // the list itself has focus.
            txtEditor.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), nextFocusAction.getValue(Action.NAME));
            txtEditor.getActionMap().put(nextFocusAction.getValue(Action.NAME), nextFocusAction);
            txtEditor.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK), prevFocusAction.getValue(Action.NAME));
            txtEditor.getActionMap().put(prevFocusAction.getValue(Action.NAME), prevFocusAction);
            pList.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), nextFocusActionList.getValue(Action.NAME));
            pList.getActionMap().put(nextFocusActionList.getValue(Action.NAME), nextFocusActionList);

        }
    }

    /**
     * Walks up from this panel's focus-cycle root while that root is hidden, unfocusable or
     * disabled, replacing the reference component with the root each step, then asks the found
     * root's policy for the component after it; falls back to the policy's default component, and
     * returns null when no usable root exists.
     */
    public Component preNextFocusHelper (Component prova) {
        Component comp = prova;
        Container rootAncestor = this.getFocusCycleRootAncestor();
        while (rootAncestor != null
                && (!rootAncestor.isShowing()
                        || !rootAncestor.isFocusable()
                        || !rootAncestor.isEnabled()))
        {
                comp = rootAncestor;
                rootAncestor = comp.getFocusCycleRootAncestor();
        }

        if (rootAncestor != null) {
                FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
                Component toFocus = policy.getComponentAfter(rootAncestor, comp);
                if (toFocus == null) toFocus = policy.getDefaultComponent(rootAncestor);
                return toFocus;
        }
        else return null;
        
    }
    
    /**
     * Mirror of preNextFocusHelper using getComponentBefore; the same climb and default-component
     * fallback apply.
     */
    public Component prePreviousFocusHelper (Component c) {
        Component comp = c;
        Container rootAncestor = this.getFocusCycleRootAncestor();
        while (rootAncestor != null
                && (!rootAncestor.isShowing()
                || !rootAncestor.isFocusable()
                || !rootAncestor.isEnabled()))
        {
                comp = rootAncestor;
                rootAncestor = comp.getFocusCycleRootAncestor();
        }

        if (rootAncestor != null) {
                FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
                Component toFocus = policy.getComponentBefore(rootAncestor, comp);
                if (toFocus == null) toFocus = policy.getDefaultComponent(rootAncestor);
                return toFocus;
        }
        else return null;
    }
    
    public void setID(String id) {
        ID = id;
    }

    @Override
    public String getID() {
        return (ID);
    }

    @Override
    public void setEnabledInNavigating(boolean b) {
        enabledInNavigating = b;
    }

    @Override
    public boolean getEnabledInNavigating() {
        return (enabledInNavigating);
    }

    @Override
    public void setEnabledInEditing(boolean b) {
        enabledInEditing = b;
    }

    @Override
    public boolean getEnabledInEditing() {
        return (enabledInEditing);
    }

    @Override
    public void setEnabledInSearching(boolean b) {
        enabledInSearching = b;
    }

    @Override
    public boolean getEnabledInSearching() {
        return (enabledInSearching);
    }

    /**
     * Saves the editor background into defaultBackground before the setBackground override paints
     * the panel, editor and label in light_red; setInOK puts that saved colour back.
     */
    public void setInError() {
        setBorder(new RoundedBorder(radius, red));
        defaultBackground = txtEditor.getBackground();
        setBackground(light_red);
    }

    public void setInOK() {
        setBorder(new RoundedBorder(radius));
        setBackground(defaultBackground);
    }

    @Override
    public void setRadius(int r) {
        // The error state is read by reference identity with errorBorder, so it has to be checked
        // before errorBorder is replaced by the new instance.
        boolean inError = getBorder()==errorBorder;
        radius = r;
        bord = new RoundedBorder(radius);
        errorBorder = new RoundedBorder(radius, red);
        if(inError)
            setBorder(errorBorder);
        else if(isRoundedBorded)
            setBorder(bord);
    }

    @Override
    public int getRadius() {
        return (radius);
    }

    /**
     * Stores the rounded-border choice read later by setRadius, setErrors and the error branch;
     * true applies the current bord instance.
     */
    public void roundedBorded(boolean b){
    	if(b==true){
    		setBorder(bord);
    	}else{
    		setBorder(super.getBorder());
    	}
    	isRoundedBorded=b;
    }
    
    @Override
    public void setErrors(boolean b) {
        // When the panel holds focus, focus is first handed to the parent container.
        if (hasFocus() && getParent() != null) {
            getParent().requestFocusInWindow();
            getParent().requestFocus();
        }
        // Restores the pre-focus colours and nulls the saved values so the next focusGained
        // captures the colours again.
        if (hasFocus()) {
            //se ha il focus riporto al colore che avevo prima
            txtEditor.setBackground(defaultBackground);
            txtEditor.setForeground(defaultForeground);
            lblButton.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/comboarrow.png")));
            //torno a null, così in focusGained rinizializzo correttamente
            defaultBackground = null;
            defaultForeground = null;
        }
        // Error on: the editor turns light_red, the error border is applied only while rounded
        // borders are in use, the arrow switches to the error icon and errore becomes 1.
        if (b) {
            //imposto il background color di errore (rosso)
            if (defaultBackground2 == null) {
                defaultBackground2 = txtEditor.getBackground();
            }
            txtEditor.setBackground(light_red);
            if(isRoundedBorded){
            	setBorder(errorBorder);
            }
            lblButton.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/comboarrow_error2.png")));
            errore = 1;
        } else {
            // Error off: restores the colour saved by setErrors(true); with nothing saved the
            // editor keeps its current background.
            if (defaultBackground2 == null) {
                txtEditor.setBackground(txtEditor.getBackground());
            } else
                txtEditor.setBackground(defaultBackground2);
            lblButton.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/comboarrow.png")));
            defaultBackground2 = null;
            // Reapplies the rounded border when rounded borders are enabled.
            roundedBorded(isRoundedBorded);
            errore = 0;
        }
        // The override only changes the editor's focusability. An error makes it focusable;
        // clearing it leaves the editor focusable while the combo is enabled.
        setFocusable(b || isEnabled());
    }

    public void setFocusableBackground(boolean b) {
        focusableBackground = b;
    }

    public boolean getFocusableBackground() {
        return (focusableBackground);
    }

    public void setBackgroundOnFocus(Color c) {
        focusedBackground = c;
    }

    public Color getBackgroundOnFocus() {
        return (focusedBackground);
    }

    public void setFocusableForeground(boolean b) {
        focusableForeground = b;
    }

    public boolean getFocusableForeground() {
        return (focusableForeground);
    }

    public void setForegroundOnFocus(Color c) {
        focusedForeground = c;
    }

    public Color getForegroundOnFocus() {
        return (focusedForeground);
    }
    
    /**
     * Each add or indexed remove rebuilds the popup model with an empty pattern, so the list shows
     * every item afterwards whatever the search setting.
     */
    public void addItem(cybMultiString Item) {
        ObjList.add(Item);
        _buildList();
    }

    /**
     * Removes only the first element equal to Item.
     */
    public void removeItem(Object Item) {
        ObjList.removeElement(Item);
        _buildList();
    }

    public void removeItemAt(int Index) {
        ObjList.removeElementAt(Index);
        _buildList();
    }

    /**
     * Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1.
     */
    public Object getItemAt(int index) throws ArrayIndexOutOfBoundsException {
        return (ObjList.get(index));
    }

    /**
     * Linear search by equals; with no match index stays -1 and setSelectedIndex clears the list
     * selection and the editor text.
     */
    public void setSelectedItem(cybMultiString item) {
        int index = -1;
        for (int i = 0; i < ObjList.size(); i++) {
            if (ObjList.get(i).equals(item)) {
                index = i;
                break;
            }
        }
        setSelectedIndex(index);
    }

    /**
     * Selects the first item whose ID equals id; with no match clearSelection empties the editor
     * and nulls activeItem.
     */
    public void setSelectedItemID(String id) {
        cybMultiString tmp = new cybMultiString();
        for (int i = 0; i < ObjList.size(); i++) {
            tmp = ObjList.get(i);
            if (tmp.ID.equals(id)) {
                setSelectedIndex(i);
                return;
            }
        }
        clearSelection();
    }

    /**
     * Same as setSelectedItemID but matches on Descr; setText relies on this for its item lookup.
     */
    public void setSelectedItemDescr(String descr) {
        cybMultiString tmp = new cybMultiString();
        for (int i = 0; i < ObjList.size(); i++) {
            tmp = ObjList.get(i);
            if (tmp.Descr.equals(descr)) {
                setSelectedIndex(i);
                return;
            }
        }
        clearSelection();
    }

    public cybMultiString getSelectedItem() {
        return (activeItem);
    }

    /**
     * Returns an empty string, never null, when nothing is selected; the two getters below behave
     * the same.
     */
    public String getSelectedItemID() {
        if (activeItem != null)
            return (activeItem.ID);
        else return ("");
    }

    public String getSelectedItemDescr() {
        if (activeItem != null)
            return (activeItem.Descr);
        else return ("");
    }

    public String getSelectedItemDescrizione() {
        if (activeItem != null)
            return (activeItem.Descrizione);
        else return ("");
    }
    
    /**
     * Rebuilds the full list, selects the row, sets activeItem and writes the editor text from the
     * select flags joined by " - "; for example with selectID and selectDescr on and an item with
     * ID "7" and Descr "Rome" the text is "7 - Rome". Any negative index takes the clearing branch
     * instead. Both branches fire a SELECTED ItemEvent carrying the item, or null for a negative
     * index.
     */
    public void setSelectedIndex(int index) throws IndexOutOfBoundsException {
        if (index <= ObjList.size()) {
            if (index > -1) {
                String msg = "";
                _buildList();
                pList.setSelectedIndex(index);
                activeItem = ObjList.get(index);
                if (getSelectID()) {
                    msg = ObjList.get(index).ID;
                }
                if (getSelectDescr()) {
                    if (getSelectID()) {
                        msg += " - ";
                    }
                    msg += ObjList.get(index).Descr;
                }
                if (getSelectSecondaDescr()) {
                    if (getSelectID() || getSelectDescr()) {
                        msg += " - ";
                    }
                    msg += ObjList.get(index).Descrizione;
                }
                txtEditor.setText(msg);
                // Caret at 0 keeps the start of a long text visible.
                txtEditor.setCaretPosition(0);
            } else {
                pList.clearSelection();
                txtEditor.setText("");
            }
            fireItemStateChangedEvent(new ItemEvent(this, 1, index > -1 ? ObjList.get(index) : null, ItemEvent.SELECTED));
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Returns -1 both when nothing is selected and when activeItem is no longer in ObjList, for
     * example after it was removed.
     */
    public int getSelectedIndex() {
        if (activeItem != null) {
            int index = ObjList.indexOf(activeItem);
            if (index < ObjList.size() && index > -1){
                return index;
            }else return -1;
        } else return -1;
    }

    public void removeAllItems() {
        removeAllItems(false);
    }
    /**
     * evento is passed to ClosePane as fromEvent, so true suppresses the "ClosedPane" ActionEvent;
     * clearSelection then fires an ItemEvent through setText.
     */
    public void removeAllItems(boolean evento) {
        ClosePane(evento);
        ObjList.removeAllElements();
        _buildList();
        clearSelection();
    }

    public void addItem(String id, String dex) {
        cybMultiString item = new cybMultiString(id, dex);
        addItem(item);
    }

    public void addItem(String id, String dex, String dex2) {
        cybMultiString item = new cybMultiString(id, dex, dex2);
        addItem(item);
    }

    /**
     * Gives the item an empty ID, the same form removeItem(String) matches on.
     */
    public void addItem(String str) {
        cybMultiString item = new cybMultiString("", str);
        addItem(item);
    }

    public boolean isEmpty() {
        return (ObjList.isEmpty());
    }

    /**
     * Removes only the first item matching both ID and Descr; the popup model is refreshed the
     * next time _buildList runs, for example from OpenPane.
     */
    public void removeItem(String id, String dex) {
        cybMultiString tmp;
        for (int i = 0; i < ObjList.size(); i++) {
            tmp = ObjList.get(i);
            if (tmp.ID.equals(id) && tmp.Descr.equals(dex)) {
                ObjList.remove(i);
                break;
            }
        }
    }

    /**
     * Matches only items with an empty ID, as created by addItem(String); first match only.
     */
    public void removeItem(String str) {
        cybMultiString tmp;
        for (int i = 0; i < ObjList.size(); i++) {
            tmp = ObjList.get(i);
            if (tmp.ID.equals("") && tmp.Descr.equals(str)) {
                ObjList.remove(i);
                break;
            }
        }
    }

    /**
     * Returns early when the mapped alignment equals the editor's current one.
     */
    public void setHorizontalAlignment(cybConstants.alignmentValues alignment) {
        int horizontalAlignment = txtEditor.getHorizontalAlignment(); // oldAlignment
        int horizNew = cybConstants.FromAlignToInt(alignment);
        if (horizNew == horizontalAlignment) {
            return;
        }
        txtEditor.setHorizontalAlignment(horizNew);
    }

    public cybConstants.alignmentValues getHorizontalAlignment() {
        return (cybConstants.FromIntToAlign(txtEditor.getHorizontalAlignment()));
    }

    public void setCaretPosition(int i) {
        txtEditor.setCaretPosition(i);
    }

    public int getCaretPosition() {
        return (txtEditor.getCaretPosition());
    }

    /**
     * Which item fields make up each popup row text, joined by " - "; FindViewElement rebuilds the
     * same text to map a row back to its item, so both must use these flags.
     */
    protected boolean viewID = false;
    protected boolean viewDescr = true;
    protected boolean viewSecondaDescr = false;

    public void setViewID(boolean v) {
        viewID = v;
    }

    public boolean getViewID() {
        return (viewID);
    }

    public void setViewDescr(boolean v) {
        viewDescr = v;
    }

    public boolean getViewDescr() {
        return (viewDescr);
    }

    public void setViewSecondaDescr(boolean v) {
        viewSecondaDescr = v;
    }

    public boolean getViewSecondaDescr() {
        return (viewSecondaDescr);
    }

    /**
     * Propagates the colour to the editor and the label; the null checks let the call run before
     * initComponents has created them.
     */
    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        if (txtEditor != null) {
            txtEditor.setBackground(bg);
        }
        if (lblButton != null) {
            lblButton.setBackground(bg);
        }
    }

    @Override
    public Color getBackground() {
        return (super.getBackground());
    }

    protected void _buildList() {
        _buildList("");
    }

    /**
     * Builds a fresh model of display strings. With search on, an item is kept when its ID or
     * Descr (not Descrizione) starts with pattern, case-folded unless caseSensitiveSearch; an
     * empty pattern keeps everything since startsWith("") is true.
     */
    protected void _buildList(String pattern) {
        FontMetrics metrics = pList.getFontMetrics(pList.getFont());
        DefaultListModel temp = new DefaultListModel();
        cybMultiString sel;
        int wi = 0;
        String vi;
        temp.removeAllElements();
        for (int i = 0; i < ObjList.size(); i++) {
            vi = "";
            sel = ObjList.get(i);
            if (viewID) {
                vi += sel.ID;
            }
            if (viewDescr) {
                if (!vi.isEmpty()) {
                    vi += " - ";
                }
                vi += sel.Descr;
            }
            if (viewSecondaDescr) {
                if (!vi.isEmpty()) {
                    vi += " - ";
                }
                vi += sel.Descrizione;
            }
            if (searchAsYouType) {
                if (caseSensitiveSearch) {
                    if (sel.ID.startsWith(pattern) || sel.Descr.startsWith(pattern)) {
                        // Only filtered rows add their text width here; without search wi stays 0
                        // until it is raised to the panel width below.
                        wi = Math.max(wi, metrics.stringWidth(vi));
                        temp.addElement(vi);
                    }
                } else {
                    if (sel.ID.toLowerCase().startsWith(pattern.toLowerCase()) || sel.Descr.toLowerCase().startsWith(pattern.toLowerCase())) {
                        wi = Math.max(wi, metrics.stringWidth(vi));
                        temp.addElement(vi);
                    }
                }
            } else {
                temp.addElement(vi);
            }
        }
        pList.setModel(temp);
        pList.setName("CIAO");
        // The popup is never narrower than the combo itself.
        wi = Math.max(wi, getSize().width);
        int numrighe = temp.getSize();
        // Up to 10 rows the height is rows*16+4, for example 3 rows give 52; past 10 it stays at
        // 164 and 20 pixels are added to the width for the vertical scroll bar.
        if (numrighe <= 10) {
            pSPane.setPreferredSize(new Dimension(wi, numrighe * 16 + 4));
        } else {
            pSPane.setPreferredSize(new Dimension(wi + 20, 16 * 10 + 4));
        }
        pList.setFixedCellWidth(wi);
        pList.revalidate();
        pList.repaint();
        pSPane.revalidate();
        pSPane.repaint();
    }

    /**
     * Stores the given vector itself without rebuilding the popup model; the next _buildList shows
     * its contents.
     */
    public void setObjList(Vector<cybMultiString> InList) {
        ObjList = InList;
    }

    public Vector<cybMultiString> getObjList() {
        return (ObjList);
    }

    public void setSearchAsYouType(boolean s) {
        searchAsYouType = s;
    }

    public boolean getSearchAsYouType() {
        return (searchAsYouType);
    }

    public void setCaseSensitive(boolean c) {
        caseSensitiveSearch = c;
    }

    public boolean getCaseSensitive() {
        return (caseSensitiveSearch);
    }

    /**
     * The panel's own enabled property is not changed: enabling state lives in the editor's
     * editable and opaque flags and the label's enabled flag, which isEnabled reads back.
     * Disabling closes the popup, clears any error and makes the editor unfocusable; enabling
     * resets the white look through setWhite.
     */
    @Override
    public void setEnabled(boolean v) {
        txtEditor.setEditable(v);
        txtEditor.setOpaque(v);
        lblButton.setEnabled(v);
        lblButton.setOpaque(v);
        setOpaque(v);
        if (!v) {
            ClosePane();
        }
        if (v) {
            setWhite();
            setFocusable(true);
        } else {
            setErrors(false);
            setFocusable(false);
        }
    }

    @Override
    public boolean isEnabled() {
        // Reads the editor's enabled and opaque flags; setEnabled changes only opacity among them,
        // so opacity set elsewhere also changes this result.
        if (txtEditor.isEnabled() && txtEditor.isOpaque()) {
            return (true);
        } else {
            return (false);
        }
    }

    public void setEditable(boolean v) {
        txtEditor.setEditable(v);
    }

    public boolean isEditable() {
        return (txtEditor.isEditable());
    }

    /**
     * Non-empty text first tries to select an item whose Descr equals it; with no match
     * setSelectedItemDescr calls clearSelection, which recurses here with "" once, and the raw
     * text is then written with activeItem null. A match writes the select-flag text instead.
     * Every call ends by firing an ItemEvent with a null item, so one call can fire several
     * events.
     */
    public void setText(String text) {
        if (!text.isEmpty()) {
            setSelectedItemDescr(text);
            if (getSelectedIndex() < 0) {
                txtEditor.setText(text);
                txtEditor.setCaretPosition(0);
            }
        } else {
            txtEditor.setText("");
        }
        fireItemStateChangedEvent(new ItemEvent(this, 1, null, 0));
    }

    public String getText() {
        return (txtEditor.getText());
    }

    /**
     * setText fires its ItemEvent before activeItem is nulled, so listeners run while activeItem
     * still holds the old item.
     */
    public void clearSelection() {
        setText("");
        activeItem = null;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        txtEditor = new JTextField();
        lblButton = new JLabel();

        setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.SystemColor.activeCaptionBorder));
        setMinimumSize(new java.awt.Dimension(80, 18));
        setLayout(new java.awt.BorderLayout());

        txtEditor.setFont(new java.awt.Font("DejaVu Serif", Font.PLAIN, 12));
        txtEditor.setBorder(null);
        txtEditor.setName("COMBO");
        add(txtEditor, BorderLayout.CENTER);

        lblButton.setBackground(java.awt.SystemColor.text);
        lblButton.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING); // trailing align JLabel contents

        lblButton.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/comboarrow.png")));

        lblButton.setAutoscrolls(true);
        lblButton.setOpaque(true);
        add(lblButton, BorderLayout.LINE_END);

    }

    /*######################################################################
     * Gestione Popup
     *######################################################################*/
    public void OpenPane() {
        // Closes any open popup silently first so a new one is created at the current screen
        // position. The parent gets this as mouse listener so a press on the parent reaches
        // mousePressed's last branch and closes the popup. The list is filtered by the current
        // editor text and the popup is placed one pixel up from the panel's bottom edge.
        ClosePane(true);
        if (isEnabled()) {
            if (getParent() != null){
                getParent().addMouseListener(this);
            }
            if (txtEditor.isEnabled()) {
                _buildList(txtEditor.getText());
                if (pPop == null) {
                    pPop = pfPop.getPopup(this, pSPane, getLocationOnScreen().x, getLocationOnScreen().y + getSize().height - 1);
                }
                pPop.show();
                pList.revalidate();
                pList.repaint();
                pSPane.revalidate();
                pSPane.repaint();
            }
            fireActionPerformedEvent(new ActionEvent(this, 1, "OpenedPane"));
        }
    }

    /**
     * Hides and drops the popup, detaches the parent mouse listener added by OpenPane and repaints
     * the parent; "ClosedPane" is fired only when fromEvent is false.
     */
    public void ClosePane(boolean fromEvent) {
        if (pPop != null) {
            pPop.hide();
            pPop = null;
        }
        if (getParent() != null){
            getParent().removeMouseListener(this);
            getParent().repaint();
        }
        if (!fromEvent){
            fireActionPerformedEvent(new ActionEvent(this, 1, "ClosedPane"));
        }
    }

    public void ClosePane() {
        ClosePane(false);
    }

    /**
     * listenerList stores pairs of class and listener, hence the step of two and the listener at
     * i+1.
     */
    private void fireActionPerformedEvent(ActionEvent evt) {
        if (!evtActionFired) {
            evtActionFired = true;
            Object[] listeners = listenerList.getListenerList();
            for (int i = 0; i < listeners.length; i = i + 2) {
                if (listeners[i] == ActionListener.class) {
                    ((ActionListener) listeners[i + 1]).actionPerformed(evt);
                }
            }
            evtActionFired = false;
        }
    }

    /**
     * Notifies item listeners the same way; with a table container set, focus then moves to the
     * parent after each item event.
     */
    private void fireItemStateChangedEvent(ItemEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i = i + 2) {
            if (listeners[i] == ItemListener.class) {
                ((ItemListener) listeners[i + 1]).itemStateChanged(evt);
            }
        }
        if(TableContainer != null){
        	getParent().requestFocusInWindow();
        	getParent().requestFocus();
        }
    }
    
    /**
     * Outside key and mouse listeners are attached to the editor, so they receive no events from
     * the panel surface or the arrow label.
     */
    @Override
    public void addKeyListener(KeyListener lstn) {
        txtEditor.addKeyListener(lstn);
    }

    @Override
    public void addMouseListener(MouseListener lstn) {
        txtEditor.addMouseListener(lstn);
    }

    @Override
    public void addMouseMotionListener(MouseMotionListener lstn) {
        txtEditor.addMouseMotionListener(lstn);
    }

    // *********************************************************************
    // Listener methods
    // *********************************************************************
    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    protected boolean selectID = false;
    protected boolean selectDescr = true;
    protected boolean selectSecondaDescr = false;

    public void setSelectID(boolean v) {
        selectID = v;
    }

    public boolean getSelectID() {
        return (selectID);
    }

    public void setSelectDescr(boolean v) {
        selectDescr = v;
    }

    public boolean getSelectDescr() {
        return (selectDescr);
    }

    public void setSelectSecondaDescr(boolean v) {
        selectSecondaDescr = v;
    }

    public boolean getSelectSecondaDescr() {
        return (selectSecondaDescr);
    }

    /**
     * Rebuilds each item's text with the view flags and returns the first item whose text equals
     * descr, or null; items that show the same text resolve to the first of them.
     */
    public cybMultiString FindViewElement(String descr) {
        cybMultiString sel;
        String tovis;
        for (int i = 0; i < ObjList.size(); i++) {
            sel = ObjList.get(i);
            tovis = "";
            if (viewID)
                tovis += sel.ID;
            if (viewDescr) {
                if (!tovis.isEmpty())
                    tovis += " - ";
                tovis += sel.Descr;
            }
            if (viewSecondaDescr) {
                if (!tovis.isEmpty())
                    tovis += " - ";
                tovis += sel.Descrizione;
            }
            if (tovis.equals(descr))
                return (sel);
        }
        return (null);
    }

    /**
     * Same lookup as FindViewElement but with the select flags, so it matches text written into
     * the editor by setSelectedIndex or takeSelection.
     */
    public cybMultiString FindSelectedElement(String descr) {
        cybMultiString sel;
        String tovis;
        for (int i = 0; i < ObjList.size(); i++) {
            sel = ObjList.get(i);
            tovis = "";
            if (selectID)
                tovis += sel.ID;
            if (selectDescr) {
                if (!tovis.isEmpty())
                    tovis += " - ";
                tovis += sel.Descr;
            }
            if (selectSecondaDescr) {
                if (!tovis.isEmpty())
                    tovis += " - ";
                tovis += sel.Descrizione;
            }
            if (tovis.equals(descr))
                return (sel);
        }
        return (null);
    }

    /**
     * Callers check that a row is selected first. The row text is mapped back to its item, the
     * editor text is built from the select flags, the popup is closed (firing "ClosedPane"), the
     * hover selection is cleared and a SELECTED ItemEvent is fired.
     */
    protected void takeSelection() {
        String tovis = "";
        activeItem = FindViewElement(pList.getSelectedValue().toString());
        if (selectID)
            tovis += activeItem.ID;

        if (selectDescr) {
            if (!tovis.isEmpty())
                tovis += " - ";
            tovis += activeItem.Descr;
        }
        if (selectSecondaDescr) {
            if (!tovis.isEmpty())
                tovis += " - ";
            tovis += activeItem.Descrizione;
        }
        txtEditor.setText(tovis);
        txtEditor.setCaretPosition(0);
        ClosePane();
        pList.clearSelection();
        fireItemStateChangedEvent(new ItemEvent(this, 1, activeItem, ItemEvent.SELECTED));
    }
    
    // Variables declaration
    private JLabel lblButton;
    private JTextField txtEditor;

    @Override
    public void keyTyped(KeyEvent e) {
    }

    /**
     * In the list, Tab and Enter take the highlighted row and Escape closes the popup, with Enter
     * and Escape returning focus to the editor; in the editor, Escape closes, Down opens the popup
     * and moves focus to its first row, and any other key marks the text as changed for search.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        Object source = e.getSource();
        if (source instanceof JList) {
            if (e.getKeyCode() == KeyEvent.VK_TAB) {
                if (pList.getSelectedIndex() != -1)
                    takeSelection();
            }
            // Enter is recognised by its key character rather than its key code.
            if (e.getKeyChar() == '\n') {
                if (pList.getSelectedIndex() != -1)
                    takeSelection();
                txtEditor.requestFocusInWindow();
                txtEditor.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                ClosePane();
                txtEditor.requestFocusInWindow();
                txtEditor.requestFocus();
            }
        }
        if (source instanceof JTextField) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ESCAPE:
                    ClosePane();
                    txtEditor.requestFocusInWindow();
                    txtEditor.requestFocus();
                    break;
                case KeyEvent.VK_DOWN:
                    // Set before the focus moves so the editor's focusLost keeps the popup open.
                    focusHandlingExclusion = true;
                    OpenPane();
                    pList.requestFocusInWindow();
                    pList.requestFocus();
                    pList.setSelectedIndex(0);
                    break;
                default:
                    if (searchAsYouType && isEditable()) {
                        textChangedEventHandle = true;
                    }
                    break;
            }
        }
    }

    /**
     * Opening here, after the key is applied, filters by the updated text; an editor emptied while
     * enabled also drops the current selection.
     */
    @Override
    public void keyReleased(KeyEvent e) {
        Object source = e.getSource();
        if (source instanceof JList) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                ClosePane();
                txtEditor.requestFocusInWindow();
                txtEditor.requestFocus();
            }
        }
        if (source instanceof JTextField) {
            int key = e.getKeyCode();
            if (textChangedEventHandle && searchAsYouType) {
                OpenPane();
                textChangedEventHandle = false;
            }
            if (((JTextField) source).getText().equals("") && isEnabled())
                clearSelection();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * A double click on the editor clears the selection.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if ((e.getSource() instanceof JTextField) && e.getClickCount() == 2 && isEnabled()) {
            clearSelection();
        }
    }

    /**
     * A press on the list takes the row highlighted by mouseMoved; on the editor or the label it
     * toggles the popup, and the label also moves focus to the list; any other source is the
     * parent registered in OpenPane and closes the popup silently.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        Object source = e.getSource();
        if (source instanceof JList) {
            if (pList.getSelectedIndex() != -1)
                takeSelection();
        } else if (source instanceof javax.swing.JTextField) {
            if (pPop == null)
                OpenPane();
            else
                ClosePane();
        } else if (source instanceof JLabel) {
            if (pPop == null) {
                OpenPane();
                focusHandlingExclusion = true;
                pList.requestFocusInWindow();
                pList.requestFocus();
            } else
                ClosePane();
        } else {
            ClosePane(true);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    /**
     * Drops the hover highlight so a later press does not take a stale row.
     */
    @Override
    public void mouseExited(MouseEvent e) {
        pList.clearSelection();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    /**
     * Highlights the row under the pointer; locationToIndex gives the nearest row, or -1 for an
     * empty list.
     */
    @Override
    public void mouseMoved(MouseEvent e) {
        pList.setSelectedIndex(pList.locationToIndex(e.getPoint()));
    }

    @Override
    public void componentResized(ComponentEvent e) {
    }

    @Override
    public void componentMoved(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }

    /**
     * Hiding the combo also hides its popup.
     */
    @Override
    public void componentHidden(ComponentEvent e) {
        ClosePane();
    }

    /**
     * Clears the exclusion flag set before focus moved to the list. Outside error state the editor
     * text is fully selected and the focus colours are applied, saving the defaults only once; in
     * error state the text is selected and the focus background is applied without saving
     * anything.
     */
    @Override
    public void focusGained(FocusEvent e) {
    	if (focusHandlingExclusion)
        {
            focusHandlingExclusion = false;
        }
    	if (errore != 1) {
            if (isEditable() && isEnabled()) {
                txtEditor.setSelectionStart(0);
                txtEditor.setSelectionEnd(txtEditor.getText().length());
                if (focusableBackground) {
                    if (defaultBackground == null) {
                        defaultBackground = txtEditor.getBackground();
                    }
                    txtEditor.setBackground(focusedBackground);
                    lblButton.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/comboarrow_focus.png")));
                }
                if (focusableForeground) {
                    if (defaultForeground == null) {
                        defaultForeground = txtEditor.getForeground();
                    }
                    txtEditor.setForeground(focusedForeground);
                }
            }
        } else {
            if (isEditable() && isEnabled()) {
                txtEditor.setSelectionStart(0);
                txtEditor.setSelectionEnd(txtEditor.getText().length());
                txtEditor.setBackground(focusedBackground);
                lblButton.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/comboarrow_focus.png")));
            }
        }
    }
    
    private boolean isMac = false;
    
    @Override
    public void focusLost(FocusEvent e) {
        // Keeps the popup open when focus is moving to the list or when running on a Mac.
        if (!focusHandlingExclusion && !isMac)
        {
            ClosePane(true);
        }
        if (isEditable() && isEnabled()) {
            // Outside error the plain look is restored; in error a non-empty editor also gets the
            // plain look while errore stays 1, and an empty editor keeps or regains the error
            // border, colour and icon.
            if (errore != 1) {
                txtEditor.setBackground(Color.white);
                setBorder(bord);
                setBackground(Color.white);
                lblButton.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/comboarrow.png")));
            } else {
                if (!txtEditor.getText().equals("")) {
                    txtEditor.setBackground(Color.white);
                    setBorder(bord);
                    setBackground(Color.white);
                    lblButton.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/comboarrow.png")));
                } else { // uscito dalla combo con errori e senza selezioni
                	setBorder(errorBorder);
                    txtEditor.setBackground(light_red);
                    lblButton.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/comboarrow_error2.png")));
                }
            }
            txtEditor.setCaretPosition(0);
        }
    }

    /**
     * Always a one-element array; its element is null when nothing is selected.
     */
    @Override
    public Object[] getSelectedObjects() {
        Object[] selecteds = new Object[1];
        selecteds[0] = getSelectedItem();
        return selecteds;
    }

    @Override
    public void removeItemListener(ItemListener l) {
        listenerList.remove(ItemListener.class, l);
    }

    @Override
    public void addItemListener(ItemListener l) {
        listenerList.add(ItemListener.class, l);

    }

    /**
     * Resets the error look and errore to 0 and makes the editor focusable again.
     */
    @Override
    public void setWhite() {
        txtEditor.setBackground(Color.white);
        setBorder(bord);
        lblButton.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/comboarrow.png")));
        errore = 0;
        setFocusable(true);
    }

    /**
     * Only the editor's focusability changes; the panel keeps its own.
     */
    @Override
    public void setFocusable(boolean bool) {
        txtEditor.setFocusable(bool);
    }
    
    private cybTable TableContainer = null;
    
    /**
     * The focused background becomes both the saved default and the current colour; while a table
     * is set, each item event moves focus to the parent.
     */
    public void setTableContainer(cybTable table){
    	TableContainer = table;
    	defaultBackground = focusedBackground;
    	setBackground(focusedBackground);
    }
    
    public cybTable getTableContainer(){
    	return(TableContainer);
    }
    
    /**
     * A null background lets the panel and its children take their colour from their parent again.
     */
    public void removeTableContainer(){
    	TableContainer = null;
    	defaultBackground = null;
    	setBackground(null);
    }
}
