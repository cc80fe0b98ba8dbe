/*
 * Three-state check box whose state is the string held in status: "false", "read" or "write". Each
 * action event, such as a click, moves it one step along false, read, write and back to false, and
 * setSelect swaps in the matching icon. All the mouse listener methods are empty.
 */
package torrelor.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

public class cybChekBoxTree extends JCheckBox implements ActionListener, MouseListener
{

    private static final long serialVersionUID = 1L;
    public String status = "false";

    public cybChekBoxTree() {
        this("");
    }

    public cybChekBoxTree(String ID)
    {
        super(ID);
        addMouseListener(this);
        addActionListener(this);
		setSelect("false");
    }

    public void setSelect(String stato)
    {
		status = stato;
		
		// Any other string is stored but leaves the current icon in place. actionPerformed then
		// matches no branch, so clicks no longer change the state. A null argument throws at the
		// first equals.
		if (status.equals("read"))
		{
			ImageIcon icon = new ImageIcon(getClass().getResource("/torrelor/swing/check_r.png"));
			setIcon (icon);
		}
		if (status.equals("write"))
		{
			ImageIcon icon = new ImageIcon(getClass().getResource("/torrelor/swing/check_w.png"));
			setIcon (icon);
		}
		if (status.equals("false"))
		{
			ImageIcon icon = new ImageIcon(getClass().getResource("/torrelor/swing/check_off.png"));
			setIcon (icon);
		}
		
		repaint();
		revalidate();
    }
    
	public String getSelect()
    {
        return status;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if(getSelect().equals("false"))
            setSelect("read");
        else if (getSelect().equals("read"))
            setSelect("write");
        else if (getSelect().equals("write"))
            setSelect("false");
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
