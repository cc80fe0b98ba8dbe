/*
 * Converts between the alignmentValues enum and the JTextField alignment ints in both directions,
 * so the two methods undo each other for all five values.
 */
package torrelor.swing;

import javax.swing.JTextField;

public class cybConstants
{
    public enum alignmentValues
    {
        LEFT,
        CENTER,
        RIGHT,
        LEADING,
        TRAILING;
    }
	
	public static int FromAlignToInt (alignmentValues alignment)
	{
	    // A null alignment throws NullPointerException at the switch.
	    switch (alignment)
		{
        	case LEFT:
        		return JTextField.LEFT;
        	case CENTER:
        		return JTextField.CENTER;
        	case RIGHT:
        		return JTextField.RIGHT;
        	case LEADING:
        		return JTextField.LEADING;
        	case TRAILING:
        		return JTextField.TRAILING;
        	default:
        		throw new IllegalArgumentException();
		}
	}
    
    public static alignmentValues FromIntToAlign (int alignment)
	{
		switch (alignment)
		{
			case JTextField.LEFT:
				return alignmentValues.LEFT;
			case JTextField.CENTER:
				return alignmentValues.CENTER;
			case JTextField.RIGHT:
				return alignmentValues.RIGHT;
			case JTextField.LEADING:
				return alignmentValues.LEADING;
			case JTextField.TRAILING:
				return alignmentValues.TRAILING;
			default:
				// Any int other than the five JTextField constants, such as -1, throws here.
				throw new IllegalArgumentException();
		}
	}
}
