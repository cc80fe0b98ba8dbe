/*
 * A fixed-layout panel for bank details: ABI-CAB, bank name, current account (C/C), CIN, check
 * digits and IBAN. Users type only ABI-CAB and C/C; the other four fields cannot take focus and
 * are kept out of editing, and CalcolaIBAN fills three of them through cybIban. Caret moves in
 * either input field run caretUpdate, which recomputes or clears the derived fields, and typing in
 * ABI-CAB also clears the bank name. Tab, Enter or the search button send a search event to the
 * registered cybSearchFieldEventListener objects. The mode setters pass their flag only to the two
 * input fields.
 */
package torrelor.swing;

import torrelor.check.cybIban;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class cybPanelBanca extends cybPanel implements cybComponentsFunctions, ActionListener, CaretListener, KeyListener{
 
        
    private static final long serialVersionUID = 1L;
    
    private final Font BorderFont = new java.awt.Font("DejaVu Serif", Font.PLAIN, 11);
    private final Color BorderColor = new java.awt.Color(204, 204, 204);
    
    private String ID;
    /**
     * The mode flags hold whatever the matching setter last got; by default the panel is on only
     * for editing.
     */
    private boolean EnabledInNavigating = false;
    private boolean EnabledInEditing = true;
    private boolean EnabledInSearching = false;
    private torrelor.swing.cybFormLabel lbl_abicab;
    private torrelor.swing.cybFormLabel lbl_banca;
    private torrelor.swing.cybFormLabel lbl_cc;
    private torrelor.swing.cybFormLabel lbl_controllo;
    private javax.swing.JLabel lbl_cin;    
    public String title = "Banca";
    public torrelor.swing.cybTextField text_banca;
    public torrelor.swing.cybTextField text_cc;
    public torrelor.swing.cybTextField text_cin;
    public torrelor.swing.cybTextField text_controllo;    
    public torrelor.swing.cybFormLabel lbl_iban;
    public torrelor.swing.cybTextField text_iban;
    public torrelor.swing.cybFormLabel cybFormLabel;
    public torrelor.swing.cybTextField cybTextField;

    //Campo ABICAB    
    public torrelor.swing.cybTextField text_abicab;
    
    /**
     * A small non-floating toolbar beside ABI-CAB that holds the search button.
     */
    public javax.swing.JToolBar toolBar;
    public cybToolBarButton but_ricerca;
         
     
    public cybPanelBanca()
    {
       this("");
    }    
    
    /**
     * The title has to be stored before initComponents runs, because the border is built from
     * this.title.
     */
    public cybPanelBanca(String title)
    {
       this.title = title;
       initComponents();
    }
   
    /**
     * Every bound is an absolute pixel position inside a 455x150 area, which works only because
     * the layout is set to null below.
     */
    private void initComponents() {
        
        setFocusable(false);        
        setPreferredSize(new java.awt.Dimension(455 , 150 ));
        setBorder(javax.swing.BorderFactory.createTitledBorder(null, this.title, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, BorderFont, BorderColor));
        
        //abicab
        this.lbl_abicab = new cybFormLabel();
        this.lbl_abicab.setBounds(16, 27, 101, 15);
        this.lbl_abicab.setText("ABI-CAB");
        
        //banca
        this.text_banca = new torrelor.swing.cybTextField();
        // The bank name can't be typed; it changes only through setBanca or the clearing paths.
        this.text_banca.setFocusable(false);
        this.text_banca.setEnabledInEditing(false);
        this.text_banca.setBounds(155, 43, 284, 19);
        this.text_banca.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); 
        this.text_banca.setText("");
        
        this.lbl_banca = new cybFormLabel();
        this.lbl_banca.setBounds(155, 27, 42, 15);
        this.lbl_banca.setText("Banca");
        
        this.lbl_cc = new cybFormLabel();        
        this.lbl_cc.setBounds(16, 73, 26, 15);
        this.lbl_cc.setText("C/C");
        
        //cc
        this.text_cc = new torrelor.swing.cybTextField();
        this.text_cc.setBounds(16, 89, 101, 19);        
        this.text_cc.setText("");
        this.text_cc.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); 
        // A caret listener on C/C makes each edit run caretUpdate, which recomputes or clears CIN,
        // check digits and IBAN.
        this.text_cc.addCaretListener(this);
        // Typing backspace while C/C reads empty clears the three derived fields from here as
        // well.
        this.text_cc.addKeyListener(new java.awt.event.KeyAdapter(){
            public void keyTyped(java.awt.event.KeyEvent evt) {
                if (evt.getKeyChar()=='\b' && cybPanelBanca.this.getCC().isEmpty())
                {
                    setCIN("");
                    setControllo("");
                    setIBAN("");
                }
            }
        });
       
        //cin
        this.text_cin = new torrelor.swing.cybTextField();
        // CIN, check digits and IBAN are output fields, filled only by CalcolaIBAN and cleared by
        // the other paths.
        this.text_cin.setFocusable(false);
        this.text_cin.setEnabledInEditing(false);
        this.text_cin.setBounds(123, 89, 26, 19);        
        this.text_cin.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); 
        this.text_cin.setText("");
        
        //controllo
        this.text_controllo = new torrelor.swing.cybTextField();
        this.text_controllo.setFocusable(false);
        this.text_controllo.setEnabledInEditing(false);
        this.text_controllo.setBounds(155, 89, 61, 19);        
        this.text_controllo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); 
        this.text_controllo.setText("");
        
        this.lbl_controllo = new cybFormLabel();
        this.lbl_controllo.setBounds(155, 73, 61, 15);
        this.lbl_controllo.setText("Controllo");
        
        this.lbl_cin = new JLabel("CIN");
        this.lbl_cin.setBounds(123, 73, 26, 15);
        this.lbl_cin.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        
        this.lbl_iban = new cybFormLabel();
        this.lbl_iban.setBounds(222, 73, 217, 15);
        this.lbl_iban.setText("IBAN");
        
        //iban
        this.text_iban = new torrelor.swing.cybTextField();
        this.text_iban.setFocusable(false);
        this.text_iban.setEnabledInEditing(false);
        this.text_iban.setBounds(222, 89, 217, 19);
        this.text_iban.setText("");
        this.text_iban.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); 
               
        // With no layout manager, the setBounds calls above decide where each component appears.
        setLayout(null);
        
        add(lbl_cc);
        add(text_cc);
        
        add(text_cin);
        add(lbl_cin);
        
        add(lbl_abicab);
        add(lbl_banca);
        add(text_banca);
        
        add(text_controllo);
        add(lbl_controllo);
        
        add(lbl_iban);
        add(text_iban);
        
        this.text_abicab = new torrelor.swing.cybTextField();
        this.text_abicab.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        this.text_abicab.setBounds(16, 43, 101, 19);        
        // ABI-CAB takes both the caret listener, for recomputing, and this panel as key listener,
        // for keyTyped's clearing and search.
        this.text_abicab.addCaretListener(this);
        this.text_abicab.addKeyListener(this);
        add(text_abicab);
        
        toolBar = new JToolBar();
        toolBar.setFocusable(false);
        toolBar.setFloatable(false);
        // The toolbar sits in the gap between ABI-CAB and the bank name, level with both.
        toolBar.setBounds(123, 43, 19, 19);
        add(toolBar);
        
        but_ricerca = new cybToolBarButton();        
        but_ricerca.addActionListener(this);
        but_ricerca.setFocusable(false);
        but_ricerca.setActiveInEditing(true);
        // The search button starts disabled and turns on only when AbilitaRicerca(true) is called.
        but_ricerca.setEnabled(false);
        but_ricerca.setContentAreaFilled(false);
        but_ricerca.setBorderPainted(false);
        but_ricerca.setBorder(null);
        // ImageIcon reads this relative path from the working directory.
        but_ricerca.setIcon(new javax.swing.ImageIcon("temp/icons/search_15.png"));
        but_ricerca.setMinimumSize(new Dimension(15, 15));
        but_ricerca.setMaximumSize(new Dimension(15, 15));
        but_ricerca.setPreferredSize(new Dimension(15, 15));
        but_ricerca.setContentAreaFilled(false);
        but_ricerca.setBorderPainted(false);
        but_ricerca.setBorder(null);
        toolBar.add(but_ricerca);
        
    }
        
    /**
     * Turns the search button on or off; pressing it fires the same search event as Tab or Enter,
     * plus an extra true flag.
     */
    public void AbilitaRicerca(boolean enabled)
    {
        but_ricerca.setEnabled(enabled);
    }
    
    @Override
    public void setID(String id) 
    {
        // Sub-IDs are made by appending a suffix: "frm1" gives "frm1abicab" and "frm1cc"; a null
        // id throws at concat.
        this.ID = id;
        this.text_abicab.setID(id.concat("abicab"));
        this.text_cc.setID(id.concat("cc"));
    }

    @Override
    public String getID() 
    {
        return ID;
    }

    /**
     * The panel has no radius; setRadius does nothing and getRadius always returns -1.
     */
    @Override
    public void setRadius(int radius) 
    {
    }    

    @Override
    public int getRadius() 
    {
        return -1;
    }    
    
    /**
     * Only ABI-CAB and C/C follow b; the four derived fields are always set to false, whatever b
     * is.
     */
    @Override
    public void setEnabledInNavigating(boolean b) 
    {
        EnabledInNavigating = b;
        this.text_abicab.setEnabledInNavigating(b);
        this.text_cc.setEnabledInNavigating(b);
        this.text_banca.setEnabledInNavigating(false);
        this.text_cin.setEnabledInNavigating(false);
        this.text_controllo.setEnabledInNavigating(false);
        this.text_iban.setEnabledInNavigating(false);
    }

    @Override
    public boolean getEnabledInNavigating() 
    {
        return EnabledInNavigating;
    }    
    
    /**
     * Same split as the navigating setter: the input fields get b and the derived fields always
     * get false.
     */
    @Override
    public void setEnabledInEditing(boolean b) 
    {
        EnabledInEditing = b;
        this.text_abicab.setEnabledInEditing(b);
        this.text_cc.setEnabledInEditing(b);
        this.text_banca.setEnabledInEditing(false);
        this.text_cin.setEnabledInEditing(false);
        this.text_controllo.setEnabledInEditing(false);
        this.text_iban.setEnabledInEditing(false);
    }

    @Override
    public boolean getEnabledInEditing() 
    {
        return EnabledInEditing;
    }    
    
    /**
     * Same split again for searching mode.
     */
    @Override
    public void setEnabledInSearching(boolean b) 
    {
        EnabledInSearching = b;
        this.text_abicab.setEnabledInSearching(b);
        this.text_cc.setEnabledInSearching(b);
        this.text_banca.setEnabledInSearching(false);
        this.text_cin.setEnabledInSearching(false);
        this.text_controllo.setEnabledInSearching(false);
        this.text_iban.setEnabledInSearching(false);
    }

    @Override
    public boolean getEnabledInSearching() 
    {
        return EnabledInSearching;
    }
    
    /**
     * Only the two input fields are changed, here and in setErrors; the derived fields keep their
     * look.
     */
    @Override
    public void setWhite()
    {
        this.text_abicab.setWhite();
        this.text_cc.setWhite();
    }
    
    @Override
    public void setErrors(boolean error)
    {
        this.text_abicab.setErrors(error);
        this.text_cc.setErrors(error);
    }
    
    /**
     * Clears all six fields; setting ABI-CAB or C/C can move their caret and so run caretUpdate
     * along the way.
     */
    public void Svuota()
    {
        setABICAB("");
        setBanca("");
        setCC("");
        setControllo("");
        setCIN("");
        setIBAN("");
    }
    
    
    public void setABICAB(String text)
    {
        this.text_abicab.setText(text);
    }
    
    public String getABICAB()
    {
        return this.text_abicab.getText();
    }
    
    public void setBanca(String text)
    {
        this.text_banca.setText(text);
    }
    
    public String getBanca()
    {
        return this.text_banca.getText();
    }
    
    public void setCC(String text)
    {
        this.text_cc.setText(text);
    }
    
    public String getCC()
    {
        return this.text_cc.getText();
    }
    
    public void setCIN(String text)
    {
        this.text_cin.setText(text);
    }
    
    public String getCIN()
    {
        return this.text_cin.getText();
    }
    
    public void setControllo(String text)
    {
        this.text_controllo.setText(text);
    }
    
    public String getControllo()
    {
        return this.text_controllo.getText();
    }
    
    public void setIBAN(String text)
    {
        this.text_iban.setText(text);
    }
    
    public String getIBAN()
    {
        return this.text_iban.getText();
    }
    
    public void CalcolaIBAN()
    {
        // Runs only when ABI-CAB is exactly 11 characters containing '-' and C/C exactly 12.
        // Otherwise it leaves the fields untouched.
        if (getABICAB().length()==11 && getCC().length()==12 && getABICAB().indexOf("-") >= 0){
            String abicab = getABICAB();
            // ABI-CAB must contain '-'. For "12345-67890", abi is "12345" and cab is "67890".
            // Without a dash, nothing is computed.
            String abi = abicab.substring(0, abicab.indexOf("-")).trim();
            String cab = abicab.substring(abicab.indexOf("-")+ 1).trim();
            String cc = getCC();
            // SpezzaIBAN's result is read only at index 1, for the check digits, and index 2, for
            // CIN.
            String iban = cybIban.CalcolaIBAN(abi, cab, cc);
            String[] spezzato = cybIban.SpezzaIBAN(iban);

            setControllo(spezzato[1]);
            setCIN(spezzato[2]);
            setIBAN(iban);

        }
    }
    
    /**
     * Passes when C/C is empty or exactly 12 characters: "" passes and "123" fails. ABI-CAB is not
     * checked.
     */
    public boolean Check()
    {
        if (getCC().length()>0 && getCC().length()!=12){
            return false;
        }
        return true;
    }
    
    /**
     * Listeners are stored in the component's listenerList under the cybSearchFieldEventListener
     * class key.
     */
    public void addSearchFieldEventListener(cybSearchFieldEventListener listener) 
    {
        listenerList.add(cybSearchFieldEventListener.class, listener);
    }

    public void removeSearchFieldEventListener(cybSearchFieldEventListener listener) 
    {
        listenerList.remove(cybSearchFieldEventListener.class, listener);
    }

    private void fireEventSearch(cybSearchFieldEvent evt)
    {
        // The array alternates class key and listener, hence the step of 2, and entries under
        // other keys are skipped. The forward loop calls listeners in the order they were added.
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) 
        {
            if (listeners[i] == cybSearchFieldEventListener.class) 
            {
                ((cybSearchFieldEventListener) listeners[i + 1]).cybSearchFieldEventSearch(evt);
            }
        }
    } 

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        // Only but_ricerca sends actions to this panel. The event carries a new cybSearchField and
        // true, while the keyboard path leaves out that flag.
        if (evt.getSource() instanceof cybToolBarButton)
        {
            fireEventSearch(new cybSearchFieldEvent(new cybSearchField(), true));
            return;
        }
    }

    @Override
    public void caretUpdate(CaretEvent evt)
    {
       // For example ABI-CAB "12345-67890" (11 chars) with C/C "000000123456" (12 chars) runs
       // CalcolaIBAN. If the lengths match but there is no dash, nothing changes and the derived
       // fields keep their old values. Any other length clears them.
       if (this.getCC().length() == 12 && this.getABICAB().length()==11){           
           CalcolaIBAN();           
       } else {
           setCIN("");
           setControllo("");
           setIBAN("");
       }
    }

    /**
     * keyPressed and keyReleased are empty, as KeyListener requires.
     */
    public void keyPressed(java.awt.event.KeyEvent evt) {                              
    }                             

    public void keyReleased(java.awt.event.KeyEvent evt) {                              
    } 

    
    @Override
    public void keyTyped(java.awt.event.KeyEvent evt)
    {
        // Any key other than Tab or Enter typed in an editable ABI-CAB clears the bank name and
        // the derived fields, since the code they came from is being changed.
        if (evt.getKeyChar()!='\t' && evt.getKeyChar()!='\n'){
            if (this.text_abicab.isEditable()){
                setBanca("");                
                setCIN("");
                setControllo("");
                setIBAN("");
            }            
        }
        
        // Tab or Enter in ABI-CAB fires a search event without the flag the button sends.
        if (evt.getKeyChar()=='\t' || evt.getKeyChar()=='\n'){            
            fireEventSearch(new cybSearchFieldEvent(new cybSearchField()));            
        }
    }
   
}
