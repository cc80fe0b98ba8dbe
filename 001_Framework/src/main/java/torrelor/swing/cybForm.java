/*
 * Builds a fixed-size window with a toolbar of thirteen record buttons above a status strip, and
 * turns each button click into a call on every registered toolbar listener. The constructor sets
 * the look and feel, builds the components in initComponents, wires each button to actionPerformed
 * and sets the button states for mode 0. actionPerformed picks a button by its component name and
 * hands a new event to the matching fireEvent method, which walks listenerList. ButtonManager,
 * ButtonNoItems and the NavButton methods only switch enabled states from each button's flags, and
 * callers decide when to call them.
 */
package torrelor.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;

/**
 * Code that wants to react to the toolbar registers a cybToolBarEventListener through
 * addToolBarEventListener; the frame itself toggles button states and forwards clicks.
 */
public class cybForm extends JFrame implements ActionListener {

	private static final long serialVersionUID = -5219942304833720060L;
	/**
	 * Read by the constructor to choose the starting button states; ButtonManager does not write
	 * back here, so this value does not follow later mode changes.
	 */
	public	int toolBarMode = 0;					// Modalitā della ToolBar:	0 = Navigazione
												// 							1 = Editing
												// 							2 = Ricerca
	public	String idstart = "0";
	
	/**
	 * Holds cybToolBarEventListener registrations as class and listener pairs, and every fireEvent
	 * method reads it.
	 */
	protected EventListenerList listenerList = new EventListenerList();
	public JLabel AziendaLabel;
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
	
	public cybForm() {
		
		// The look and feel is global and is set before initComponents so that the new components
		// take it; if the Windows class is missing or unsupported, the exception is printed and
		// the current look and feel stays.
		try {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel") ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		initComponents();
		
		// Hidden after pack, so the frame keeps the size computed with the strip included.
		statusPanel.setVisible(false);
		
		// Each built-in button reports to this frame's actionPerformed; buttons added by
		// addToolBarButton register themselves here as well.
		but_new.addActionListener(this);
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
		
		// Buttons are enabled as their navigation flags say; among the built-in buttons, save,
		// launch and undo are the only ones not given that flag.
		ButtonManager(toolBarMode);
		
	}
	    
	/**
	 * Gives each built-in button its icon, tooltip, name and mode flags, then lays out toolbar and
	 * status strip and packs the frame; the names set here are what actionPerformed matches on.
	 */
	private void initComponents() {

		main_ToolBar = new JToolBar();
		but_new = new cybToolBarButton();
		but_edit = new cybToolBarButton();
		but_save = new cybToolBarButton();
		but_print = new cybToolBarButton();
		but_search = new cybToolBarButton();
		but_launch = new cybToolBarButton();
		but_begin = new cybToolBarButton();
		but_prev = new cybToolBarButton();
		but_next = new cybToolBarButton();
		but_end = new cybToolBarButton();
		but_delete = new cybToolBarButton();
		but_undo = new cybToolBarButton();
		but_exit = new cybToolBarButton();
		statusPanel = new JPanel();
		AziendaLabel = new JLabel();
		label_wait = new JLabel();

		// The close box does nothing by itself, so closing has to come from code, for example a
		// listener reacting to the exit button's event.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		// Matches the layout below: toolbar 38, gap 327 and status strip 19 add up to 384 in
		// height, and the toolbar is 512 wide.
		setMinimumSize(new Dimension(512, 384));
		setName("cybFrame");
		setResizable(false);

		main_ToolBar.setBorder(null);
		main_ToolBar.setFloatable(false);
		main_ToolBar.setRollover(true);
		main_ToolBar.setMaximumSize(new Dimension(512, 38));
		main_ToolBar.setMinimumSize(new Dimension(512, 38));
		main_ToolBar.setName("cybToolBar");

		but_new.setIcon(RetrieveIcon("new_24"));
		but_new.setToolTipText("Nuovo");
		// ButtonManager reads the navigating, editing and searching flags and ButtonNoItems reads
		// the no-item flag; a flag not set here keeps the default cybToolBarButton gives it.
		but_new.setActiveInNavigating(true);
		but_new.setActiveNoItem(true);
		but_new.setFocusable(false);
		but_new.setHorizontalTextPosition(SwingConstants.CENTER);
		but_new.setName("but_new");
		but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
		main_ToolBar.add(but_new);

		but_edit.setIcon(RetrieveIcon("mod_24"));
		but_edit.setToolTipText("Modifica");
		but_edit.setActiveInNavigating(true);
		but_edit.setFocusable(false);
		but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
		but_edit.setName("but_edit");
		but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
		main_ToolBar.add(but_edit);

		but_save.setIcon(RetrieveIcon("save_24"));
		but_save.setToolTipText("Salva");
		// Save carries only the editing flag, so ButtonManager enables it in mode 1.
		but_save.setActiveInEditing(true);
		but_save.setFocusable(false);
		but_save.setHorizontalTextPosition(SwingConstants.CENTER);
		but_save.setName("but_save");
		but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
		main_ToolBar.add(but_save);

		but_print.setIcon(RetrieveIcon("print_24"));
		but_print.setToolTipText("Stampa");
		but_print.setActiveInNavigating(true);
		but_print.setFocusable(false);
		but_print.setHorizontalTextPosition(SwingConstants.CENTER);
		but_print.setName("but_print");
		but_print.setVerticalTextPosition(SwingConstants.BOTTOM);
		main_ToolBar.add(but_print);

		but_search.setIcon(RetrieveIcon("search_24"));
		but_search.setToolTipText("Inizializza Ricerca");
		but_search.setActiveInNavigating(true);
		but_search.setFocusable(false);
		but_search.setHorizontalTextPosition(SwingConstants.CENTER);
		but_search.setName("but_search");
		but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
		main_ToolBar.add(but_search);

		but_launch.setIcon(RetrieveIcon("filtro_24"));
		but_launch.setToolTipText("Esegui Ricerca");
		// Launch carries only the searching flag, while search carries only the navigating flag.
		but_launch.setActiveInSearching(true);
		but_launch.setFocusable(false);
		but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
		but_launch.setName("but_launch");
		but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
		main_ToolBar.add(but_launch);

		but_begin.setIcon(RetrieveIcon("first_24"));
		but_begin.setToolTipText("Inizio");
		but_begin.setActiveInNavigating(true);
		but_begin.setFocusable(false);
		but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
		but_begin.setName("but_begin");
		but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
		main_ToolBar.add(but_begin);

		but_prev.setIcon(RetrieveIcon("back_24"));
		but_prev.setToolTipText("Precedente");
		but_prev.setActiveInNavigating(true);
		but_prev.setFocusable(false);
		but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
		but_prev.setName("but_prev");
		but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
		main_ToolBar.add(but_prev);

		but_next.setIcon(RetrieveIcon("next_24"));
		but_next.setToolTipText("Successivo");
		but_next.setActiveInNavigating(true);
		but_next.setFocusable(false);
		but_next.setHorizontalTextPosition(SwingConstants.CENTER);
		but_next.setName("but_next");
		but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
		main_ToolBar.add(but_next);

		but_end.setIcon(RetrieveIcon("last_24"));
		but_end.setToolTipText("Fine");
		but_end.setActiveInNavigating(true);
		but_end.setFocusable(false);
		but_end.setHorizontalTextPosition(SwingConstants.CENTER);
		but_end.setName("but_end");
		but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
		main_ToolBar.add(but_end);

		but_delete.setIcon(RetrieveIcon("trash_24"));
		but_delete.setToolTipText("Elimina");
		but_delete.setActiveInNavigating(true);
		but_delete.setFocusable(false);
		but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
		but_delete.setName("but_delete");
		but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
		main_ToolBar.add(but_delete);

		but_undo.setIcon(RetrieveIcon("esci_24"));
		but_undo.setToolTipText("Annulla");
		// Undo is flagged for editing and searching, the same two modes in which save or launch
		// are flagged.
		but_undo.setActiveInEditing(true);		
		but_undo.setActiveInSearching(true);		
		but_undo.setFocusable(false);
		but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
		but_undo.setName("but_undo");
		but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
		main_ToolBar.add(but_undo);

		// Exit carries all four flags, so ButtonManager enables it in every mode and ButtonNoItems
		// enables it too.
		this.but_exit.setIcon(RetrieveIcon("LogOut_24x24"));
		this.but_exit.setToolTipText("Esci");
		this.but_exit.setActiveInEditing(true);		
		this.but_exit.setActiveInNavigating(true);		
		this.but_exit.setActiveInSearching(true);		
		this.but_exit.setActiveNoItem(true);		
		this.but_exit.setFocusable(false);
		this.but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
		this.but_exit.setName("but_exit");
		this.but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.main_ToolBar.add(this.but_exit);

		// AziendaLabel asks for 16 x 16, but the status layout below fixes its width at 199.
		this.AziendaLabel.setMaximumSize(new Dimension(16, 16));
		this.AziendaLabel.setMinimumSize(new Dimension(16, 16));
		this.AziendaLabel.setPreferredSize(new Dimension(16, 16));

		this.label_wait.setHorizontalAlignment(SwingConstants.LEFT);
		// Loads attesa.gif rather than a png, and the label starts hidden inside the hidden status
		// strip.
		this.label_wait.setIcon(RetrieveIcon("attesa","gif"));
		this.label_wait.setMaximumSize(new Dimension(16, 16));
		this.label_wait.setMinimumSize(new Dimension(16, 16));
		this.label_wait.setPreferredSize(new Dimension(16, 16));
		this.label_wait.setVisible(false);

		// Horizontally: container gap, AziendaLabel fixed at 199, a gap preferring 277 that may
		// grow, label_wait at its preferred 16, container gap; 199 + 277 + 16 = 492 plus the two
		// container gaps comes to about the 512 width.
		GroupLayout statusPanelLayout = new GroupLayout(this.statusPanel);
		this.statusPanel.setLayout(statusPanelLayout);
		statusPanelLayout
				.setHorizontalGroup(statusPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								Alignment.TRAILING,
								statusPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(
												this.AziendaLabel,
												GroupLayout.PREFERRED_SIZE,
												199,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												ComponentPlacement.RELATED,
												277, Short.MAX_VALUE)
										.addComponent(
												this.label_wait,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		// Vertically both labels sit on the top line at preferred size, with an open-ended gap
		// beneath them.
		statusPanelLayout
				.setVerticalGroup(statusPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								statusPanelLayout
										.createSequentialGroup()
										.addGroup(
												statusPanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																this.label_wait,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																this.AziendaLabel,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// The content pane stacks the toolbar, a gap preferring 327 that can grow and the 19-high
		// status strip; horizontally the toolbar is fixed at 512 and the strip stretches to the
		// frame width.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addComponent(this.main_ToolBar, GroupLayout.PREFERRED_SIZE,
						512, GroupLayout.PREFERRED_SIZE)
				.addComponent(this.statusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE));
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(this.main_ToolBar,
										GroupLayout.PREFERRED_SIZE, 38,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED,
										327, Short.MAX_VALUE)
								.addComponent(this.statusPanel,
										GroupLayout.PREFERRED_SIZE, 19,
										GroupLayout.PREFERRED_SIZE)));

		// pack sizes the frame to the layout's preferred size but no smaller than the 512 x 384
		// minimum, and setResizable(false) keeps that size.
		pack();
	}

	/**
	 * Sets each toolbar button's enabled state from the flag matching stato: 0 navigating, 1
	 * editing, 2 searching; any other value leaves every button as it is.
	 */
	public void ButtonManager(int stato) {
		for (Component tmp : this.main_ToolBar.getComponents()) {
			// The cast relies on every toolbar child being a cybToolBarButton, which holds because
			// initComponents and addToolBarButton add nothing else; another kind of component here
			// would raise ClassCastException.
			cybToolBarButton button = (cybToolBarButton)tmp;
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
			}
		}
	}
	
	/**
	 * Appends the button after exit with flags taken from modes by the cybToolBarButton
	 * constructor; its enabled state follows those flags only at the next ButtonManager or
	 * ButtonNoItems call.
	 */
	public void addToolBarButton(String nome, String modes, String icon, String toolTip) {
		cybToolBarButton but_tmp = new cybToolBarButton(nome, modes);
		// The name decides routing in actionPerformed: a name equal to a built-in button's name,
		// such as "but_save", fires that button's event, and any other name fires
		// fireEventButtonPressed.
		but_tmp.setName(nome);
		but_tmp.setIcon(RetrieveIcon(icon));
		but_tmp.setToolTipText(toolTip);		
		but_tmp.setFocusable(false);
		but_tmp.setHorizontalTextPosition(SwingConstants.CENTER);
		but_tmp.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_tmp.addActionListener(this);
		this.main_ToolBar.add(but_tmp);
	}
	
	/**
	 * Disables begin and prev only; call it after ButtonManager, since a later ButtonManager call
	 * sets them again from their navigation flags.
	 */
	public void NavButtonFirst() {
		this.but_begin.setEnabled(false);
		this.but_prev.setEnabled(false);
	}
	
	/**
	 * Same ordering rule as NavButtonFirst, applied to next and end.
	 */
	public void NavButtonLast() {
		this.but_next.setEnabled(false);
		this.but_end.setEnabled(false);
	}

	/**
	 * Enables only buttons that carry the no-item flag, which among the built-ins are new and
	 * exit; the cast follows the same rule as in ButtonManager.
	 */
	public void ButtonNoItems() {
		for (Component tmp : this.main_ToolBar.getComponents()) {
			cybToolBarButton button = (cybToolBarButton)tmp;
			button.setEnabled(button.getActiveNoItem());
		}
	}
	
	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		// Builds and shows the frame on the event dispatch thread, where Swing components are
		// meant to be created.
		EventQueue.invokeLater(new Runnable() {  
			public void run() {
				new cybForm().setVisible(true);
			}  
		});
	}
	
	/**
	 * Returns the global current look and feel, which is the Windows one only if the constructor's
	 * setLookAndFeel call succeeded.
	 */
	public LookAndFeel getLookNFeel() {
		return UIManager.getLookAndFeel();
	}

	
	/**
	 * Defaults the extension to png, so "new_24" becomes the file name "new_24.png".
	 */
	public ImageIcon RetrieveIcon(String icon) {
		return RetrieveIcon(icon, "png");
	}
	
	/**
	 * ImageIcon takes the name as a file path relative to the working directory, not a classpath
	 * resource; a missing file gives an icon with no image rather than an exception.
	 */
	public ImageIcon RetrieveIcon(String icon, String ext) {
		return new ImageIcon(icon.concat(".").concat(ext));
	}
	
    /**
     * EventListenerList does not skip duplicates, so a listener added twice receives each event
     * twice.
     */
    public void addToolBarEventListener(cybToolBarEventListener listener) {
        listenerList.add(cybToolBarEventListener.class, listener);
    }

    /**
     * Removes one registration, so a listener added twice still gets events after a single call.
     */
    public void removeToolBarEventListener(cybToolBarEventListener listener) {
        listenerList.remove(cybToolBarEventListener.class, listener);
    }

    /**
     * Each fireEvent method follows this pattern: the array holds class and listener in
     * alternating slots, so i steps by two, checks the class slot and calls the listener in slot
     * i+1, in registration order.
     */
    private void fireEventNew(cybToolBarEvent event) {
        // The array is taken once, so a listener added or removed during dispatch does not change
        // who receives this event.
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventNew(event);
            }
        }
    }
    
    private void fireEventEdit(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventEdit(event);
            }
        }
    }
    
    private void fireEventSave(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventSave(event);
            }
        }
    }
    
    private void fireEventPrint(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventPrint(event);
            }
        }
    }
    
    private void fireEventSearch(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventSearch(event);
            }
        }
    }
    
    private void fireEventLaunch(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventLaunch(event);
            }
        }
    }
    
    private void fireEventBegin(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventBegin(event);
            }
        }
    }
    
    private void fireEventPrev(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventPrev(event);
            }
        }
    }
    
    private void fireEventNext(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventNext(event);
            }
        }
    }
    
    private void fireEventEnd(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventEnd(event);
            }
        }
    }
    
    private void fireEventUndo(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventUndo(event);
            }
        }
    }
    
    private void fireEventDelete(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventDelete(event);
            }
        }
    }
    
    private void fireEventExit(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventExit(event);
            }
        }
    }

    /**
     * Fired for any toolbar button whose name matches none of the thirteen built-in names, which
     * covers buttons from addToolBarButton.
     */
    private void fireEventButtonPressed(cybToolBarEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i+=2) {
            if (listeners[i]==cybToolBarEventListener.class) {
                ((cybToolBarEventListener)listeners[i+1]).cybToolBarEventButtonPressed(event);
            }
        }
    }

    /**
     * Its children are exactly the buttons that ButtonManager and ButtonNoItems iterate over.
     */
    private JToolBar main_ToolBar;
    private JPanel statusPanel;
    /**
     * Callers can toggle the wait icon through this field, but it shows only when statusPanel is
     * also visible, and the constructor hides statusPanel.
     */
    public JLabel label_wait;
    
	/**
	 * Compares the source button's name with each built-in name in order and returns after the
	 * first match; clicks from sources that are not cybToolBarButton are ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof cybToolBarButton) {
			cybToolBarButton tmp = (cybToolBarButton)e.getSource();
			// Every button must have a name, because getName on the source is called directly; all
			// buttons built in this class get one.
			if (tmp.getName().equals(this.but_new.getName())) {
				fireEventNew(new cybToolBarEvent(tmp));
				return;
			} else if (tmp.getName().equals(this.but_edit.getName())) {
				fireEventEdit(new cybToolBarEvent(tmp));
				return;
			} else if (tmp.getName().equals(this.but_save.getName())) {
				fireEventSave(new cybToolBarEvent(tmp));
				return;
			} else if (tmp.getName().equals(this.but_print.getName())) {
				fireEventPrint(new cybToolBarEvent(tmp));
				return;
			} else if (tmp.getName().equals(this.but_search.getName())) {
				fireEventSearch(new cybToolBarEvent(tmp));
				return;
			} else if (tmp.getName().equals(this.but_launch.getName())) {
				fireEventLaunch(new cybToolBarEvent(tmp));
				return;
			} else if (tmp.getName().equals(this.but_begin.getName())) {
				fireEventBegin(new cybToolBarEvent(tmp));
				return;
			} else if (tmp.getName().equals(this.but_prev.getName())) {
				fireEventPrev(new cybToolBarEvent(tmp));
				return;
			} else if (tmp.getName().equals(this.but_next.getName())) {
				fireEventNext(new cybToolBarEvent(tmp));
				return;
			} else if (tmp.getName().equals(this.but_end.getName())) {
				fireEventEnd(new cybToolBarEvent(tmp));
				return;
			} else if (tmp.getName().equals(this.but_undo.getName())) {
				fireEventUndo(new cybToolBarEvent(tmp));
				return;
			} else if (tmp.getName().equals(this.but_delete.getName())) {
				fireEventDelete(new cybToolBarEvent(tmp));
				return;
			} else if (tmp.getName().equals(this.but_exit.getName())) {
				fireEventExit(new cybToolBarEvent(tmp));
				return;
			} else {
				// A button added as "export", for example, yields a cybToolBarEvent carrying that
				// button, passed to cybToolBarEventButtonPressed.
				fireEventButtonPressed(new cybToolBarEvent(tmp));
				return;
			}
		}
	}

}
