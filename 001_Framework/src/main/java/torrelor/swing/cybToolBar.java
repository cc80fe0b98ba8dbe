/*
 * Builds a Swing panel holding a non-floating toolbar of thirteen predefined cybToolBarButton
 * instances and turns their clicks into typed events for registered cybToolBarEventListener
 * objects. The constructor runs initComponents to create, name and add the buttons to both the
 * toolbar and the buttons list, then registers the panel itself as the ActionListener of each.
 * actionPerformed matches the clicked button's name against the predefined buttons and calls the
 * matching fireEvent method, falling back to a generic button-pressed event. Callers switch the
 * toolbar between form states through buttonManager and the Nav and Button helper methods, which
 * read each button's activity flags. Run-time additions and removals all go through setButtons,
 * and Save events reach listeners only after checkComponent validates the date and numeric fields
 * in the parent container.
 */
package torrelor.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class cybToolBar extends JPanel implements ActionListener {

    private static final long serialVersionUID = 7194741020385190129L;
    /** List of buttons **/
    public List<cybToolBarButton> buttons = new ArrayList<cybToolBarButton>();
    /** Percorso **/
    public String percorso = "";
    /** Controlla le date prima del salvataggio **/
    public boolean checkDatesValid = true;
    /** Controlla i numeri prima del salvataggio **/
    public boolean checkNumValid = true;
    private boolean isLocked = false;
    /**
     * References to the predefined buttons, created in initComponents; actionPerformed compares
     * the clicked button's name with their names, so they keep being read even after a button is
     * removed from the list.
     */
    public cybToolBarButton but_begin;
    public cybToolBarButton but_delete;
    public cybToolBarButton but_edit;
    public cybToolBarButton but_end;
    public cybToolBarButton but_exit;
    public cybToolBarButton but_launch;
    public cybToolBarButton but_new;
    public cybToolBarButton but_next;
    public cybToolBarButton but_prev;
    public cybToolBarButton but_print;
    public cybToolBarButton but_save;
    public cybToolBarButton but_search;
    public cybToolBarButton but_undo;
    /**
     * Holds the visible buttons; buttonManager, ButtonNoItems and ButtonItemLocked cast each of
     * its children to cybToolBarButton, so only cybToolBarButton instances may be added to it.
     */
    public JToolBar main_ToolBar;

    public cybToolBar() {
        // Delegates with an empty path so both constructors run the same setup.
        this("");
    }

    public cybToolBar(String percorso) {
        this.percorso = percorso;
        //Initialize Components
        initComponents();

        // ---------- ADD LISTENERS ---------- //
        but_new.addActionListener(this);
        // Together with but_new above, every predefined button reports to actionPerformed; buttons
        // added later get the same listener inside addButton.
        but_edit.addActionListener(this);
        but_save.addActionListener(this);
        but_print.addActionListener(this);
        but_search.addActionListener(this);
        but_launch.addActionListener(this);
        but_begin.addActionListener(this);
        but_prev.addActionListener(this);
        but_next.addActionListener(this);
        but_end.addActionListener(this);
        but_undo.addActionListener(this);
        but_delete.addActionListener(this);
        but_exit.addActionListener(this);
        // --------------------------------------//
    }

    /** Gestione dei bottoni sulla form
     * @param stato
     *      0 navigazione, 1 editing, 2 ricerca, 3 tutti disabilitati,
     *      4 solo ricerca, stampa e navigazione, 5 tutti nascosti
     */
    public void buttonManager(int stato) {
        // Walks the toolbar's children rather than the buttons list; the two match after
        // setButtons, and the cast requires every child to be a cybToolBarButton.
        for (java.awt.Component tmp : main_ToolBar.getComponents()) {
            cybToolBarButton button = (cybToolBarButton) tmp;

            // Cases 0 to 2 copy the flag matching the state; for example with stato 1 only buttons
            // whose editing flag is set, such as but_save, but_undo and but_exit, are enabled.
            // Cases 0 to 3 change only the enabled state, so a button hidden by case 4 or 5 stays
            // hidden.
            switch (stato) {
                case 0:
                    button.setEnabled(button.getActiveInNavigating());
                    break;
                case 1:
                    button.setEnabled(button.getActiveInEditing());
                    break;
                case 2:
                    button.setEnabled(button.getActiveInSearching());
                    break;
                case 3:
                    // Disables without hiding, so every button stays in the layout.
                    button.setEnabled(false);
                    break;
                case 4:
                    // Case 4 matches by name, so it affects only the twelve listed names; but_exit
                    // and any added button with another name keep their current state. Unlike
                    // cases 0 to 3 it also sets visibility, showing search, print and the four
                    // navigation buttons and hiding the rest.
                    if (button.getName().equals("but_new")) {
                        button.setEnabled(false);
                        button.setVisible(false);
                    }
                    if (button.getName().equals("but_edit")) {
                        button.setEnabled(false);
                        button.setVisible(false);
                    }
                    if (button.getName().equals("but_save")) {
                        button.setEnabled(false);
                        button.setVisible(false);
                    }
                    if (button.getName().equals("but_launch")) {
                        button.setEnabled(false);
                        button.setVisible(false);
                    }
                    if (button.getName().equals("but_delete")) {
                        button.setEnabled(false);
                        button.setVisible(false);
                    }
                    if (button.getName().equals("but_undo")) {
                        button.setEnabled(false);
                        button.setVisible(false);
                    }
                    if (button.getName().equals("but_search")) {
                        button.setEnabled(true);
                        button.setVisible(true);
                    }
                    if (button.getName().equals("but_print")) {
                        button.setEnabled(true);
                        button.setVisible(true);
                    }
                    if (button.getName().equals("but_begin")) {
                        button.setEnabled(true);
                        button.setVisible(true);
                    }
                    if (button.getName().equals("but_prev")) {
                        button.setEnabled(true);
                        button.setVisible(true);
                    }
                    if (button.getName().equals("but_next")) {
                        button.setEnabled(true);
                        button.setVisible(true);
                    }
                    if (button.getName().equals("but_end")) {
                        button.setEnabled(true);
                        button.setVisible(true);
                    }
                    break;
                case 5:
                    // Hides every child, including added buttons; afterwards only case 4 shows
                    // anything again, and then just its six named buttons.
                    button.setEnabled(false);
                    button.setVisible(false);
                    break;
                // Any other value changes nothing, though the panel is still revalidated and
                // repainted.
                default:
                    break;
            }
        }
        // Revalidate before repaint so visibility changes from cases 4 and 5 reflow the toolbar on
        // screen.
        revalidate();
        repaint();
    }

    /**
     * Metodo che abilita i pulsanti di navigazione
     */
    public void NavButtonEnabled() {
        // Turns on all four navigation buttons regardless of their flags; callers then use
        // NavButtonFirst or NavButtonLast to switch off the ends that do not apply. For a single
        // record, calling all three in that order leaves all four disabled.
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
    }

    /**
     * Metodo che disabilita i pulsanti di navigazione del primo record
     */
    public void NavButtonFirst() {
        // Only disables; but_next and but_end keep their state.
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
    }

    /**
     * Metodo che disabilita i pulsanti di navigazione dell'ultimo record
     */
    public void NavButtonLast() {
        // Only disables; but_begin and but_prev keep their state.
        but_next.setEnabled(false);
        but_end.setEnabled(false);
    }

    /**
     * Metodo che riabilita i pulsanti quando la tabella contiene zero record di dati
     */
    public void ButtonNoItems() {
        for (java.awt.Component tmp : main_ToolBar.getComponents()) {
            cybToolBarButton button = (cybToolBarButton) tmp;

            // Uses the no-item flag; among the predefined buttons only but_new and but_exit have
            // it set, so with an empty table only those two are enabled, and but_exit stays hidden
            // because visibility is not touched.
            button.setEnabled(button.getActiveNoItem());
        }
        revalidate();
        repaint();
    }

    /**
     * Metodo che disabilita modifica ed eliminazione quando il record e' bloccato
     */
    public void ButtonItemLocked() {
        for (java.awt.Component tmp : main_ToolBar.getComponents()) {
            cybToolBarButton button = (cybToolBarButton) tmp;

            // Disables these two by name and never re-enables them; a later buttonManager call
            // recomputes their state from the flags.
            if (button.getName().equals("but_edit") || button.getName().equals("but_delete")) {
                button.setEnabled(false);
            }
        }
        revalidate();
        repaint();
    }

    /**
     * Get Buttons
     * @return buttons
     */
    public List<cybToolBarButton> getButtons() {
        // Returns the live list, so changes made through it bypass setButtons and do not reach the
        // toolbar.
        return buttons;
    }

    /**
     * Add a Button
     * @param button
     */
    public void addButton(cybToolBarButton button) {
        // Registers this panel first so the new button's clicks reach actionPerformed, where a
        // name not matching a predefined button produces the generic ButtonPressed event.
        button.addActionListener(this); //add listener
        buttons.add(button);
        // Passing the same list makes setButtons rebuild the toolbar from it, with the new button
        // last.
        setButtons(buttons);
    }

    /**
     * Add a Button at a Position
     * @param button
     * @param position
     */
    public void addButton(cybToolBarButton button, int position) {
        button.addActionListener(this); //add listener
        List<cybToolBarButton> newbuttons = new ArrayList<cybToolBarButton>();
        // Copies the list, inserting the new button just before the element currently at position;
        // for example with [A, B, C] and position 1 the result is [A, new, B, C].
        for (int i = 0; i < buttons.size(); i++) {
            if (i != position) {
                newbuttons.add(buttons.get(i));
            } else {
                newbuttons.add(button);
                newbuttons.add(buttons.get(i));
            }
        }
        // A position at or past the end appends instead; with [A, B, C] a position of 3 or 7 gives
        // [A, B, C, new], and with an empty list any non-negative position appends.
        if (position > buttons.size() - 1) {
            newbuttons.add(button);
        }
        setButtons(newbuttons);
        revalidate();
        repaint();
    }

    /**
     * Get a Button by its Name
     * @param nome
     * @return button
     */
    public cybToolBarButton getButton(String nome) {
        // recupera da lista buttons
        for (cybToolBarButton tmp : buttons) {
            // Returns the first button with that name, or null when none matches; equals makes the
            // match case-sensitive.
            if (tmp.getName().equals(nome)) {
                return tmp;
            }
        }
        //se non lo trova
        return null;
    }

    /**
     * Get a Button by its Position
     * @param index
     * @return
     * @throws IndexOutOfBoundsException
     */
    public cybToolBarButton getButton(int index) throws IndexOutOfBoundsException {
        // Delegates to List.get, which throws IndexOutOfBoundsException for an index below zero or
        // at least the list size.
        return buttons.get(index);
    }

    /**
     * Remove a Button by its Name
     * @param nome
     */
    public void removeButton(String nome) {
        // recupera da lista buttons e rimuove
        for (int i = 0; i < buttons.size(); i++) {
            // Removes every button with the name, not only the first; the decrement re-examines
            // the same index after each removal, so with [A, X, X, B] and name X both X entries go
            // and [A, B] remains.
            if (buttons.get(i).getName().equals(nome)) {
                buttons.remove(i);
                i--;
            }
        }
        // Rebuilds the toolbar even when nothing matched.
        setButtons(buttons);
    }

    /**
     * Remove a Button by its Position
     * @param index
     * @throws IndexOutOfBoundsException
     */
    public void removeButton(int index) throws IndexOutOfBoundsException {
        // List.remove with an int removes by position and throws IndexOutOfBoundsException before
        // setButtons runs, leaving the toolbar unchanged.
        buttons.remove(index);
        setButtons(buttons);
    }

    /**
     * Single rebuilding path: empties the toolbar, adopts the given list as buttons and adds each
     * button back in list order, so toolbar order follows the list. The predefined button fields
     * keep their references even when a button is left out.
     */
    private void setButtons(List<cybToolBarButton> newbuttons) {
        main_ToolBar.removeAll(); //remove buttons
        buttons = newbuttons;//riassegna lista
        for (cybToolBarButton tmp : buttons) {
            main_ToolBar.add(tmp);//aggiunge i buttons nella toolbar
        }
        revalidate();
        repaint();
    }
    
    /**
     * Validation run before listeners get a Save event. It collects components under getParent()
     * through cybForms.getCybComponentsRecursive, checks dates before numbers, returns false at
     * the first cybDatePicker whose checkDate fails or the first cybTextField whose checkValue
     * fails, and returns true when both flags are off.
     */
    private boolean checkComponent() {
        if (checkDatesValid) {
            ArrayList<Component> cybComponents = cybForms.getCybComponentsRecursive(getParent());
            for (Component c : cybComponents) {
                if (c instanceof cybDatePicker) {
                    if (!((cybDatePicker) c).checkDate()) {
                        return false;
                    }
                }
            }
        }
        if (checkNumValid) {
            // Collected again because each block runs on its own flag; with checkDatesValid off,
            // only this pass runs.
            ArrayList<Component> cybComponents = cybForms.getCybComponentsRecursive(getParent());
            for (Component c : cybComponents) {
                if (c instanceof cybTextField) {
                    if (!((cybTextField) c).checkValue()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        main_ToolBar = new javax.swing.JToolBar();
        but_new = new torrelor.swing.cybToolBarButton();
        but_edit = new torrelor.swing.cybToolBarButton();
        but_save = new torrelor.swing.cybToolBarButton();
        but_print = new torrelor.swing.cybToolBarButton();
        but_search = new torrelor.swing.cybToolBarButton();
        but_launch = new torrelor.swing.cybToolBarButton();
        but_begin = new torrelor.swing.cybToolBarButton();
        but_prev = new torrelor.swing.cybToolBarButton();
        but_next = new torrelor.swing.cybToolBarButton();
        but_end = new torrelor.swing.cybToolBarButton();
        but_delete = new torrelor.swing.cybToolBarButton();
        but_undo = new torrelor.swing.cybToolBarButton();
        but_exit = new torrelor.swing.cybToolBarButton();

        main_ToolBar.setBorder(null);
        main_ToolBar.setFloatable(false);
        main_ToolBar.setRollover(true);
        // Fixed 512 by 38 bounds; the GroupLayout below lets the toolbar stretch horizontally but
        // keeps its height at 38.
        main_ToolBar.setMaximumSize(new Dimension(512, 38));
        main_ToolBar.setMinimumSize(new Dimension(512, 38));
        main_ToolBar.setName("cybToolBar"); // NOI18N

        // Every button loads its icon from the classpath under /torrelor/swing/icons, so those
        // images must be packaged with the class; buttons are non-focusable so a click leaves
        // keyboard focus where it was.
        but_new.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/new_24.png"))); // NOI18N
        but_new.setToolTipText("Nuovo");
        // Flags read by buttonManager and ButtonNoItems: but_new is enabled in navigation and when
        // the table is empty.
        but_new.setActiveInNavigating (true);
        but_new.setActiveNoItem (true);
        but_new.setFocusable(false);
        // Text centred under the icon.
        but_new.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // This name is the key for actionPerformed, getButton, removeButton and the name tests in
        // buttonManager, so it must stay unique among the buttons.
        but_new.setName("but_new"); // NOI18N
        but_new.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        main_ToolBar.add(but_new);
        // Each button goes both into the toolbar and into the list so the two start in the same
        // order.
        buttons.add(but_new);

        but_edit.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/edit_24.png"))); // NOI18N
        but_edit.setToolTipText("Modifica");
        but_edit.setActiveInNavigating (true);
        but_edit.setFocusable(false);
        but_edit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_edit.setName("but_edit"); // NOI18N
        but_edit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        main_ToolBar.add(but_edit);
        buttons.add(but_edit);

        but_save.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/save_24.png"))); // NOI18N
        but_save.setToolTipText("Salva");
        // Enabled only in editing; besides this panel it gets a second listener that calls
        // but_saveActionPerformed.
        but_save.setActiveInEditing(true);
        but_save.setFocusable(false);
        but_save.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_save.setName("but_save"); // NOI18N
        but_save.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_save.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_saveActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_save);
        buttons.add(but_save);

        but_print.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/print_24.png"))); // NOI18N
        but_print.setToolTipText("Stampa");
        but_print.setActiveInNavigating (true);
        but_print.setFocusable(false);
        but_print.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_print.setName("but_print"); // NOI18N
        but_print.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        main_ToolBar.add(but_print);
        buttons.add(but_print);

        but_search.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/search_24.png"))); // NOI18N
        but_search.setToolTipText("Inizializza Ricerca");
        but_search.setActiveInNavigating (true);
        but_search.setFocusable(false);
        but_search.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_search.setName("but_search"); // NOI18N
        but_search.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        main_ToolBar.add(but_search);
        buttons.add(but_search);

        but_launch.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/filtro_24.png"))); // NOI18N
        but_launch.setToolTipText("Esegui Ricerca");
        // Enabled only in search state; it also gets a second listener calling
        // but_launchActionPerformed.
        but_launch.setActiveInSearching(true);
        but_launch.setFocusable(false);
        but_launch.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_launch.setName("but_launch"); // NOI18N
        but_launch.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_launch.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_launchActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_launch);
        buttons.add(but_launch);

        but_begin.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/first_24.png"))); // NOI18N
        but_begin.setToolTipText("Inizio");
        but_begin.setActiveInNavigating (true);
        but_begin.setFocusable(false);
        but_begin.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_begin.setName("but_begin"); // NOI18N
        but_begin.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        main_ToolBar.add(but_begin);
        buttons.add(but_begin);

        but_prev.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/after_24.png"))); // NOI18N
        but_prev.setToolTipText("Precedente");
        but_prev.setActiveInNavigating (true);
        but_prev.setFocusable(false);
        but_prev.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_prev.setName("but_prev"); // NOI18N
        but_prev.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        main_ToolBar.add(but_prev);
        buttons.add(but_prev);

        but_next.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/next_24.png"))); // NOI18N
        but_next.setToolTipText("Successivo");
        but_next.setActiveInNavigating (true);
        but_next.setFocusable(false);
        but_next.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_next.setName("but_next"); // NOI18N
        but_next.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        main_ToolBar.add(but_next);
        buttons.add(but_next);

        but_end.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/last_24.png"))); // NOI18N
        but_end.setToolTipText("Fine");
        but_end.setActiveInNavigating (true);
        but_end.setFocusable(false);
        but_end.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_end.setName("but_end"); // NOI18N
        but_end.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        main_ToolBar.add(but_end);
        buttons.add(but_end);

        but_delete.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/delete_24.png"))); // NOI18N
        but_delete.setToolTipText("Elimina");
        but_delete.setActiveInNavigating (true);
        but_delete.setFocusable(false);
        but_delete.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_delete.setName("but_delete"); // NOI18N
        but_delete.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        main_ToolBar.add(but_delete);
        buttons.add(but_delete);

        but_undo.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/undo_24.png"))); // NOI18N
        but_undo.setToolTipText("Annulla");
        // Enabled in editing and search states but not during navigation.
        but_undo.setActiveInEditing(true);
        but_undo.setActiveInSearching (true);
        but_undo.setFocusable(false);
        but_undo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_undo.setName("but_undo"); // NOI18N
        but_undo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        main_ToolBar.add(but_undo);
        buttons.add(but_undo);

        but_exit.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/icons/exit_24.png"))); // NOI18N
        but_exit.setToolTipText("Esci");
        // The only predefined button with all four flags set.
        but_exit.setActiveInEditing(true);
        but_exit.setActiveInNavigating (true);
        but_exit.setActiveInSearching (true);
        but_exit.setActiveNoItem (true);
        but_exit.setFocusable(false);
        but_exit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_exit.setName("but_exit"); // NOI18N
        but_exit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        main_ToolBar.add(but_exit);
        buttons.add(but_exit);

        // GroupLayout sizes are minimum, preferred and maximum: horizontally preferred 500 with an
        // unbounded maximum, so the toolbar fills the panel's width; vertically fixed at its
        // preferred 38.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 500, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
        );

        // Hidden after being added, so it stays in the list and toolbar and receives state changes
        // without being shown; buttonManager cases 0 to 3 do not make it visible again.
        but_exit.setVisible(false);

    }

    private void but_saveActionPerformed(ActionEvent evt) {
    }

    private void but_launchActionPerformed(ActionEvent evt) {
    }

    // ---------- Events Code ---------- //
    // New cybToolBarEvent
    public void addToolBarEventListener(cybToolBarEventListener listener) {
        // listenerList is inherited from JComponent; keying entries by
        // cybToolBarEventListener.class keeps them apart from other listener kinds stored there.
        listenerList.add(cybToolBarEventListener.class, listener);
    }

    // Remove cybToolBarEvent
    public void removeToolBarEventListener(cybToolBarEventListener listener) {
        listenerList.remove(cybToolBarEventListener.class, listener);
    }

    //New
    private void fireEventNew(cybToolBarEvent evt) {
        // getListenerList returns a flat array of class and listener pairs, hence the step of two
        // and the i + 1 access; walking forward notifies listeners in registration order. Every
        // fireEvent method below follows this pattern and differs only in the listener method
        // called.
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventNew(evt);
            }
        }
    }

    //Edit
    private void fireEventEdit(cybToolBarEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventEdit(evt);
            }
        }
    }

    //Save
    private void fireEventSave(cybToolBarEvent evt) {
        // When validation fails no listener is called, and nothing here reports the failure.
        if (checkComponent()) {
            Object[] listeners = listenerList.getListenerList();
            for (int i = 0; i < listeners.length; i += 2) {
                if (listeners[i] == cybToolBarEventListener.class) {
                    ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventSave(evt);
                }
            }
        }
    }

    //Print
    private void fireEventPrint(cybToolBarEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventPrint(evt);
            }
        }
    }

    // Search
    private void fireEventSearch(cybToolBarEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventSearch(evt);
            }
        }
    }

    // Launch
    private void fireEventLaunch(cybToolBarEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventLaunch(evt);
            }
        }
    }

    // Begin
    private void fireEventBegin(cybToolBarEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventBegin(evt);
            }
        }
    }

    // Prev
    private void fireEventPrev(cybToolBarEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventPrev(evt);
            }
        }
    }

    // Next
    private void fireEventNext(cybToolBarEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventNext(evt);
            }
        }
    }

    // End
    private void fireEventEnd(cybToolBarEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventEnd(evt);
            }
        }
    }

    // Undo
    private void fireEventUndo(cybToolBarEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventUndo(evt);
            }
        }
    }

    // Delete
    private void fireEventDelete(cybToolBarEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventDelete(evt);
            }
        }
    }

    // Exit
    private void fireEventExit(cybToolBarEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventExit(evt);
            }
        }
    }

    // ButtonPressed
    private void fireEventButtonPressed(cybToolBarEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == cybToolBarEventListener.class) {
                ((cybToolBarEventListener) listeners[i + 1]).cybToolBarEventButtonPressed(evt);
            }
        }
    }

    // Dispatch of the pressed button to the matching event
    @Override
    public void actionPerformed(ActionEvent e) {
        // Sources that are not cybToolBarButton instances are ignored.
        if (e.getSource() instanceof cybToolBarButton) {
            cybToolBarButton tmp = (cybToolBarButton) e.getSource();
            // Dispatch compares names rather than object identity, so an added button given a
            // predefined button's name fires that button's event; the first match returns, and
            // only unmatched names reach the generic ButtonPressed event below.
            if (tmp.getName().equals(but_new.getName())) {
                fireEventNew(new cybToolBarEvent(tmp));
                return;
            }
            if (tmp.getName().equals(but_edit.getName())) {
                fireEventEdit(new cybToolBarEvent(tmp));
                return;
            }
            if (tmp.getName().equals(but_save.getName())) {
                fireEventSave(new cybToolBarEvent(tmp));
                return;
            }
            if (tmp.getName().equals(but_print.getName())) {
                fireEventPrint(new cybToolBarEvent(tmp));
                return;
            }
            if (tmp.getName().equals(but_search.getName())) {
                fireEventSearch(new cybToolBarEvent(tmp));
                return;
            }
            if (tmp.getName().equals(but_launch.getName())) {
                fireEventLaunch(new cybToolBarEvent(tmp));
                return;
            }
            if (tmp.getName().equals(but_begin.getName())) {
                fireEventBegin(new cybToolBarEvent(tmp));
                return;
            }
            if (tmp.getName().equals(but_prev.getName())) {
                fireEventPrev(new cybToolBarEvent(tmp));
                return;
            }
            if (tmp.getName().equals(but_next.getName())) {
                fireEventNext(new cybToolBarEvent(tmp));
                return;
            }
            if (tmp.getName().equals(but_end.getName())) {
                fireEventEnd(new cybToolBarEvent(tmp));
                return;
            }
            if (tmp.getName().equals(but_undo.getName())) {
                fireEventUndo(new cybToolBarEvent(tmp));
                return;
            }
            if (tmp.getName().equals(but_delete.getName())) {
                fireEventDelete(new cybToolBarEvent(tmp));
                return;
            }
            if (tmp.getName().equals(but_exit.getName())) {
                fireEventExit(new cybToolBarEvent(tmp));
                return;
            }
            fireEventButtonPressed(new cybToolBarEvent(tmp));
        }
    }
    
    /** METHOD SETVALUE 
     * @param s*/
    public void setCheckDatesValid(boolean s){
        // checkDatesValid is also public, so it can be changed here or by direct assignment;
        // checkComponent reads it at each Save.
        this.checkDatesValid = s;
    }
    
    /** METHOD GETVALUE 
     */
    public boolean getCheckDatesValid(){
        return checkDatesValid;
    }
    
}
