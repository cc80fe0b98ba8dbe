/*
 * A JTextPane that moves focus itself on Tab and Shift+Tab, draws a rounded or red error border on
 * the JScrollPane two levels up its parent chain, tints itself while focused, and tracks whether
 * the user changed the text since the last setText. Focus targets come from the nearest showing,
 * focusable, enabled focus-cycle root and its traversal policy, with special cases for DATA/COMBO
 * panels, BUT_DATA labels and cybTable targets. The error state is shared through errore,
 * defaultBackground and defaultBackground2. setErrors, setEditable, setEnabled and setWhite write
 * these fields, and focusGained and focusLost read them. The border methods cast
 * getParent().getParent() to JScrollPane, so the pane must already sit inside a scroll pane's
 * viewport when they run.
 */
package torrelor.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class cybTextPane extends JTextPane implements KeyListener, FocusListener, cybComponentsFunctions {
	/*
	 * Conteine funzionalità base comuni a tutti i componenti: 1 - etichetta
	 * univoca identificatrice 2 - parametro che identifica lo stato
	 * enabled/disabled in caso di navigazione tra i record del database 3 -
	 * parametro che identifica lo stato enabled/disabled in caso di edit del
	 * record del database 4 - parametro che identifica lo stato
	 * enabled/disabled in caso di ricerca nel database 5 - parametro che
	 * indentifica l'abilitazione del cambiamento sfondo al focus 6 - colore
	 * dello sfondo quando è in focus sfondo bianco x abilitazione 7 - parametro
	 * che indentifica l'abilitazione del cambiamento del carattere al focus 8 -
	 * colore del carattere quando è in focus 9 - bordo arrotondato 10 - raggio
	 * 11 - oggetto Border applicato 12 - errore 13 - colore sfondo di base
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Identifier returned by getID and replaced by setID.
	 */
	private String ID;
	private String oldText;
	private boolean enabledInNavigating = false;
	private boolean enabledInEditing = true;
	private boolean enabledInSearching = false;
	private boolean focusableBackground = true;
	private boolean focusableForeground = false;
	private boolean isRoundedBorded = true;
	/**
	 * Reset to false by setText and recomputed by keyReleased; isTextChanged reports it.
	 */
	private boolean isTextChanged = false;
	/**
	 * Only read and written through getCatchTAB and setCatchTAB in this class.
	 */
	private boolean catchTAB = false;
	/**
	 * Background saved on the first focus gain while focusableBackground is true, and overwritten
	 * by setInError; null means nothing has been captured yet. setErrors clears it while the pane
	 * is focused, so the next focusGained captures it again.
	 */
	private Color defaultBackground = null;
	private Color defaultForeground;
	private Color focusedBackground = Color.decode("#FFFFE0");
	private Color focusedForeground = Color.BLACK;
	private Color light_red = Color.decode("#FFCCCC");
	private Color red = Color.RED;
	private int radius = 6;
	/**
	 * The normal and error borders are both built from radius, and setRadius rebuilds them
	 * together so they keep the same shape.
	 */
	private Border bord = new RoundedBorder(radius);
	private Border errorBorder = new RoundedBorder(radius, red);
	/**
	 * Background from before the first setErrors(true), captured once and cleared again by
	 * setErrors(false).
	 */
	private Color defaultBackground2 = null;
	private int errore = 0; // 0=no errori - 1=con errori

	/**
	 * Costruttori
	 */
	public cybTextPane() {
		this("");
	}

	public cybTextPane(String id) {
		this(id, "");
	}

	public cybTextPane(String id, String text) {
		this(id, text, true, false);
	}

	public cybTextPane(String id, String text, boolean fbg, boolean ffg) {
		this.ID = id;
		// Runs before the listeners are added; setText also makes the initial text the baseline,
		// so it never counts as a change.
		setText(text);
		this.focusableBackground = fbg;
		this.focusableForeground = ffg;
		this.addKeyListener(this);
		this.addFocusListener(this);
		// With AWT traversal keys off, Tab reaches the key listener below instead of moving focus,
		// and Shift+Tab reaches the input-map binding.
		this.setFocusTraversalKeysEnabled(false);
		this.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

		getDocument().addDocumentListener(new DocumentListener() {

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

		new AbstractAction("Move Focus Forwards") {
			@Override
			public void actionPerformed(ActionEvent ae) {
			}
		};

		AbstractAction prevFocusAction = new AbstractAction(
				"Move Focus Backwards") {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// Climbs past focus-cycle roots that are hidden, unfocusable or disabled, until a
				// usable root is found or the chain ends with null.
				Container c = getFocusCycleRootAncestor();
				Component prevFocusComponent = (Component) ae.getSource();
				while (c != null
						&& (!c.isShowing() || !c.isFocusable() || !c
								.isEnabled())) {
					prevFocusComponent = c;
					c = prevFocusComponent.getFocusCycleRootAncestor();
				}

				if (c != null) {
					FocusTraversalPolicy policy = c
							.getFocusTraversalPolicy();
					// The policy is asked for the component before the event source inside root c.
					Component toFocus = policy.getComponentBefore(c,
							(Component) ae.getSource());

					// A label named BUT_DATA is not a stop: focus passes one step further back
					// from it.
					if (toFocus instanceof JLabel
							&& "BUT_DATA".equals(toFocus.getName())) {
						toFocus.transferFocusBackward();
						return;
					}

					// Backward entry into a table lands on its last row, in the rightmost cell of
					// that row that is editable.
					if (toFocus instanceof cybTable) {
						((cybTable) toFocus).requestFocusInWindow();
						int j = 99;
						boolean ferma = false;
						// Scans the columns from last to first, and ferma keeps only the first
						// hit. Example: with 4 columns where only columns 1 and 2 are editable in
						// the last row, j becomes 2. With no rows the loop does not run, and j
						// keeps 99 unused.
						for (int i = ((cybTable) toFocus).getColumnCount() - 1; i >= 0 && ((cybTable) toFocus).getRowCount() > 0; i--) {
							if (((cybTable) toFocus).isCellEditable(
									((cybTable) toFocus).getRowCount() - 1, i)
									&& !ferma) {
								j = i;
								ferma = true;
							}
						}
						if (ferma) {
							((cybTable) toFocus).setColumnSelectionInterval(j,
									j);
						}
						// On an empty table the last-row index would be -1, so the row selection
						// is skipped.
						if (((cybTable) toFocus).getRowCount() > 0)
						((cybTable) toFocus).setRowSelectionInterval(
								((cybTable) toFocus).getRowCount() - 1,
								((cybTable) toFocus).getRowCount() - 1);
						return;
					}

				}

				// Default path: focus goes to the component that prePreviousFocusHelper finds
				// relative to this pane.
				prePreviousFocusHelper().requestFocusInWindow();
			}

		};
		// The action's NAME is the key shared by the input map and the action map, which links
		// Shift+TAB to prevFocusAction.
		getInputMap(WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("shift TAB"),
				prevFocusAction.getValue(AbstractAction.NAME));
		getActionMap().put(prevFocusAction.getValue(AbstractAction.NAME),
				prevFocusAction);
		setFocusTraversalKeysEnabled(false);

		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Shift+Tab also reports '\t' as its key char, so this branch runs for it too;
				// only a plain Tab is consumed below.
				if (e.getKeyChar() == '\t') {

					boolean bool = false;
					Component cmp = preNextFocusHelper();
					// A JPanel whose first child is a JTextField named DATA or COMBO gets focus
					// sent to that inner field instead of to the panel.
					if (cmp instanceof JPanel
							&& ((JPanel) cmp).getComponent(0) instanceof JTextField
							&& ("DATA".equals(((JTextField) ((JPanel) cmp).getComponent(0))
									.getName()) || "COMBO".equals(((JTextField) ((JPanel) cmp)
									.getComponent(0)).getName()))) {
						((JTextField) ((JPanel) cmp).getComponent(0))
								.requestFocusInWindow();
						bool = true;
					}

					/*
					 * Se il passaggio è su una JTable allora setto la selezione
					 * sulla cella 0
					 */
					if (cmp instanceof cybTable && ((cybTable) cmp).getRowCount() > 0) {
						((cybTable) cmp).setColumnSelectionInterval(0, 0);
						((cybTable) cmp).setRowSelectionInterval(0, 0);
					}

					// Otherwise the next component itself gets focus. A cybTable reached this way
					// has already had cell (0,0) selected.
					if (!bool) {
						preNextFocusHelper().requestFocusInWindow();
					}

					/*
					 * consuma false solo se è stato premuto shift + TAB
					 */
					if (!e.isShiftDown()) {
						e.consume();
					}
				}
			}
		});
	}

	/**
	 * Climbs from this pane's focus-cycle root while the root is hidden, unfocusable or disabled,
	 * remembering the last skipped root. The policy is then asked for the component after that
	 * root in the outer cycle. A null answer falls back to the root's default component, and the
	 * method returns null when no usable root exists.
	 */
	public Component preNextFocusHelper() {
		Container c = getFocusCycleRootAncestor();
		Component prevFocusComponent = this;
		while (c != null
				&& (!c.isShowing() || !c.isFocusable() || !c.isEnabled())) {
			prevFocusComponent = c;
			c = prevFocusComponent.getFocusCycleRootAncestor();
		}

		if (c != null) {
			FocusTraversalPolicy policy = c.getFocusTraversalPolicy();
			Component toFocus = policy.getComponentAfter(c,
					prevFocusComponent);
			if (toFocus == null) {
				toFocus = policy.getDefaultComponent(c);
			}
			return toFocus;
		} else {
			return null;
		}
	}

	/**
	 * Mirror of preNextFocusHelper using getComponentBefore. The same climb applies, with the same
	 * default-component fallback and the same null result when no usable root is found.
	 */
	public Component prePreviousFocusHelper() {
		Container c = getFocusCycleRootAncestor();
		Component prevFocusComponent = this;
		while (c != null
				&& (!c.isShowing() || !c.isFocusable() || !c.isEnabled())) {
			prevFocusComponent = c;
			c = prevFocusComponent.getFocusCycleRootAncestor();
		}

		if (c != null) {
			FocusTraversalPolicy policy = c.getFocusTraversalPolicy();
			Component toFocus = policy.getComponentBefore(c,
					prevFocusComponent);

			if (toFocus == null) {
				toFocus = policy.getDefaultComponent(c);
			}
			return toFocus;
		} else {
			return null;
		}
	}

	/**
	 * grafica
	 */
	public void SetBorder() {
		((JScrollPane) getParent().getParent()).setBorder(bord);
	}

	/**
	 * funzionalita' implementata da cybComponentsFunctions
	 */
	public void setID(String id) {
		this.ID = id;
	}

	@Override
	public String getID() {
		return ID;
	}

	@Override
	public void setRadius(int r) {
		// Rebuilds both borders with the new radius and reapplies the current rounded setting, so
		// the scroll pane shows the new shape at once.
		radius = r;
		bord = new RoundedBorder(radius);
		errorBorder = new RoundedBorder(radius, red);
		roundedBorded(isRoundedBorded);
	}

	@Override
	public int getRadius() {
		return radius;
	}

	/**
	 * grafica
	 */
	public void roundedBorded(boolean b) {
		// When false, the scroll pane gets this text pane's own border, as returned by
		// super.getBorder().
		if (b) {
			((JScrollPane) getParent().getParent()).setBorder(bord);
		} else {
			((JScrollPane) getParent().getParent())
					.setBorder(super.getBorder());
		}
		isRoundedBorded = b;
	}

	/**
	 * grafica
	 */
	public void setInError() {
		// Overwrites defaultBackground with the current colour, so setInOK restores exactly this
		// value.
		defaultBackground = getBackground();
		setBackground(light_red);
		if (isRoundedBorded) {
			setBorder(errorBorder);
		}
	}

	/**
	 * grafica
	 */
	public void setInOK() {
		setBackground(defaultBackground);
		roundedBorded(isRoundedBorded);
	}

	/**
	 * funzionalita' implementata da cybComponentsFunctions e grafica
	 */
	@Override
	public void setErrors(boolean b) {
		// Focus is first moved to the parent, so the focused tint is not what gets saved as the
		// background.
		if (hasFocus() && getParent() != null) {
			getParent().requestFocusInWindow();
			getParent().requestFocus();
		}
		// Focus requests are asynchronous, so the pane can still report focus here. The saved
		// colours are put back and cleared, and the next focusGained captures fresh ones.
		if (hasFocus()) { 
			super.setBackground(defaultBackground);
			super.setForeground(defaultForeground);
			defaultBackground = null;
			defaultForeground = null;
		}
		if (b) {
			if (defaultBackground2 == null) // set true 1 sola volta
				defaultBackground2 = getBackground();
			setBackground(light_red);
			if (isRoundedBorded)
				((JScrollPane) getParent().getParent()).setBorder(errorBorder);
			// errore is 1 from here on; focusGained and focusLost then skip saving colours and use
			// the error look.
			errore = 1;
		} else {
			if (defaultBackground2 == null)
				super.setBackground(getBackground());
			else
				super.setBackground(defaultBackground2);
			defaultBackground2 = null;
			// Ends with a null background, so the pane inherits its parent's colour after an error
			// is cleared.
			super.setBackground(null);
			roundedBorded(isRoundedBorded);
			errore = 0;
		}
		// An error makes the pane focusable; clearing it leaves an enabled, editable pane
		// focusable.
		setFocusable(b || (isEnabled() && isEditable()));
	}

	/**
	 * funzionalita' implementata da cybComponentsFunctions e grafica
	 */
	@Override
	public void setEditable(boolean statoEdit) {
		// The true branch makes the pane, its viewport and its scroll pane white, and setWhite
		// also clears errore. The false branch clears the error state through setErrors(false),
		// then makes the pane unfocusable and clears the backgrounds. The empty catches cover a
		// missing parent or a grandparent that is not a JScrollPane.
		super.setEditable(statoEdit);
		if (statoEdit) {
			setBackground(Color.white);
			setWhite();
			setFocusable(true);
			setBackground(Color.white);
			try {
				((JScrollPane) getParent().getParent())
						.setBackground(Color.white);
			} catch (Exception e) {
			}
			try {
				getParent().setBackground(Color.white);
			} catch (Exception e) {
			}
		} else {
			setBackground(defaultBackground);
			setErrors(false);
			// Runs after setErrors(false), so it overrides the setFocusable value that setErrors
			// chose.
			setFocusable(false);
			setBackground(null);
			try {
				((JScrollPane) getParent().getParent()).setBackground(null);
			} catch (Exception e) {
			}
			try {
				getParent().setBackground(null);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * funzionalita' implementata da cybComponentsFunctions e grafica
	 */

	@Override
	public void setEnabled(boolean statoEdit) {

		// Same sequence as setEditable, driven by the enabled state instead of the editable state.
		super.setEnabled(statoEdit);
		if (statoEdit) {
			setBackground(Color.white);
			setWhite();
			setFocusable(true);
			setBackground(Color.white);
			try {
				((JScrollPane) getParent().getParent())
						.setBackground(Color.white);
			} catch (Exception e) {
			}
			try {
				getParent().setBackground(Color.white);
			} catch (Exception e) {
			}
		} else {
			setBackground(defaultBackground);
			setErrors(false);
			// Overrides the setFocusable value chosen inside setErrors(false) just above.
			setFocusable(false);
			setBackground(null);
			try {
				((JScrollPane) getParent().getParent()).setBackground(null);
			} catch (Exception e) {
			}
			try {
				getParent().setBackground(null);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void setEnabledInNavigating(boolean b) {
		enabledInNavigating = b;
	}

	@Override
	public boolean getEnabledInNavigating() {
		return enabledInNavigating;
	}

	@Override
	public void setEnabledInEditing(boolean b) {
		enabledInEditing = b;
	}

	@Override
	public boolean getEnabledInEditing() {
		return enabledInEditing;
	}

	@Override
	public void setEnabledInSearching(boolean b) {
		enabledInSearching = b;
	}

	@Override
	public boolean getEnabledInSearching() {
		return enabledInSearching;
	}

	public void setFocusableBackground(boolean b) {
		focusableBackground = b;
	}

	public boolean getFocusableBackground() {
		return focusableBackground;
	}

	public void setBackgroundOnFocus(Color c) {
		focusedBackground = c;
	}

	public Color getBackgroundOnFocus() {
		return focusedBackground;
	}

	public void setFocusableForeground(boolean b) {
		focusableForeground = b;
	}

	public boolean getFocusableForeground() {
		return focusableForeground;
	}

	public void setForegroundOnFocus(Color c) {
		focusedForeground = c;
	}

	public Color getForegroundOnFocus() {
		return focusedForeground;
	}

	public void setCatchTAB(boolean b) {
		catchTAB = b;
	}

	public boolean getCatchTAB() {
		return catchTAB;
	}

	public boolean isTextChanged() {
		return isTextChanged;
	}

	/**
	 * ogni volta che viene settato il testo resetto il isTextChanged
	 *
	 * @param text
	 *            - il testo
	 */
	@Override
	public void setText(String text) {
		// oldText is the baseline that keyReleased compares against to set isTextChanged.
		oldText = text;
		isTextChanged = false;
		super.setText(text);

	}

	/**
	 * Both branches return escaped text, because getText() already replaces '&'. For example,
	 * "a&b" gives "a%26b" whether escape is true or false.
	 */
	public String getText(boolean escape) {
		if (escape)
			return getText().replace("&", "%26");
		return getText();
	}

	@Override
	public String getText() {
		// Every '&' becomes "%26", so the result can be longer than the document: "a&b" (3 chars)
		// returns "a%26b" (5 chars). keyReleased therefore compares the raw super.getText()
		// against oldText.
		return super.getText().replace("&", "%26");
	}

	/**
	 * methodi implementati da FocusListener e KeyListener
	 */
	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (isEnabled() && isEditable()) {
			// The changed flag is recomputed on each released key, after the key has changed the
			// text, and only while the pane is both enabled and editable.
			isTextChanged = !super.getText().equals(oldText);
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		// Without an error, focus selects all the text and saves the default colours on the first
		// focus only, then applies the focused colours.
		if (errore != 1) { // se non c'e' un errore
			if (isEditable() && isEnabled()) {
				setSelectionStart(0); // seleziona tutto
				setSelectionEnd(getText().length());
				if (focusableBackground) {
					if (defaultBackground == null)
						defaultBackground = getBackground(); // salva il colore
																// di default
					setBackground(focusedBackground);
				}
				if (focusableForeground) {
					if (defaultForeground == null)
						defaultForeground = getForeground(); // salva il colore
																// di default
					setForeground(focusedForeground);
				}
			}
		} else { // con errore
			// With an error, focus still selects all the text and tints the background, but no
			// default colour is saved.
			if (isEditable() && isEnabled()) {
				setSelectionStart(0); // seleziona tutto
				setSelectionEnd(getText().length());
				setBackground(focusedBackground);
			}

		}

	}

	@Override
	public void focusLost(FocusEvent e) {

		// Nothing changes on focus loss for a disabled or read-only pane.
		if (isEditable() && isEnabled()) {

			if (errore != 1) {
				setBackground(Color.white);
				if (isRoundedBorded)
					((JScrollPane) getParent().getParent()).setBorder(bord);
			} else {
				// In error state, non-empty text restores the white background and normal border
				// while errore stays 1. Empty text keeps the red background and the error border.
				if (!(getText().equals(""))) {
					setBackground(Color.white);
					((JScrollPane) getParent().getParent()).setBorder(bord);
				} else {
					setBackground(light_red);
					((JScrollPane) getParent().getParent())
							.setBorder(errorBorder);
				}
			}
		}

	}

	/**
	 * funzionalita' implementata da cybComponentsFunctions e grafica
	 */
	@Override
	public void setWhite() {
		// Clears the error flag and makes the pane focusable again; defaultBackground2 is left as
		// it is.
		setBackground(Color.white);
		if (isRoundedBorded)
			((JScrollPane) getParent().getParent()).setBorder(bord);
		errore = 0;
		setFocusable(true);
	}

}
