/*
 * A radio button that carries an ID and an optional string value and implements
 * cybComponentsFunctions. The three mode flags are stored and returned as given, while setRadius,
 * setErrors and setWhite have empty bodies.
 */
package torrelor.swing;

import java.awt.Font;

import javax.swing.JRadioButton;

public class cybRadioButton extends JRadioButton implements cybComponentsFunctions
{
	private static final long serialVersionUID = 1L;
	private String ID; //id del radio button
	/**
	 * Stays null until setValue is called.
	 */
	private String value = null; //valore associato al radio button
	private boolean enabledInNavigating = false; //attributo per abilitare il modo naviga
	private boolean enabledInEditing = true; //attributo per abilitare il modo edita
	private boolean enabledInSearching = false;
	private int radius = 6;

	public cybRadioButton()
	{
		this("");
	}	
	
	public cybRadioButton(String id)
	{
		super();
		this.ID = id;
		// Built non-focusable, so keyboard traversal skips it unless setFocusable(true) is called
		// later.
		this.setFocusable(false);
		this.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
	}

	public void setID(String id)
	{
		this.ID = id;
	}

	public String getID()
	{
		return this.ID;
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
	
	@Override
	public void setRadius(int r)
	{
		
	}
	
	@Override
	public int getRadius()
	{
		// Always 6, because setRadius ignores its argument.
		return this.radius;
	}

	@Override
	public void setErrors(boolean b) {
		
	}

	@Override
	public void setWhite() {
		
	}
	
	public void setValue(String text) {
		this.value = text;
	}
	
	public String getValue() {
		return this.value;
	}
}
