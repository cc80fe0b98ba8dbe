/*
 * Combines an editable text field with a toolbar search button and turns Enter or Tab, button
 * presses and clicks into events for registered cybSearchFieldEventListener objects. The panel
 * registers itself as the key, focus and mouse listener of its own inner field and button. Each
 * handler then decides whether to fire a search, clear the linked description component, or fire
 * the Maschera event. The enabled state is the inner field's editable flag, and together with the
 * link flag it picks the text colour. Wipe and Fill change the text, the description component and
 * DataID together.
 */
package torrelor.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class cybSearchField extends cybPanel implements MouseListener,
        FocusListener, KeyListener, cybComponentsFunctions {

	private static final long serialVersionUID = 1L;
	/**
	 * Optional description component shown beside the code; only a cybTextField or a cybTextPane
	 * can be set here, and every description read or write checks for those two types.
	 */
	private Component field_name = null;
    public cybTextField text_ricerca;
    private JToolBar toolBar;
    private cybToolBarButton but_ricerca;
    /**
     * When false, Enter and Tab never fire a search from keyPressed; the button still fires one.
     */
    private boolean FastSearch = true;
    public boolean linkInterni = false;

    /**
     * Text colour used while the field is read-only and flagged as a link.
     */
    public Color ForegroundLink = Color.decode("#002CDB");

    public String SearchModule = "";
    public String SearchKey = "";
    public String SearchParams = "";
    public int SearchID = 0;
    public int ResultPosID = 0;
    public int ResultPosCod = 0;
    public int ResultPosDesc = 0;

    /**
     * Identifier of the record currently shown, kept apart from the visible text; Fill sets it and
     * Wipe empties it.
     */
    public String DataID = "";

    public cybSearchField() {
        super();
        initComponents();
    }

    private void initComponents() {
        // Height is fixed at 19 px while width may grow, so in layouts that honour maximum size
        // the field stretches only horizontally.
        setMaximumSize(new Dimension(32767, 19));
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(123, 19));
        toolBar = new JToolBar();
        // Pins the toolbar to a 19x19 square at the line end, matching the panel height.
        toolBar.setMinimumSize(new Dimension(19, 19));
        toolBar.setMaximumSize(new Dimension(19, 19));
        toolBar.setPreferredSize(new Dimension(19, 19));
        // The toolbar and button are not focusable, so Tab moves through the text field only
        // unless setFocusableBottone changes the button.
        toolBar.setFocusable(false);
        toolBar.setFloatable(false);
        but_ricerca = new cybToolBarButton();
        but_ricerca.setVerticalAlignment(SwingConstants.BOTTOM);
        but_ricerca.setMargin(new Insets(5, 14, 0, 14));
        but_ricerca.setIcon(new ImageIcon(cybSearchField.class.getResource("/torrelor/swing/search_15.png"))); //$NON-NLS-1$
        // mousePressed recognises the button by this name.
        but_ricerca.setName("search");
        but_ricerca.setFocusable(false);
        but_ricerca.setActiveInEditing(true);
        but_ricerca.setContentAreaFilled(false);
        but_ricerca.setBorderPainted(false);
        but_ricerca.setBorder(null);
        but_ricerca.addMouseListener(this);
        text_ricerca = new cybTextField();
        // mousePressed recognises the text field by this name.
        text_ricerca.setName("SEARCH");
        text_ricerca.setFont(new Font("DejaVu Serif", 0, 12));
        // The panel listens to its own inner field, so key, focus and mouse handling below all
        // refers to text_ricerca.
        text_ricerca.addFocusListener(this);
        text_ricerca.addKeyListener(this);
        text_ricerca.addMouseListener(this);
        toolBar.add(but_ricerca);
        add(text_ricerca, BorderLayout.CENTER);
        add(toolBar, BorderLayout.LINE_END);
    }

    public void AbiitaBottone() {
        but_ricerca.setEnabled(true);
    }

    public void DisabilitaBottone() {
        but_ricerca.setEnabled(false);
    }

    public void setFocusableBottone(boolean focus) {
        but_ricerca.setFocusable(focus);
    }

    /**
     * Reports the button's focusability; the argument is not read.
     */
    public boolean getFocusableBottone(boolean focus) {
        return but_ricerca.isFocusable();
    }

    public void setID(String ID) {
        this.text_ricerca.setID(ID);
    }

    public String getID() {
        return this.text_ricerca.getID();
    }

    public void setIsLink(Boolean linkInterno) {
        this.linkInterni = linkInterno;
    }

    public Boolean getIsLink() {
        return linkInterni;
    }

    /**
     * Enabled here means editable, not Component enabled. Because isEnabled reads the editable
     * flag just set, a disabled link field turns ForegroundLink, a disabled non-link field keeps
     * its current colour, and an enabled field turns black.
     */
    public void setEnabled(boolean enabled) {
        text_ricerca.setEditable(enabled);
        but_ricerca.setEnabled(enabled);
        text_ricerca.setFocusable(enabled);
        if (isEnabled() == false) {
            if (getIsLink()) {
                text_ricerca.setForeground(ForegroundLink);
            }
        } else {
            text_ricerca.setForeground(Color.black);
        }
    }

    /**
     * Reports the inner field's editable flag, so the state set by setEnabled is what every
     * handler here tests.
     */
    public boolean isEnabled() {
        return this.text_ricerca.isEditable();
    }

    public void setEnabledInEditing(boolean enabled) {
        text_ricerca.setEnabledInEditing(enabled);
    }

    public boolean getEnabledInEditing() {
        return text_ricerca.getEnabledInEditing();
    }

    public void setEnabledInNavigating(boolean enabled) {
        text_ricerca.setEnabledInNavigating(enabled);
    }

    public boolean getEnabledInNavigating() {
        return text_ricerca.getEnabledInNavigating();
    }

    public void setEnabledInSearching(boolean enabled) {
        text_ricerca.setEnabledInSearching(enabled);
    }

    public boolean getEnabledInSearching() {
        return text_ricerca.getEnabledInSearching();
    }

    public void setFastSearch(boolean bool) {
        FastSearch = bool;
    }

    public boolean getFastSearch() {
        return FastSearch;
    }

    public void setText(String text) {
        text_ricerca.setText(text);
    }

    /**
     * Doubles every single quote, as in SQL string literals: O'Neil is returned as O''Neil, so the
     * result can differ from what setText received.
     */
    public String getText() {
        return text_ricerca.getText().replace("'", "''");
    }

    public void setFocusable(boolean stato) {
        text_ricerca.setFocusable(stato);
    }

    public boolean getFocusable() {
        return text_ricerca.isFocusable();
    }

    public void setComponentDescr(cybTextField descr) {
        this.field_name = descr;
    }

    public void setComponentDescr(cybTextPane descr) {
        this.field_name = descr;
    }

    public Component getComponentDescr() {
        return this.field_name;
    }

    /**
     * Moves the caret to 0 so the start of a long description is visible; with no description
     * component nothing happens.
     */
    public void setDescrText(String desc) {
        if (field_name instanceof cybTextPane) {
            ((cybTextPane) field_name).setText(desc);
            ((cybTextPane) field_name).setCaretPosition(0);
        }
        if (field_name instanceof cybTextField) {
            ((cybTextField) field_name).setText(desc);
            ((cybTextField) field_name).setCaretPosition(0);
        }
    }

    /**
     * Returns an empty string when no description component is set.
     */
    public String getDescrText() {
        if (field_name instanceof cybTextPane) {
            return ((cybTextPane) field_name).getText();
        }
        if (field_name instanceof cybTextField) {
            return ((cybTextField) field_name).getText();
        }
        return "";
    }

    /* Funzioni per la gestione dei dati */
    public void Wipe() {
        setText(""); //$NON-NLS-1$
        setDescrText(""); //$NON-NLS-1$
        DataID = ""; //$NON-NLS-1$
    }

    /**
     * Leaves the description component untouched; use the three-argument form to replace it too.
     */
    public void Fill(String id, String text) {
        setText(text);
        DataID = id;
    }

    public void Fill(String id, String text, String desc) {
        Fill(id, text);
        setDescrText(desc);
    }

    /* fine funzioni di gestione dati */

    public void addSearchFieldEventListener(cybSearchFieldEventListener listener) {
        this.listenerList.add(cybSearchFieldEventListener.class, listener);
    }

    public void removeSearchFieldEventListener(cybSearchFieldEventListener listener) {
        this.listenerList.remove(cybSearchFieldEventListener.class, listener);
    }

    /**
     * The listener list holds class and listener pairs, so the loop steps by two and tests the
     * class slot. pressBottom is true for button presses and false for Enter or Tab, while the
     * event's own isFromButton stays false because the one-argument constructor is used.
     */
    private void fireEventSearch(cybSearchFieldEvent evt, boolean pressBottom) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i = i + 2) {
            if (listeners[i] == cybSearchFieldEventListener.class) {
                ((cybSearchFieldEventListener) listeners[i + 1]).cybSearchFieldEventSearch(evt, pressBottom);
            }
        }
    }

    /**
     * Fired only from a press on a read-only field flagged as a link.
     */
    private void fireEventSearchMaschera(cybSearchFieldEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i = i + 2) {
            if (listeners[i] == cybSearchFieldEventListener.class) {
                ((cybSearchFieldEventListener) listeners[i + 1]).cybSearchFieldEventMaschera(evt);
            }
        }
    }

    /* Fine funzioni listener */

    public boolean requestFocusInWindow() {
        // Focus requests on the panel go to the inner text field, so callers land in the editable
        // part.
        return text_ricerca.requestFocusInWindow();
    }

    public void requestFocus() {
        text_ricerca.requestFocus();
    }

    @Override
    public void focusGained(FocusEvent evt) {
        // Runs only for the inner text field, the one component this panel is registered on as
        // focus listener.
        text_ricerca.requestFocus();
        text_ricerca.requestFocusInWindow();
    }

    @Override
    public void focusLost(FocusEvent evt) {
    }

    @Override
    public void keyPressed(KeyEvent evt) {
        if (evt.getSource() instanceof cybTextField) {
            cybTextField temp = (cybTextField) evt.getSource();
            if (temp.getID() == text_ricerca.getID()) {
                // Only Enter and Tab can start a quick search; other keys leave this method with
                // no effect.
                if ((evt.getKeyChar() == '\n') || (evt.getKeyChar() == '\t')) {
                    if (FastSearch == true) {
                        // With "AB" typed and an empty description the search fires; if the
                        // description already reads "Widget" the method returns without firing. An
                        // empty field never fires.
                        if (!text_ricerca.getText().equals("")) {
                            if (field_name != null) {
                                if (field_name instanceof cybTextField) {
                                    if (!((cybTextField) field_name).getText().equals("")) {
                                        return;
                                    }
                                }
                                if (field_name instanceof cybTextPane) {
                                    if (!((cybTextPane) field_name).getText().equals("")) {
                                        return;
                                    }
                                }
                            }
                            fireEventSearch(new cybSearchFieldEvent(this), false);
                        }
                    }
                    // After Enter or Tab nothing else happens here, whether a search fired or not.
                    return;
                }
            }
        }
    }

    public void keyReleased(KeyEvent evt) {
    }

    @Override
    public void keyTyped(KeyEvent evt) {
        if (evt.getSource() instanceof cybTextField) {
            cybTextField temp = (cybTextField) evt.getSource();
            if (temp.getID() == text_ricerca.getID()) {
                // Any typed character other than Tab or Enter empties the description component
                // while the field is editable, so a description does not remain beside edited
                // text.
                if (evt.getKeyChar() != '\t') {
                    if (evt.getKeyChar() != '\n') {
                        if (field_name != null) {
                            if (text_ricerca.isEditable()) {
                                if (field_name instanceof cybTextField) {
                                    ((cybTextField) field_name).setText("");
                                }
                                if (field_name instanceof cybTextPane) {
                                    ((cybTextPane) field_name).setText("");
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    public void setRadius(int r) {
        text_ricerca.setRadius(r);
    }

    public int getRadius() {
        return text_ricerca.getRadius();
    }

    /**
     * After applying the error state, reapplies the same colour rule as setEnabled.
     */
    public void setErrors(boolean b) {
        text_ricerca.setErrors(b);
        if (this.isEnabled() == false) {
            if (getIsLink()) {
                text_ricerca.setForeground(ForegroundLink);
            }
        } else {
            text_ricerca.setForeground(Color.black);
        }
    }

    public void setWhite() {
        // Forces black text as well, whatever the enabled or link state.
        text_ricerca.setWhite();
        text_ricerca.setForeground(Color.black);
    }

    public void setFocusableBackground(boolean b) {
        text_ricerca.setFocusableBackground(b);
    }

    public boolean getFocusableBackground() {
        return text_ricerca.getFocusableBackground();
    }

    public void setBackgroundOnFocus(Color c) {
        text_ricerca.setBackgroundOnFocus(c);
    }

    public Color getBackgroundOnFocus() {
        return text_ricerca.getBackgroundOnFocus();
    }

    public void setFocusableForeground(boolean b) {
        text_ricerca.setFocusableForeground(b);
    }

    public boolean getFocusableForeground() {
        return text_ricerca.getFocusableForeground();
    }

    public void setForegroundOnFocus(Color c) {
        text_ricerca.setForegroundOnFocus(c);
    }

    public Color getForegroundOnFocus() {
        return text_ricerca.getForegroundOnFocus();
    }

    public void setSelectionStart(int select) {
        text_ricerca.setSelectionStart(select);
    }

    public void setSelectionEnd(int select) {
        text_ricerca.setSelectionEnd(select);
    }

    /**
     * External key listeners are attached to the inner text field, so they receive its keystrokes
     * rather than the panel's.
     */
    public void addKeyListener(KeyListener d) {
        text_ricerca.addKeyListener(d);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        // Only the first press of a click sequence is handled; later presses of a double click do
        // nothing.
        if (evt.getClickCount() == 1) {
            if (evt.getSource() instanceof cybToolBarButton) {
                cybToolBarButton tmp = (cybToolBarButton) evt.getSource();
                // A press on the button fires a search with pressBottom true only while the field
                // is editable; on a read-only field the press does nothing.
                if (tmp.getName().equals(but_ricerca.getName())) {
                    if (this.isEnabled()) {
                        fireEventSearch(new cybSearchFieldEvent(this), true);
                        return;
                    }
                }
            }
            if (evt.getSource() instanceof cybTextField) {
                cybTextField temp = (cybTextField) evt.getSource();
                if (temp.getName().equals(text_ricerca.getName())) {
                    // A press on a read-only field flagged as a link fires the Maschera event
                    // instead of a search.
                    if (this.isEnabled() == false) {
                        if (this.getIsLink()) {
                            fireEventSearchMaschera(new cybSearchFieldEvent(this));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Shows a hand cursor over a read-only link field; mouseExited always restores the default
        // cursor.
        if (this.isEnabled() == false) {
            if (this.getIsLink()) {
                setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
