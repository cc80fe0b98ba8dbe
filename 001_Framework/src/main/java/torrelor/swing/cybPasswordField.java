/*
 * A password field that adds focus colouring, an error look, optional numeric formatting, a length
 * limit and its own TAB and shift-TAB traversal. The constructor registers the field as its own
 * key and focus listener. setText saves the text as oldText, and keyReleased compares the current
 * text against it to set isTextChanged. focusGained selects all the text and tints the field,
 * saving the default colours that setErrors, setEditable and setEnabled later restore. focusLost
 * formats numeric text and either clears or keeps the error look, depending on errore and stato.
 * While a cybTable container is set, both focus handlers just hand focus to the parent.
 */
package torrelor.swing;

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
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class cybPasswordField extends JPasswordField implements KeyListener, FocusListener, cybComponentsFunctions 
{
	private static final long serialVersionUID = 1L;
	private String ID; //id del campo
	private String oldText; //questa propriet viene utilizzata per memorizzare il vecchio valore del campo
	private boolean enabledInNavigating = false; //attributo per abilitare il modo naviga
	private boolean enabledInEditing = true; //attributo per abilitare il modo edita
	private boolean enabledInSearching = false;
	private boolean focusableBackground = true;
	private boolean focusableForeground = false;
	private boolean isRoundedBorded = true;
	/**
	 * Set by keyReleased when the text differs from oldText, and cleared by every setText call.
	 */
	private boolean isTextChanged = false;
	private boolean isNumeric = false;
	/**
	 * Colours saved on focus gain or by setInError, and put back later; null means nothing is
	 * saved, which is why the saving code checks for null first.
	 */
	private Color defaultBackground = null;
	private Color defaultForeground = null;
	private Color focusedBackground = Color.decode("#FFFFE0"); //color giallino chiaro
	private Color focusedForeground = Color.BLACK;
	private Color light_red = Color.decode("#FFCCCC");
	private Color red = Color.RED;
	private int radius = 6;
	private Border bord = new RoundedBorder(radius);	
	private Border errorBorder = new RoundedBorder(radius, red);
	/**
	 * Background saved by the first setErrors(true) and restored by setErrors(false), which then
	 * clears it.
	 */
	private Color defaultBackground2 = null;
	/**
	 * Set to 1 by setErrors(true) and to 0 by setErrors(false) or setWhite; both focus handlers
	 * branch on it.
	 */
	private int errore=0;
	public boolean notCellTable=true;
	/**
	 * Read only in focusLost while errore is 1 and the text is not empty: true returns the field
	 * to white, false keeps the error look.
	 */
	public boolean stato = true; //stato del campo in focuslost
	/**
	 * Zero means no limit; MaxLengthDocument reads this value on each insert.
	 */
	private int maxLength=0;

	public cybPasswordField()
	{
		this("", "");
	}	
	
	public cybPasswordField(String id)
	{
		this("", id);
	}	
	
	public cybPasswordField(String text, String id)
	{
		this(text, id, true, false, true);
	}
	
	public cybPasswordField(String text, String id, boolean focus)
	{
		this(text, id, true, false, focus);
	}
	
	/**
	 * fbg and ffg decide whether focus changes the background and the foreground; focus=true
	 * installs the custom TAB and shift-TAB actions.
	 */
	public cybPasswordField(String text, String id, boolean fbg, boolean ffg, boolean focus)
	{
		super();
		this.setText(text);
		this.ID = id;
		this.focusableBackground = fbg;
		this.focusableForeground = ffg;
		this.setSize(19, 19);	
		this.roundedBorded(true);
		this.addKeyListener(this);
		this.addFocusListener(this);
		// Turns off the built-in traversal keys so TAB and shift TAB reach the input map bindings
		// below instead of being used by AWT.
		this.setFocusTraversalKeysEnabled(false);
		this.setFont(new Font("DejaVu Serif", Font.PLAIN, 6));	
		  
		// Listen for changes in the text
		this.getDocument().addDocumentListener(new DocumentListener() 
		{
		  @Override
		  public void insertUpdate(DocumentEvent e) 
		  {
		  }

		  @Override
		  public void removeUpdate(DocumentEvent e) 
		  {
		  }

		  @Override
		  public void changedUpdate(DocumentEvent e) 
		  {
		  }
		});
	
		
		if(focus)
		{
    // Setting Actions to move focus forward and backward
    AbstractAction nextFocusAction = new AbstractAction("Move Focus Forwards")
    {
      private static final long serialVersionUID = 1L;
   
      @Override
			public void actionPerformed(ActionEvent evt)
      {
      	boolean bool=false;
        Component toFocus=preNextFocusHelper();
        
        // If the next component is a JPanel whose first child is a JTextField named "DATA" or
        // "COMBO", that inner field takes focus instead of the panel.
        if( (toFocus instanceof JPanel)  && ((JPanel) toFocus).getComponent(0) instanceof JTextField && ( "DATA".equals(((JTextField) ((JPanel) toFocus).getComponent(0)).getName()) || "COMBO".equals(((JTextField) ((JPanel) toFocus).getComponent(0)).getName()) ) )
        {
          ( (JTextField) ((JPanel) toFocus).getComponent(0)).requestFocusInWindow();
          bool=true;
        }
        
       
        // For a cybTable with rows, cell (0,0) is selected so editing starts at the top-left.
        if(toFocus instanceof cybTable && ((cybTable)toFocus).getRowCount() > 0)
        {
          ((cybTable)toFocus).setColumnSelectionInterval(0,0);
          ((cybTable)toFocus).setRowSelectionInterval(0,0);
        }
      
        // bool stays false unless the inner field got focus; in that case the helper is called
        // again and its result takes focus.
        if(bool==false)
        {
        		preNextFocusHelper().requestFocusInWindow();
        }
        
      }
    };
   
    AbstractAction prevFocusAction = new AbstractAction("Move Focus Backwards")
    {
      private static final long serialVersionUID = 1L;
   
      @Override
			public void actionPerformed(ActionEvent evt)
      {
        Component toFocus=prePreviousFocusHelper();
        // Backward into a cybTable lands on the last row, in the highest-numbered column that is
        // editable there. Example: with 4 columns and only columns 1 and 2 editable, i=3 is
        // skipped, i=2 sets j=2 and ferma, and i=1 is ignored because ferma is already true.
        if(toFocus instanceof cybTable)
        {
          ((cybTable)toFocus).requestFocusInWindow();
          int j=99;
          boolean ferma=false;
          // cerca l'ultima colonna modificabile dell'ultima riga
          for(int i=((cybTable)toFocus).getColumnCount()-1; i >=0 && ((cybTable)toFocus).getRowCount() > 0 ; i--)
          {
             if(((cybTable)toFocus).isCellEditable(((cybTable)toFocus).getRowCount()-1,i) && !ferma)
             {
            	j=i;
               ferma=true;
             }
          }
          
          if(ferma)
          {
           ((cybTable)toFocus).setColumnSelectionInterval(j,j);
          }
          
          if(((cybTable)toFocus).getRowCount() > 0)
            ((cybTable)toFocus).setRowSelectionInterval(((cybTable)toFocus).getRowCount()-1,((cybTable)toFocus).getRowCount()-1);
          // Returning here skips transferFocusBackward, so focus stays on the table.
          return;
        }
		
       ((Component)evt.getSource()).transferFocusBackward();
      }
    };
   
    // Associating them with TAB and shift TAB
    this.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("TAB"), nextFocusAction.getValue(AbstractAction.NAME));
    // The same NAME string is the key in both the input map and the action map, which is what
    // links each keystroke to its action.
    this.getActionMap().put(nextFocusAction.getValue(AbstractAction.NAME), nextFocusAction);
   
	    this.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("shift TAB"),  prevFocusAction.getValue(AbstractAction.NAME));
	    this.getActionMap().put( prevFocusAction.getValue(AbstractAction.NAME),  prevFocusAction);
		}
	}
	
	  /**
	   * Walks up the focus-cycle roots while the current root is not showing, focusable and
	   * enabled, using the last root skipped as the reference component. It then asks the root's
	   * policy for the component after that reference, falling back to the policy's default
	   * component. Returns null when there is no usable root.
	   */
	  public Component preNextFocusHelper()
	  {
	    Component toFocus = null;
	    Container rootAncestor = getFocusCycleRootAncestor();
	    Component comp = this;
	    Container oldRootAncestor;

	    while (rootAncestor != null
	        && !(rootAncestor.isShowing() && rootAncestor.isFocusable() && rootAncestor
	            .isEnabled()))
	    {
	      oldRootAncestor = rootAncestor;
	      comp = rootAncestor;
	      rootAncestor = oldRootAncestor.getFocusCycleRootAncestor();
	    }
	    if (rootAncestor != null)
	    {
	      FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
	      toFocus = policy.getComponentAfter(rootAncestor, comp);
	      if (toFocus == null)
	    	  toFocus = policy.getDefaultComponent(rootAncestor);

	    }
	    return toFocus;
	  }

	  /**
	   * Mirror of preNextFocusHelper that asks the policy for the component before the reference
	   * component.
	   */
	  public Component prePreviousFocusHelper()
	  {
		    Component toFocus = null;
		    Container rootAncestor = getFocusCycleRootAncestor();
		    Component comp = this;
		    Container oldRootAncestor;

		    while (rootAncestor != null
		        && !(rootAncestor.isShowing() && rootAncestor.isFocusable() && rootAncestor
		            .isEnabled()))
		    {
		      oldRootAncestor = rootAncestor;
		      comp = rootAncestor;
		      rootAncestor = oldRootAncestor.getFocusCycleRootAncestor();
		    }
		    if (rootAncestor != null)
		    {
		      FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
		      toFocus = policy.getComponentBefore(rootAncestor, comp);
		      if (toFocus == null)
		    	  toFocus = policy.getDefaultComponent(rootAncestor);

		    }
		    return toFocus;
	  }
	
	
	public void setID(String id)
	{
		this.ID = id;
	}

	public String getID()
	{
		return this.ID;
	}
	
	/**
	 * Rebuilds both borders with the new radius, then reapplies the normal border style; an error
	 * border on screen is replaced.
	 */
	@Override
	public void setRadius(int r)
	{
		this.radius = r;
		this.bord = new RoundedBorder(this.radius);
		this.errorBorder = new RoundedBorder(this.radius, this.red);
		this.roundedBorded(this.isRoundedBorded);
	}
	
	@Override
	public int getRadius()
	{
		return this.radius;
	}
	
	public void roundedBorded(boolean b)
	{
		if(b)
			this.setBorder(this.bord);
		else
			this.setBorder(UIManager.getBorder("PasswordField.border"));
			// Runs in both branches, because the else covers only the setBorder line.
			this.isRoundedBorded = b;
	}
	
	public void setInError()
	{
		// Saves the current background first so that setInOK can restore it.
		this.defaultBackground = this.getBackground();
		this.setBackground(this.light_red);
		if(this.isRoundedBorded)
			this.setBorder(this.errorBorder);
	}
	
	public void setInOK()
	{
		this.setBackground(this.defaultBackground);
		this.roundedBorded(this.isRoundedBorded);
	}
	
	/**
	 * true forces white; false restores defaultBackground, which is null when nothing has been
	 * saved.
	 */
	public void setEditable(boolean statoEdit)
	{
		super.setEditable(statoEdit);
		if(statoEdit)
			this.setBackground(Color.white);
		else
			this.setBackground(defaultBackground);
	}

	public void setEnabled(boolean statoEdit)
	{
		super.setEnabled(statoEdit);
		if(statoEdit)
			this.setBackground(Color.white);
		else
			this.setBackground(defaultBackground);
	}
	
	@Override
	public void setErrors(boolean b)
	{
		
		  // A focused field first passes focus to its parent. If it still has focus, the saved
		  // focus colours are put back and cleared.
		  if(this.hasFocus() && this.getParent()!=null)
		  {
		     this.getParent().requestFocusInWindow();
		     this.getParent().requestFocus();
		  }
		  
		  
		  if(this.hasFocus())
		  {
		    super.setBackground(defaultBackground);
		    super.setForeground(defaultForeground);
		    defaultBackground = null;
		    defaultForeground = null;
		  }
		  
		  if(b)
		  { 

			 // Saves the background only on the first call, so repeated true calls keep the colour
			 // from before the first tint.
			 if(this.defaultBackground2 == null)
			    this.defaultBackground2 = this.getBackground();
			 
		    this.setBackground(this.light_red);
		    
		    if(this.isRoundedBorded)
		      this.setBorder(this.errorBorder);

		    this.errore =1;
		  }
		  else
		  {
		    if (this.defaultBackground2 == null)
		      this.setBackground(this.getBackground());
		    else
		      this.setBackground(this.defaultBackground2);
		      
		      this.defaultBackground2 = null;
		      this.roundedBorded(this.isRoundedBorded);
		        
		    this.errore =0;
		    
		    super.setBackground(defaultBackground);
		    super.setForeground(defaultForeground);
		    super.setBackground(null);
		    defaultBackground = null;
		    
		  }
		    // The field is focusable only while it is flagged in error; setWhite turns focus back
		    // on.
		    this.setFocusable(b);
	}

	@Override
	public void setEnabledInNavigating(boolean b)
	{
		this.enabledInNavigating = b;
	}
	
	@Override
	public boolean getEnabledInNavigating()
	{
		return this.enabledInNavigating;
	}
	
	@Override
	public void setEnabledInEditing(boolean b)
	{
		this.enabledInEditing = b;
	}
	
	@Override
	public boolean getEnabledInEditing()
	{
		return this.enabledInEditing;
	}
	
	@Override
	public void setEnabledInSearching(boolean b) {
		this.enabledInSearching = b;
	}

	@Override
	public boolean getEnabledInSearching() {
		return this.enabledInSearching;
	}
	
	public void setFocusableBackground(boolean b)
	{
		this.focusableBackground = b;
	}
	
	public boolean getFocusableBackground()
	{
		return this.focusableBackground;
	}
	
	public void setBackgroundOnFocus(Color c)
	{
		this.focusedBackground = c;
	}
	
	public Color getBackgroundOnFocus()
	{
		return this.focusedBackground;
	}
	
	public void setFocusableForeground(boolean b)
	{
		this.focusableForeground = b;
	}
	
	public boolean getFocusableForeground()
	{
		return this.focusableForeground;
	}
	
	public void setForegroundOnFocus(Color c)
	{
		this.focusedForeground = c;
	}
	
	public Color getForegroundOnFocus()
	{
		return this.focusedForeground;
	}
	
	public void setNumericHandler(boolean b)
	{
		this.isNumeric = b;
		if(b)
			this.setHorizontalAlignment(JTextField.RIGHT);
		else
			this.setHorizontalAlignment(JTextField.LEFT);
	}
	
	public boolean isNumericHandler()
	{
		return this.isNumeric;
	}
	
	public boolean isTextChanged()
	{
		return this.isTextChanged;
	}
	
	/**
	 * Records text as the new oldText and clears isTextChanged, so keyReleased measures changes
	 * from this value. Formatting runs only when notCellTable is true.
	 */
	public void setText(String text)
	{
		this.oldText = text;
		this.isTextChanged = false;
		super.setText(text);

		if(this.notCellTable)
			this.formatText();
		
		this.setCaretPosition(0);
	}
	
	public void setnotCellTable(boolean b)
	{
		this.notCellTable = b;
	}
	
	public boolean getnotCellTable()
	{
		return this.notCellTable;
	}
	
    /**
     * Acts only in numeric mode. Text that parses as a float is rewritten with cybStr.formatNum;
     * if formatNum throws, the result of cybStr.evalNum goes through setText, which also resets
     * oldText. Text that does not parse is passed through evalNum and then formatNum, and any
     * exception there leaves "0,00". super.setText is used so that oldText keeps its value.
     */
    public void formatText() {
    	
	     if(this.isNumericHandler())
		 {
	    	 try
	    	 {
	    		 Float.parseFloat(new String(this.getPassword()));
	    		 try
	    		 {
	    			 super.setText(cybStr.formatNum(new String(this.getPassword())));
	    		 }
	    		 catch(NumberFormatException nfe)
	    		 {
	    			 this.setText(cybStr.evalNum(new String(this.getPassword())));
	    		 } 
	    	 }    		  
	    	 catch(NumberFormatException e)
	    	 {
	    		 try
	    		 {
	    		  super.setText(cybStr.formatNum(cybStr.evalNum(new String(this.getPassword()))));
	    		 }
	    		 catch(Exception ex)
	    		 {
	    			 super.setText("0,00");    			 
	    		 }  
		  	 }

		 }
     }

	public String getText(boolean escape)
	{
		// Example: "a&b" becomes "a%26b".
		if(escape)
			return new String(this.getPassword()).replace("&", "%26");
		return new String(this.getPassword());
	}
	   
    @Override
	public String getText()
	{
		return new String(this.getPassword());	
	}
	
	@Override
	public void keyTyped(KeyEvent e)
	{
		
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		
	}

	/**
	 * Only an editable, enabled field tracks changes. Example: after setText("abc"), typing "d"
	 * gives true, and deleting it again gives false.
	 */
	@Override
	public void keyReleased(KeyEvent e)
	{
		if(this.isEnabled() && this.isEditable())
			this.isTextChanged = (!(new String(this.getPassword())).equals(this.oldText))?true:false;
	}

	@Override
	public void focusGained(FocusEvent e)
	{

	     // Inside a table the field never keeps focus; the parent takes it.
	     if( this.TableContainer!=null)
	     {
	        this.getParent().requestFocus();
	        this.getParent().requestFocusInWindow();
	        return;
	     }
		
	    	  // Outside the error state, all the text is selected and the focus colours are
	    	  // applied as the flags allow, saving the defaults only once. In the error state, the
	    	  // text is selected and the focused background is set without saving anything.
	    	  if(this.isEditable() && this.isEnabled())
	         	if(this.errore != 1)
	    	     {
		    		  	 if(this.isEditable()  && this.isEnabled() )
		    		  	 {
		        			 this.setSelectionStart( 0 );
		        			 this.setSelectionEnd( new String(this.getPassword()).length() );
		            
		        			 if(this.focusableBackground)
		        			 {
		        				 if(this.defaultBackground == null)
		        					 this.defaultBackground = this.getBackground();
		              
		        				 this.setBackground(this.focusedBackground);
		        			 }
		            
		        			 if(this.focusableForeground)
		        			 {
		        				 if(this.defaultForeground == null)
		        					 this.defaultForeground = this.getForeground();
		              
		        				 this.setForeground(this.focusedForeground);
		        			 }
		        		 } 
	    	
	    	     }
	    	  else
	    	  	if(this.isEditable() && this.isEnabled())
					{
	        			 this.setSelectionStart( 0 );
	        			 this.setSelectionEnd( new String(this.getPassword()).length() );
	                    
	        			 this.setBackground( focusedBackground );
					}
		
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		   if(this.TableContainer!=null)
			   return;
		   
		    // Outside the error state, the text is formatted and the field returns to white with
		    // the rounded border, even when rounded borders are turned off.
		    if(this.isEditable() && this.isEnabled())
		      	if(this.errore != 1)
		      	{
			    		 this.formatText();
		        	 this.setBackground(Color.white);
		        	 this.setBorder(bord);
		      	}
		   	  	else
		   	  	{
		      		// Empty text keeps the error look whatever stato holds.
		      		if(!(new String(this.getPassword())).equals(""))
		      		  if(this.stato)
		      		  {
		      		  	 this.setBackground(Color.white);
		      		  	 this.setBorder(bord);
		      		  }
		      		  else
		      		  {
		      		  	 this.setBackground(light_red);
		      		  	 this.setBorder(errorBorder);
		      		  }
		      		else
		      		{
		      		  	 this.setBackground(light_red);
	     		  	 this.setBorder(errorBorder);
		      		}
		      		
		      	}
	}

	/**
	 * Clears the error state completely and makes the field focusable again.
	 */
	@Override
	public void setWhite()
	{
		this.setBackground(Color.white);
		this.setBorder(bord);
		this.errore=0;
		this.setFocusable(true);
	}
	
    /**
     * When set, both focus handlers defer to the parent.
     */
    private cybTable TableContainer=null;

    public void setTableContainer(cybTable table)
    {
        TableContainer=table;
        // The focused colour becomes both the saved default and the current background.
        this.defaultBackground=this.focusedBackground;
        this.setBackground(this.focusedBackground);
    }

    public cybTable getTableContainer()
    {
        return TableContainer;
    }
    
    public void removeTableContainer()
    {
        TableContainer=null;
        this.defaultBackground=null;
        this.setBackground(null);
    }
		
	/**
	 * Swing calls this to create the document, so every instance uses MaxLengthDocument.
	 */
	@Override
	protected Document createDefaultModel()
	{
		 return new MaxLengthDocument();
	}

	public void setMaxLenght(int maxLength)
	{
		this.maxLength = maxLength;
	}

	public int getMaxLenght()
	{
		return this.maxLength;
	}
	
	/**
	 * Caps the document at maxLength characters by cutting or rejecting inserts; text already
	 * present is never cut. Example: maxLength 5, length 3, paste "abcd": 3+4 > 5, so only "ab" is
	 * inserted.
	 */
	class MaxLengthDocument extends PlainDocument
	{
		private static final long serialVersionUID = 1L;
		
		@Override
		public void insertString( int offs, String str, AttributeSet attributes ) throws BadLocationException 
		{
	
			if (maxLength == 0) 
			{
			    super.insertString(offs, str, attributes);
			    return;
			}
	
			if (str == null) 
			{
			    return;
			}
	
			if(this.getLength() >= maxLength)
			    return;
	
			if ((getLength() + str.length()) > maxLength)
			    str = str.substring(0, maxLength - getLength());
	
			super.insertString(offs, str, attributes);
		}
	}
}
