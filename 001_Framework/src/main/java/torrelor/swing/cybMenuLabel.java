/*
 * A label for menus that keeps an identifier and a text of its own, and shows that text as a
 * tooltip only while the pointer is over it. The full constructor registers the label as its own
 * mouse listener, and every shorter constructor reaches it, so hover handling is always on.
 * Clicks, presses and releases do nothing.
 */
package torrelor.swing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class cybMenuLabel extends JLabel implements MouseListener {
    private String LabelID;
    /**
     * Used only as tooltip text; it is never passed to JLabel.setText, so the label shows just its
     * icon unless text is set some other way.
     */
    private String Text="";
    
    public cybMenuLabel()
    {        
        this("","",null);
    }        
    
    public cybMenuLabel(String txt)
    {        
        this(txt,"",null);
    }        
    
    public cybMenuLabel(String txt,String ID)
    {        
        this(txt,ID,null);
    }        
    
    /**
     * icn may be null, as the shorter constructors pass it; the one-pixel gap and empty border
     * keep the label tight.
     */
    public cybMenuLabel(String txt,String ID,ImageIcon icn)
    {    
        this.LabelID = ID;        
        this.Text=txt;
        this.setIcon(icn);
        this.setIconTextGap(1);
        this.setBorder(new EmptyBorder (1,1,1,1));
                
        this.addMouseListener(this);
        
    }    
    
    public void setLabelID(String NewID)
    {        
        this.LabelID = NewID;        
    }    
    
    public String getLabelID()
    {     
        return this.LabelID;        
    }    
    
    public void mouseClicked (MouseEvent e)         
    { 
        return;
    }    
    	  
    public void mousePressed (MouseEvent e)         
    {   
        return;
    }    
    public void mouseReleased (MouseEvent e)        
    {   
        return;
    }    
    
    /**
     * The tooltip text is set on entry and cleared on exit, so it only exists during a hover.
     */
    public void mouseEntered(MouseEvent e)
    {
        this.setToolTipText(this.Text);
        this.repaint();
        this.revalidate();
    }    
    
    public void mouseExited (MouseEvent e)
    {
        this.setToolTipText("");
        this.repaint();
        this.revalidate();
    }    

}
