package torrelor.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * Bordo con angoli arrotondati, di un pixel, nel colore borderColor (grigio chiaro se non dato).
 */
public class RoundedBorder extends AbstractBorder {
	private static final long serialVersionUID = 1L;

	/** Raggio degli angoli **/
	protected int radius;
	/** Colore del bordo; si puo' cambiare dopo la creazione **/
	public Color borderColor = Color.LIGHT_GRAY;

	public RoundedBorder(int radius) {
		this.radius = radius;
	}

	public RoundedBorder(int radius, Color color) {
		this.radius = radius;
		this.borderColor = color;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(borderColor);
		// The line lies on the last pixel row and column, so the width and height lose one.
		g2d.drawRoundRect(x, y, width - 1, height - 1, radius, radius);
		g2d.dispose();
	}

	/**
	 * With the usual radius of 6 the insets are 2 above and below and 4 at the sides.
	 */
	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(radius / 3, radius / 2 + 1, radius / 3, radius / 2 + 1);
		return insets;
	}
}
