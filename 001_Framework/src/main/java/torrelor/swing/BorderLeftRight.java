package torrelor.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.beans.ConstructorProperties;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * Bordo sinistro e destro
 */
public class BorderLeftRight extends AbstractBorder {
	private static final long serialVersionUID = 1L;

	private static Border blackLine, grayLine;
	protected int thickness;
	protected Color lineColor;
	/**
	 * Sides to paint, matched case-sensitively by letter; any other characters are ignored. A null
	 * value makes paintBorder throw.
	 */
	protected String border = "LRBT"; // sides to paint: any of L, R, T, B

	/**
	 * Returns a plain black, one-pixel wide border. Always return the same
	 * instance.
	 *
	 * @return the black border
	 */
	public static Border createBlackLineBorder() {
		// Built on the first call and reused afterwards, so every caller shares one instance.
		if (blackLine == null) {
			blackLine = new BorderLeftRight(Color.black, 1);
		}
		return blackLine;
	}

	/**
	 * Returns a plain gray, one-pixel wide border. Always
	 * return the same instance.
	 * @return the gray border
	 */
	public static Border createGrayLineBorder() {
		if (grayLine == null) {
			grayLine = new BorderLeftRight(Color.gray, 1);
		}
		return grayLine;
	}

	/**
	 * Create a one-pixel border of the specified 'color'.
	 * @param color
	 */
	public BorderLeftRight(Color color) {
		this(color, 1, "LRBT");
	}

	/**
	 * Create a border of the specified 'color' and 'thickness'.
	 * @param color
	 * @param thickness
	 */
	public BorderLeftRight(Color color, int thickness) {
		this(color, thickness, "LRBT");
	}

	@ConstructorProperties(value={"lineColor", "thickness"})
	public BorderLeftRight(Color color, int thickness, String border) {
		this.lineColor = color;
		this.thickness = thickness;
		this.border = border;
	}

	@Override
	public void paintBorder(Component c, Graphics g,
			int x, int y, int width, int height) {
		// Nothing is drawn when thickness is zero or negative, or when the graphics is not a
		// Graphics2D.
		if ((thickness > 0) && (g instanceof Graphics2D)) {
			Graphics2D g2d = (Graphics2D) g;
			// The old color is restored at the end so later painting with the same Graphics is not
			// tinted.
			Color oldColor = g2d.getColor();
			g2d.setColor(lineColor);
			int size = thickness;
			Shape rightBorder, leftBorder, topBorder, bottomBorder;
			// Each strip lies inside the border area: with x = 0, width = 100 and thickness 2, the
			// right strip covers x 98 to 100.
			rightBorder = new Rectangle2D.Float(x + width - size, y, size, height);
			leftBorder = new Rectangle2D.Float(x, y, size, height);
			topBorder = new Rectangle2D.Float(x, y, width, size);
			bottomBorder = new Rectangle2D.Float(x, y + height - size, width, size);
			// With non-zero filling, a corner covered by two painted strips is still
			// filled.
			Path2D path = new Path2D.Float(Path2D.WIND_NON_ZERO);
			if (border.indexOf("L") != -1) {
				path.append(leftBorder, false);
			}
			if (border.indexOf("R") != -1) {
				path.append(rightBorder, false);
			}
			if (border.indexOf("T") != -1) {
				path.append(topBorder, false);
			}
			if (border.indexOf("B") != -1) {
				path.append(bottomBorder, false);
			}
			g2d.fill(path);
			g2d.setColor(oldColor);
		}
	}

	@Override
	public Insets getBorderInsets(
			Component c, Insets insets) {
		// Insets reserve the thickness on all four sides, even for sides left out of the border
		// string.
		insets.set(thickness, thickness, thickness, thickness);
		return insets;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public int getThickness() {
		return thickness;
	}

	public String getBorder() {
		return border;
	}
}
