package torrelor.swing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.BorderFactory;

/**
 * Pannello a schede con un bottone di chiusura su ogni scheda tranne la prima (il menu).
 * Premuto il bottone, la scheda si chiude solo se Chiudibile lo consente.
 */
public class ClosableTabbedPane extends JTabbedPane {

	private static final long serialVersionUID = 1L;
	/** Cartella delle icone closeTab.png e closeTabHover.png **/
	private String path = "";

	public ClosableTabbedPane() {
		super();
	}

	/**
	 * @param iconDir cartella delle icone, con la barra finale
	 */
	public void setPath(String iconDir) {
		path = iconDir;
		repaint();
	}

	/**
	 * Da sovrascrivere: decide se la scheda tabIndex si puo' chiudere. Di default si chiude.
	 */
	public boolean Chiudibile(int tabIndex) {
		return true;
	}

	@Override
	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		super.insertTab(title, icon, component, tip, index);
		// The first tab is the menu and is never closed.
		int i = indexOfComponent(component);
		if (i > 0) {
			setTabComponentAt(i, new TabChiudibile());
		}
	}

	/**
	 * Asks Chiudibile and, when it agrees, removes the tab. The tab is looked up again by its
	 * component afterwards, in case Chiudibile has already moved or removed it.
	 */
	private void chiudi(Component tab) {
		int i = indexOfTabComponent(tab);
		if (i <= 0) {
			return;
		}
		Component c = getComponentAt(i);
		if (Chiudibile(i)) {
			i = indexOfComponent(c);
			if (i > 0) {
				removeTabAt(i);
			}
		}
	}

	/** Titolo della scheda, letto dal pannello, e bottone di chiusura **/
	private class TabChiudibile extends JPanel {
		private static final long serialVersionUID = 1L;

		TabChiudibile() {
			super(new FlowLayout(FlowLayout.LEFT, 0, 0));
			setOpaque(false);
			JLabel titolo = new JLabel() {
				private static final long serialVersionUID = 1L;

				@Override
				public String getText() {
					int i = indexOfTabComponent(TabChiudibile.this);
					return i != -1 ? getTitleAt(i) : "";
				}
			};
			titolo.setFont(ClosableTabbedPane.this.getFont());
			titolo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
			add(titolo);
			JButton chiudi = new JButton(new IconaChiudi("closeTab"));
			chiudi.setRolloverIcon(new IconaChiudi("closeTabHover"));
			chiudi.setRolloverEnabled(true);
			chiudi.setPreferredSize(new Dimension(16, 16));
			chiudi.setToolTipText("Chiudi");
			chiudi.setFocusable(false);
			chiudi.setBorderPainted(false);
			chiudi.setContentAreaFilled(false);
			chiudi.setBorder(null);
			chiudi.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					chiudi(TabChiudibile.this);
				}
			});
			add(chiudi);
		}
	}

	/**
	 * Icon read from path + name + ".png" when the file is there, otherwise a small cross.
	 */
	private class IconaChiudi implements Icon {
		private final String nome;
		private String file;
		private ImageIcon img;

		IconaChiudi(String nome) {
			this.nome = nome;
		}

		private ImageIcon immagine() {
			String f = path + nome + ".png";
			if (!f.equals(file)) {
				file = f;
				img = new File(f).exists() ? new ImageIcon(f) : null;
			}
			return img;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			ImageIcon i = immagine();
			if (i != null && i.getIconWidth() > 0) {
				i.paintIcon(c, g, x + (getIconWidth() - i.getIconWidth()) / 2, y + (getIconHeight() - i.getIconHeight()) / 2);
				return;
			}
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setStroke(new BasicStroke(2));
			g2.setColor(nome.endsWith("Hover") ? Color.RED : Color.GRAY);
			g2.drawLine(x + 4, y + 4, x + 11, y + 11);
			g2.drawLine(x + 11, y + 4, x + 4, y + 11);
			g2.dispose();
		}

		@Override
		public int getIconWidth() {
			return 16;
		}

		@Override
		public int getIconHeight() {
			return 16;
		}
	}
}
