package torrelor.swing;

import java.awt.Color;

/**
This class is a color group, to manage font and background.
 */
public class cybColor
{
    /** This public property is the font color. */
	public Color fg;
    
    /** This public property is the background color. */
	public Color bg;

	/** Create a cybColor with font color as fg_rgb parameter, and background color
    as bg_rgb parameter; -1 leaves the color unset.
	*/
	public cybColor (int fg_rgb, int bg_rgb)
	{
        // Note that -1 is also what opaque white 0xFFFFFFFF becomes as an int, so white must be
        // passed as 0xffffff.
        if (fg_rgb != -1)
            fg = new Color (fg_rgb);
        
        if (bg_rgb != -1)
            bg = new Color (bg_rgb);
	}

    /** Create de cybColor with font color Color.black and background color
    Color.white. */
	public cybColor()
	{
		this(0, 0xffffff);
	}
}
