package torrelor.swing;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer delle celle (e delle intestazioni) di cybTable.
 * align: "L" sinistra, "C" centro, "R" destra.
 * rowDisable: righe mostrate in grigio.
 * Icone: con iconMode la cella mostra solo iconOn se il valore e' "true", altrimenti iconOff;
 * senza iconMode mostra il testo con iconOn, o iconOff quando la tabella e' disabilitata.
 * Le icone sono i file temp/icons/nome.png della cartella dell'applicazione, altrimenti la risorsa nome.png
 * accanto a questa classe.
 * Se la tabella e' un cybTable con AlternateColor, le righe dispari hanno lo sfondo piu' scuro;
 * senza AlternateColor resta lo sfondo impostato sul renderer.
 */
public class cybTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	private String align = "L";
	private int[] rowDisable;
	private boolean iconMode = false;
	private String iconOn;
	private String iconOff;
	private ImageIcon imgOn;
	private ImageIcon imgOff;

	public cybTableCellRenderer(String align) {
		this.align = align;
		setHorizontalAlignment(allineamento(align));
	}

	public cybTableCellRenderer(String align, int[] rowDisable) {
		this(align);
		this.rowDisable = rowDisable;
	}

	public cybTableCellRenderer(String align, boolean iconMode, String iconOn, String iconOff) {
		this(align);
		this.iconMode = iconMode;
		this.iconOn = iconOn;
		this.iconOff = iconOff;
	}

	private static int allineamento(String align) {
		if ("C".equals(align)) {
			return SwingConstants.CENTER;
		}
		if ("R".equals(align)) {
			return SwingConstants.RIGHT;
		}
		return SwingConstants.LEFT;
	}

	/**
	 * An icon whose file is not there yet (nor a resource of this package) gives null and is looked for again on
	 * the next call.
	 */
	private static ImageIcon carica(String nome) {
		if (nome == null) {
			return null;
		}
		File f = new File("temp/icons/" + nome + ".png");
		if (!f.exists()) {
			java.net.URL r = cybTableCellRenderer.class.getResource(nome + ".png");
			return r == null ? null : new ImageIcon(r);
		}
		return new ImageIcon(f.getAbsolutePath());
	}

	private ImageIcon getIconOn() {
		if (imgOn == null) {
			imgOn = carica(iconOn);
		}
		return imgOn;
	}

	private ImageIcon getIconOff() {
		if (imgOff == null) {
			imgOff = carica(iconOff);
		}
		return imgOff;
	}

	private boolean disabilitata(int row) {
		if (rowDisable == null) {
			return false;
		}
		for (int r : rowDisable) {
			if (r == row) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment(allineamento(align));
		setIcon(null);

		if (iconOn != null || iconOff != null) {
			if (iconMode) {
				setText("");
				boolean on = value != null && value.toString().equals("true");
				setIcon(on ? getIconOn() : getIconOff());
			} else {
				setIcon(table == null || table.isEnabled() ? getIconOn() : getIconOff());
			}
		}

		if (row < 0) {
			// Header cell.
			if (table != null && table.getTableHeader() != null) {
				setBackground(table.getTableHeader().getBackground());
				setForeground(table.getTableHeader().getForeground());
			}
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			return this;
		}

		if (!isSelected && table != null) {
			if (rowDisable != null) {
				setForeground(disabilitata(row) ? Color.GRAY : table.getForeground());
			}
			if (table instanceof cybTable && ((cybTable) table).AlternateColor) {
				Color bg = table.getBackground();
				if (row % 2 != 0) {
					bg = new Color(bg.getRed() * 95 / 100, bg.getGreen() * 95 / 100, bg.getBlue() * 95 / 100);
				}
				setBackground(bg);
			}
		}
		return this;
	}
}
