/*
 * Extends JTextField with focus colouring, an error look, optional numeric formatting and a length
 * cap. The constructor registers the field as its own key and focus listener. When asked, it binds
 * TAB and shift TAB to actions that find the next or previous component through preNextFocusHelper
 * and prePreviousFocusHelper. focusGained selects all text and applies the focused colours, saving
 * the originals in defaultBackground and defaultForeground; focusLost formats numeric text,
 * restores white or the error look, then calls checkValue. setText records oldText so keyReleased
 * can set isTextChanged, the errore flag from setErrors steers both focus handlers, and while
 * TableContainer is set both handlers skip their normal work.
 */
package torrelor.swing;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;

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

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class cybTextField extends JTextField implements KeyListener, FocusListener, cybComponentsFunctions {
	private static final long serialVersionUID = 1L;

	private String ID;
	/**
	 * Text as last passed to setText; keyReleased compares the live text with it.
	 */
	private String oldText;
	
	/**
	 * Nothing in this class reads these flags except their own getters.
	 */
	private boolean enabledInNavigating = false, enabledInEditing = true, enabledInSearching = false;
	/**
	 * Decide whether focusGained applies focusedBackground and focusedForeground; the
	 * five-argument constructor sets them from fbg and ffg.
	 */
	private boolean focusableBackground = true, focusableForeground = false;
	
	private boolean isRoundedBorded = true, isTextChanged = false, isNumeric = false;
	/**
	 * Colours saved before focusGained changes them; null means nothing is saved, and focusGained
	 * saves only into null, so repeated focus keeps the first original.
	 */
	private Color defaultBackground = null, defaultForeground = null;
	private Color focusedBackground = Color.decode("#FFFFE0"), focusedForeground = Color.BLACK, 
					light_red = Color.decode("#FFCCCC"), red = Color.RED;
	private int radius = 6;
	/**
	 * Both borders are built from radius, so setRadius must rebuild them; changing radius alone
	 * would leave the old borders in place.
	 */
	private Border bord = new RoundedBorder(radius), errorBorder = new RoundedBorder(radius, red);

	/**
	 * Background saved by setErrors(true) before it turns light red, restored and cleared by
	 * setErrors(false).
	 */
	private Color defaultBackground2 = null;
	/**
	 * 1 after setErrors(true), 0 after setErrors(false) or setWhite; both focus handlers branch on
	 * it.
	 */
	private int errore = 0;
	public boolean notCellTable = true;
	/**
	 * Read by focusLost only in the error state with non-empty text: true restores white, false
	 * keeps the error look.
	 */
	public boolean stato = true;
   /**
    * 0 means no limit; MaxLengthDocument enforces it.
    */
   private int maxLength=0;
	public cybTextField() {
		this("","");
	}
	
	public cybTextField(String id) {
		this("", id);
	}
	
	public cybTextField(String text,String id) {
		this(text, id, true, false, true);
	}
	
	public cybTextField(String text,String id, boolean focus) {
		this(text, id, true, false, focus);
	}

	public cybTextField(String text, String id, boolean fbg, boolean ffg, boolean focus) {
		// Field initialisers have already run, so notCellTable is true, but isNumeric is still
		// false, so formatText changes nothing here.
		this.setText(text);
		this.ID = id;
		this.focusableBackground = fbg;
		this.focusableForeground = ffg;
		this.setSize(19,19);
		roundedBorded(true);
		this.addKeyListener(this);
		this.addFocusListener(this);
		// Turns off the built-in TAB handling so the input map bindings below receive TAB and
		// shift TAB.
		this.setFocusTraversalKeysEnabled(false);
		this.setFont(new Font("DejaVu Serif",0,12));
		
		this.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {}
			public void removeUpdate(DocumentEvent e) {}
			public void changedUpdate(DocumentEvent e) {}
		});
		
		if(focus){
			final Action nextFocusAction = new AbstractAction("Move Focus Forwards") {
				private static final long serialVersionUID = 1L;
				
				 public void actionPerformed(ActionEvent evt) {
					 boolean bool = false;
					 Component toFocus = preNextFocusHelper();
					 // If the next component is a JPanel whose first child is a JTextField named
					 // DATA or COMBO, focus goes to that child instead of the panel; the panel
					 // must have at least one child.
					 if(toFocus instanceof JPanel && (((JPanel)toFocus).getComponent(0) instanceof JTextField && ("DATA".equals(((JTextField)((JPanel)toFocus).getComponent(0)).getName()) || "COMBO".equals(((JTextField)((JPanel)toFocus).getComponent(0)).getName())))){
						((JTextField)((JPanel)toFocus).getComponent(0)).requestFocusInWindow();
						bool = true;
					}
					// A non-empty cybTable gets its top-left cell selected; focus itself is
					// requested by the final step.
					if(toFocus instanceof cybTable && ((cybTable) toFocus).getRowCount() > 0){
						((cybTable) toFocus).setColumnSelectionInterval(0, 0);
						((cybTable) toFocus).setRowSelectionInterval(0, 0);
					}
					// Recomputes the next component rather than reusing toFocus, and runs only
					// when the panel case did not already move focus.
					if(!bool)preNextFocusHelper().requestFocusInWindow();
				}
			};

			Action prevFocusAction = new AbstractAction("Move Focus Backwards") {
				private static final long serialVersionUID = 1L;

				 public void actionPerformed(ActionEvent evt) {
					 Component toFocus = prePreviousFocusHelper();
					 // Going back into a table lands on its last row, in the right-most column
					 // editable on that row.
					 if(toFocus instanceof cybTable){
						 ((cybTable)toFocus).requestFocusInWindow();
						 // 99 is only a starting value; j is used only when ferma shows an
						 // editable column was found.
						 int j = 99;
						 boolean ferma = false;
						 // Walks columns from last to first and ferma keeps the first hit;
						 // example: 4 columns with 1 and 2 editable on the last row gives j = 2.
						 for(int i=(((cybTable)toFocus).getColumnCount()-1); i>=0 && ((cybTable)toFocus).getRowCount() > 0; i--){
							 if(((cybTable)toFocus).isCellEditable(((cybTable)toFocus).getRowCount()-1, i)&&!ferma){
								 j = i;
								 ferma = true;
							 }
						 }
						 if(ferma)((cybTable)toFocus).setColumnSelectionInterval(j, j);
						 
						 // With no rows nothing is selected, though the table has still been asked
						 // for focus.
						 if(((cybTable)toFocus).getRowCount() > 0)
							 ((cybTable)toFocus).setRowSelectionInterval(((cybTable)toFocus).getRowCount()-1,((cybTable)toFocus).getRowCount()-1);
					 }
					 else{
						((Component)evt.getSource()).transferFocusBackward();
					 }
				}
			};
			
			this.getInputMap(JComponent.WHEN_FOCUSED).put(
					KeyStroke.getKeyStroke("TAB"),
					nextFocusAction.getValue(Action.NAME)
			);
			
		   this.getActionMap().put(
		           nextFocusAction.getValue(Action.NAME),
		           nextFocusAction
		   );
			
		   this.getInputMap(JComponent.WHEN_FOCUSED).put(
		           KeyStroke.getKeyStroke("shift TAB"),
		           prevFocusAction.getValue(Action.NAME)
		   );
			
		   this.getActionMap().put(
		           prevFocusAction.getValue(Action.NAME),
		           prevFocusAction
		   );
		}
	}
	
	/**
	 * Climbs focus cycle roots until one is showing, focusable and enabled, moving comp up with it
	 * so the lookup is relative to the child inside that root. Asks that root's policy for the
	 * component after comp, falling back to its default component; returns null when no usable
	 * root exists.
	 */
	public Component preNextFocusHelper() {
		Container rootAncestor = getFocusCycleRootAncestor();
		Component comp = this;
		while (rootAncestor != null && (!(rootAncestor.isShowing() && rootAncestor.isFocusable() && rootAncestor.isEnabled()))) {
			comp = rootAncestor;
			rootAncestor = comp.getFocusCycleRootAncestor();
		}
		if (rootAncestor != null) {
			FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
			Component toFocus = policy.getComponentAfter(rootAncestor, comp);
			if (toFocus == null){
				toFocus = policy.getDefaultComponent(rootAncestor);
			}
			return toFocus;
		}
		return null;
	}
	
	/**
	 * Same climb as preNextFocusHelper, but asks the policy for the component before comp.
	 */
	public Component prePreviousFocusHelper() {
		Container rootAncestor = getFocusCycleRootAncestor();
		Component comp = this;
		while (rootAncestor != null && (!(rootAncestor.isShowing() && rootAncestor.isFocusable() && rootAncestor.isEnabled()))) {
			comp = rootAncestor;
			rootAncestor = comp.getFocusCycleRootAncestor();
		}
		if (rootAncestor != null) {
			FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
			Component toFocus = policy.getComponentBefore(rootAncestor, comp);
			if(toFocus == null){
				toFocus = policy.getDefaultComponent(rootAncestor);
			}
			return toFocus;
		}
		return null;
	}
	
	public void setID(String id) {
		this.ID = id;
	}
	
	public String getID(){
		return ID;
	}	
	
	/**
	 * The normal and the error border are both rebuilt with the new radius.
	 */
	public void setRadius(int r){
		this.radius = r;
		this.bord = new RoundedBorder(radius);
		this.errorBorder = new RoundedBorder(radius, red);
		// Re-applies the current border mode so the new normal border shows at once.
		roundedBorded(isRoundedBorded);
	}
	
	public int getRadius(){
		return this.radius;
	}

	/**
	 * Remembers the choice in isRoundedBorded, which setInError, setErrors and focus handling
	 * consult before showing the rounded error border.
	 */
	public void roundedBorded (boolean b){
		if(b)
			this.setBorder(bord);
		else
			this.setBorder(UIManager.getBorder("TextField.border"));
		isRoundedBorded = b;
	}
	
	/**
	 * Saves the current background for setInOK; calling it twice saves the light red itself, and
	 * setInOK then restores light red.
	 */
	public void setInError(){
		defaultBackground = this.getBackground();
		this.setBackground(light_red);
		if(isRoundedBorded)
			this.setBorder(errorBorder);	
	}

	public void setInOK(){
		this.setBackground(defaultBackground);	
		roundedBorded(isRoundedBorded);
	}

	@Override
	public void setEditable(boolean statoEdit){
		// Enabling editing clears the error state through setWhite; disabling restores
		// defaultBackground, which may be null, and runs setErrors(false).
		super.setEditable(statoEdit);
		if(statoEdit){
			this.setBackground(Color.white);
			this.setWhite();
			this.setFocusable(true);
		}
		else{
			this.setBackground(defaultBackground);
			this.setErrors(false);
			this.setFocusable(false);
		}
	}

	@Override
	public void setEnabled(boolean statoEdit){
		// Same effects as setEditable, applied on enable and disable.
		super.setEnabled(statoEdit);
		if(statoEdit){
			this.setBackground(Color.white);
			this.setWhite();
			this.setFocusable(true);
		}
		else{
			this.setBackground(defaultBackground);
			this.setErrors(false);
			this.setFocusable(false);
		}
	}

	public void setErrors(boolean b){
		// Hands focus to the parent before the colours change; focus requests may complete later,
		// so the next check can still see focus and roll back the focus colours.
		if(hasFocus() && getParent() != null){
			getParent().requestFocusInWindow();
			getParent().requestFocus();
		}
		if(hasFocus()){
			super.setBackground(defaultBackground);
			super.setForeground(defaultForeground);
			defaultBackground = null;
			defaultForeground = null;
		}
		if(b){
			// Saved only once, so repeated setErrors(true) calls keep the pre-error colour rather
			// than light red.
			if(defaultBackground2 == null)defaultBackground2 = this.getBackground();
			this.setBackground(light_red);
			if(isRoundedBorded)this.setBorder(errorBorder);
			errore = 1;
		}
		else {
			// With nothing saved, the current background is set again.
			if(defaultBackground2 == null)
				this.setBackground(getBackground());
			else
				this.setBackground(defaultBackground2);
			
			defaultBackground2 = null;
			this.roundedBorded(isRoundedBorded);
			errore = 0;
			super.setBackground(defaultBackground);
			super.setForeground(defaultForeground);
			// A null background lets the look-and-feel default apply, replacing the colours
			// restored just above.
			super.setBackground(null);
			defaultBackground = null;
		}
		// The field stays focusable only while in error.
		setFocusable(b);
	}

	public void setEnabledInNavigating(boolean b){
		enabledInNavigating = b;
	}
	public boolean getEnabledInNavigating(){
		return enabledInNavigating;
	}
	
	public void setEnabledInEditing(boolean b){
		enabledInEditing = b;
	}
	public boolean getEnabledInEditing(){
		return enabledInEditing;
	}
	
	public void setEnabledInSearching(boolean b){
		enabledInSearching = b;
	}
	public boolean getEnabledInSearching(){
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
	
	public void setNumericHandler(boolean b) {
		isNumeric = b;
		// Numeric mode also turns on formatText and the numeric check in isValueValid.
		if(b)this.setHorizontalAlignment(SwingConstants.RIGHT);
		else this.setHorizontalAlignment(SwingConstants.LEFT);
	}
	
	public boolean isNumericHandler() {
		return isNumeric;
	}
	
	public boolean isTextChanged() {
		return isTextChanged;
	}
	
	public void setText(String text) {
		oldText = text;
		// Text set here never counts as changed until the next key release compares it with
		// oldText.
		isTextChanged = false;
		super.setText(text);
		if(notCellTable)
		formatText();
		setCaretPosition(0);
	}
	
	public void setnotCellTable(boolean b){
		notCellTable = b;
	}
	public boolean getnotCellTable(){
		return notCellTable;
	}
	
	/**
	 * Runs only for numeric fields whose text passes isValueValid. Text that Float.parseFloat
	 * accepts goes to cybStr.formatNum. If formatNum throws, setText is called with cybStr.evalNum
	 * output and formats again. Unparseable text is passed through evalNum and then formatNum, and
	 * any failure there leaves 0,00.
	 */
	public void formatText(){
		if(isNumericHandler() && isValueValid()) {
			try {
				Float.parseFloat(getText());
				try{
					super.setText(cybStr.formatNum(getText())); 
				}catch (NumberFormatException nfe) {
					setText(cybStr.evalNum(getText()));
				}
			} catch (NumberFormatException e) {
				try{
					super.setText(cybStr.formatNum(cybStr.evalNum(getText())));
				} catch (Exception ex) {
					super.setText("0,00");
				}
			}
		}
	}
	
	public String getText(boolean escape) {
		if(escape){
			// For a non-numeric field getText has already replaced every &, so this replace then
			// changes nothing.
			return getText().replace("&", "%26");
		}
		return getText();
	}
	
	/**
	 * Non-numeric text comes back with & replaced by %26, so a&b gives a%26b; numeric text is
	 * returned raw.
	 */
	public String getText() {
		if(isNumericHandler()){
			return super.getText();
		}
		return super.getText().replace("&", "%26");
	}
	
	@Override
	public void keyTyped(KeyEvent e) {}
	
	@Override public void keyPressed(KeyEvent e) {}

	@Override
	public void keyReleased(KeyEvent e) {
		if(isEnabled() && isEditable()) {
			// Uses super.getText so the comparison is against the raw text; the escaped form would
			// differ from oldText whenever it holds &.
			isTextChanged = !super.getText().equals(oldText);
		}
	}
	
	@Override
	public void focusGained(FocusEvent e) {

		// While embedded in a table, focus passes straight to the parent and none of the colouring
		// below runs.
		if(TableContainer != null){
			getParent().requestFocus();
			getParent().requestFocusInWindow();
			return;
		}
		if(isEditable() && isEnabled()) {
			// Outside the error state the original colours are saved once and the focus colours
			// applied; in error only the background changes and nothing is saved.
			if(errore != 1){
				if(isEditable() && isEnabled()){

					// Selects the whole text so typing replaces it.
					this.setSelectionStart(0);
					this.setSelectionEnd(this.getText().length());

					if(focusableBackground){
						if(defaultBackground == null)
							defaultBackground = this.getBackground();
						this.setBackground(focusedBackground);
					}

					if(focusableForeground){
						if(defaultForeground == null)
							defaultForeground = this.getForeground();
						this.setForeground(focusedForeground);
					}
				}
			} 
			else {
				if(isEditable() && isEnabled()){
					this.setSelectionStart(0);
					this.setSelectionEnd(this.getText().length());
					this.setBackground(focusedBackground);
				}
			}
		}
	}

	/**
	 * checkValue clears this while its message is up, so focus events raised meanwhile skip the
	 * check instead of reporting again.
	 */
	public boolean checkIfNumericValid = true;
	public boolean isValueValid(){
		// Empty text passes, as does any text when the check is off or the field is not numeric.
		if(checkIfNumericValid && isNumeric && !getText().equals("")) {
			try {
				Float.parseFloat(getText());
			} 
			catch (NumberFormatException e) {
				// Text that fails direct parsing passes if cybStr.evalNum output parses; any
				// exception from either step makes it invalid.
				try{
					Float.parseFloat(cybStr.evalNum(getText()));
				} catch (Exception ex) {
						return false;
				}
			}
		}
		return true;
	}

	public boolean checkValue(){
		// Only editable fields are checked. On failure the field is focused and shown in error
		// before and after cybMessage.MSGBASE, and false is returned.
		if(checkIfNumericValid && isEditable() && !isValueValid()){
			checkIfNumericValid = false;
			this.requestFocusInWindow();
			this.setError();
			cybMessage.MSGBASE(this,"Numero non valido");
			this.requestFocusInWindow();
			this.setError();	
			checkIfNumericValid=true;
			return false;
		}
		return true;
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Inside a table nothing runs, not even checkValue.
		if(TableContainer != null){
			return;
		}
		if(isEditable() && isEnabled()) {

			// Outside error the text is formatted and the normal look restored; in error, empty
			// text keeps the error look and non-empty text follows stato.
			if(errore != 1){
				formatText();

				this.setBackground(Color.white);
				this.setBorder(bord);

			} else {
				if(!this.getText().equals("")){
					if(stato){
						this.setBackground(Color.white);
						this.setBorder(bord);
					}else{
						this.setBackground(light_red);
						this.setBorder(errorBorder);
					}

				}else{
					this.setBackground(light_red);
					this.setBorder(errorBorder);
				}
			}
		}
		// Runs for read-only fields too; checkValue itself skips them.
		checkValue();
	}

	/**
	 * Unlike setWhite, errore and focusability stay unchanged.
	 */
	public void resetError() {
		this.setBackground(Color.white);
		this.setBorder(bord);
	}

	public void setError(){
		// Changes only the look; errore is left untouched.
		this.setBackground(light_red);
		this.setBorder(errorBorder);
	}

	public void setWhite() {
		this.setBackground(Color.white);
		this.setBorder(bord);
		errore = 0;
		this.setFocusable(true);
	}
	
	/**
	 * Set while the field works inside a cybTable; both focus handlers check it first.
	 */
	private cybTable TableContainer = null;
	public void setTableContainer(cybTable table){
		TableContainer = table;
		// The focus colour becomes the saved default, so later restores show it while the field is
		// in the table.
		defaultBackground = focusedBackground;
		this.setBackground(focusedBackground);
	}
	
	public cybTable getTableContainer(){
		return TableContainer;
	}
	
	public void removeTableContainer(){
		TableContainer = null;
		// Clears the saved default and the background, so the look-and-feel colour applies again.
		defaultBackground = null;
		this.setBackground(null);
	}
	
	
	
	/*
	 * Inizio Codice lunghezza massima TextField  
	 */
	

    @Override
    protected Document createDefaultModel() {
            // The JTextField constructor calls this, and MaxLengthDocument reads maxLength from
            // the outer field at each insert, so a limit set later still applies.
            return new MaxLengthDocument();
    }
    public void setMaxLenght(int maxLength){
    	// Affects later inserts only; existing text longer than the limit is kept.
    	this.maxLength=maxLength;
    }
    public int getMaxLenght(){
    	return maxLength;
    }
    /**
     * Limits text by overriding insertString alone; removals pass through unchanged.
     */
    class MaxLengthDocument extends PlainDocument {
       
            private static final long serialVersionUID = 1L;

          
			/**
			 * maxLength 0 means no limit. Text set through setText also passes through here.
			 * Example: with a limit of 5 and a length of 3, inserting abcd keeps ab. At or past the
			 * limit the insert is dropped. null is dropped only when a limit is set.
			 */
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                    
                    if (cybTextField.this.maxLength != 0) {
                            if (str == null)
                                    return;
                            if (getLength() >= cybTextField.this.maxLength)
                                    return;
                            if ((str.length() + getLength() > maxLength))
                                    str = str.substring(0,maxLength - getLength());
                             
                    } 
                    super.insertString(offs, str, a);
            }
    }


}
