/*
 * JLabel variant that gives every instance one shared plain 12-point DejaVu Serif font and pads
 * text set through setText with a leading space.
 */
package torrelor.swing;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

public class cybFormLabel extends JLabel {
	private static final long serialVersionUID = 1L;
	/**
	 * If that font is not installed, Java falls back to a default font.
	 */
	private static final Font font = new Font("DejaVu Serif", Font.PLAIN, 12);

    public cybFormLabel() {
        this("", null, LEFT);
    }

    public cybFormLabel(String text) {
        this(text, LEFT);
    }

    public cybFormLabel(Icon image) {
        this(image, LEFT);
    }

    public cybFormLabel(int horizontalAlignment) {
        this("", horizontalAlignment);
    }

    public cybFormLabel(Icon image, int horizontalAlignment) {
        this("", image, horizontalAlignment);
    }

    public cybFormLabel(String text, int horizontalAlignment) {
        this(text, null, horizontalAlignment);
    }

    public cybFormLabel(String text, Icon image, int horizontalAlignment) {
        super(text, image, horizontalAlignment);
        this.setFont(font);
    }

    @Override
	public void setText(String text) {
    	// For example setText("Nome") shows " Nome"; passing getText back in adds a second space.
    	super.setText(" " + text);
    }
}
