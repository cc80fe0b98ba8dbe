/*
 * Text field UI that paints the background as a rounded rectangle covering the whole component,
 * with 6-pixel corner arcs, in the component's own background color.
 */
package torrelor.swing;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.plaf.basic.BasicTextFieldUI;

/**
 * Usare: UIManager.put("TextFieldUI", "torrelor.swing.RoundedBorderUI");
 */
public class RoundedBorderUI extends BasicTextFieldUI{
	@Override
	protected void paintBackground(Graphics g){
		Color tempColor = super.getComponent().getBackground();
		int tempWidth = super.getComponent().getWidth();
		int tempHeight = super.getComponent().getHeight();
		g.setColor(tempColor);
		g.fillRoundRect(0, 0, tempWidth, tempHeight, 6, 6);
	}
}
