package Framework.spedizioni;
import Framework.Main;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybStr;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;

import java.awt.Color;
import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;
import org.w3c.dom.Element;

public class Etichette extends cybFrame implements cybServerEventListener {
	
	private String tmppeso = null;
	private String tmpl = null;
	private String tmpw = null;
	private String tmph = null;
	private String tmpdp = null;
	private DefaultTableModel list_pacchiModel = new DefaultTableModel();
	
	private cybTable list_pacchi;
	private JTabbedPane panel_main;
	private cybPanel panel_pacchi;
	private cybTextField text_dp;
	private cybTextField text_h;
	private cybTextField text_l;
	private cybTextField text_pacchi;
	private cybTextField text_peso;
	private cybTextField text_pesotot;
	private cybTextField text_w;
	
	public cybPanel panel_ritiro;
	public JCheckBox check_ritiro;
	public cybDatePicker data_ritiro;
	public cybTextField ora_ritiro;
	public cybTextPane text_libero;
	
	private void piu_pacchi() {
		// Returns early only when the table already has the requested row count and is enabled, so
		// a disabled table is always rebuilt and refilled.
		if (list_pacchi.getRowCount() == Integer.parseInt(text_pacchi.getText().trim()) && list_pacchi.isEnabled()) {
			return;
		}
		list_pacchiModel = (DefaultTableModel) list_pacchi.getModel();
		if (Integer.parseInt(text_pacchi.getText()) > list_pacchiModel.getRowCount()) {
			int numrow = Integer.parseInt(text_pacchi.getText()) - list_pacchiModel.getRowCount();
			for (int i = 0; i < numrow; i++) {
				// New rows continue the numbering and default to weight "1,00" and zero
				// dimensions. Shrinking drops rows from the end.
				list_pacchiModel.addRow(new Object[] { String.valueOf(list_pacchiModel.getRowCount() + 1), "1,00",
						"0,00", "0,00", "0,00", "" });
			}
		} else if (Integer.parseInt(text_pacchi.getText()) < list_pacchiModel.getRowCount()) {
			int numrow = list_pacchiModel.getRowCount() - Integer.parseInt(text_pacchi.getText());
			for (int i = 0; i < numrow; i++) {
				list_pacchiModel.removeRow((list_pacchiModel.getRowCount()) - 1);
			}
		}
		// The single-package values are kept unless still "0,00" and are copied into row 0 below.
		if (!text_peso.getText().equals("0,00")) {
			tmppeso = text_peso.getText();
		}
		if (!text_l.getText().equals("0,00")) {
			tmpl = text_l.getText();
		}
		if (!text_w.getText().equals("0,00")) {
			tmpw = text_w.getText();
		}
		if (!text_h.getText().equals("0,00")) {
			tmph = text_h.getText();
		}
		if (!text_dp.getText().equals("0,00")) {
			tmpdp = text_dp.getText();
		}
		list_pacchi.setModel(list_pacchiModel);
		text_peso.setEditable(false);
		text_peso.setText(null);
		attivaDimensioni();
		panel_main.addTab("Pacchi", panel_pacchi);
		text_peso.setText("0");
		text_l.setText("0");
		text_w.setText("0");
		text_h.setText("0");
		text_dp.setText("0");
		if (tmppeso != null) {
			list_pacchi.setValueAt(tmppeso, 0, 1);
		}
		if (tmpl != null) {
			list_pacchi.setValueAt(tmpl, 0, 2);
		}
		if (tmpw != null) {
			list_pacchi.setValueAt(tmpw, 0, 3);
		}
		if (tmph != null) {
			list_pacchi.setValueAt(tmph, 0, 4);
		}
		if (tmpdp != null) {
			list_pacchi.setValueAt(tmpdp, 0, 5);
		} else {
			list_pacchi.setValueAt("0,00", 0, 5);
		}
		// The table is editable only while the count field is.
		if (text_pacchi.isEditable()) {
			list_pacchi.setEnabled(true);
			list_pacchi.setBackground(Color.WHITE);
		}
	}
	
	private void no_pacchi() {
		clean_pacchi();
	}
	
	/**
	 * Zero, negative or non-numeric counts all clear the packages.
	 */
	private void check_pacchi() {
		try {
			if (Integer.parseInt(text_pacchi.getText().trim()) == 1) {
				un_pacco();
			} else if (Integer.parseInt(text_pacchi.getText().trim()) > 1) {
				piu_pacchi();
			} else {
				no_pacchi();
			}
		} catch (NumberFormatException nfe) {
			no_pacchi();
		}
	}
	
	private void calcoladimpeso() {
		float p = 0, l = 0, w = 0, h = 0, dp = 0;
		try {
			p = Float.parseFloat(cybStr.evalNum(text_peso.getText()));
			l = Float.parseFloat(cybStr.evalNum(text_l.getText()));
			w = Float.parseFloat(cybStr.evalNum(text_w.getText()));
			h = Float.parseFloat(cybStr.evalNum(text_h.getText()));
			// Volumetric weight, e.g. 40 × 30 × 20 = 24000 divided by a divisor of 5000 gives 4.8.
			dp = (l * w * h) / Main.pesoVolume;
			text_dp.setText(cybStr.formatNum(String.valueOf(dp)));
		} catch (NumberFormatException nfe) {
			text_dp.setText("0,00");
		} finally {
			// The total is the greater of real and volumetric weight. If parsing fails, dp stays
			// 0, so the total falls back to the weight parsed so far.
			if (p > dp) {
				text_pesotot.setText(cybStr.formatNum(String.valueOf(p)));
			} else {
				text_pesotot.setText(cybStr.formatNum(String.valueOf(dp)));
			}
		}
	}
	
	/**
	 * An empty input leaves the field unchanged. A colon wins over a dot, and with no separator
	 * the whole text is the hour, so "9.5" becomes "09:05". An unparsable or out-of-range part
	 * becomes "00".
	 */
	public void formatTime(String time) {
		if (time.isEmpty()) {
			return;
		}
		int hh, mm;
		String[] hhmm = new String[2];
		if (time.indexOf(":") >= 0) {
			hhmm = time.split(":");
		} else if (time.indexOf(".") >= 0) {
			hhmm = time.split("\\.");
		} else {
			hhmm[0] = time;
			hhmm[1] = "00";
		}
		try {
			hh = Integer.parseInt(hhmm[0]);
		} catch (NumberFormatException nfe) {
			hhmm[0] = "00";
			hh = Integer.MIN_VALUE;
		} try {
			mm = Integer.parseInt(hhmm[1]);
		} catch (NumberFormatException nfe) {
			hhmm[1] = "00";
			mm = Integer.MIN_VALUE;
		}
		if (hh < 0 || hh > 23) {
			hhmm[0] = "00";
		}
		if (mm < 0 || mm > 59) {
			hhmm[1] = "00";
		}
		ora_ritiro.setText(String.format("%02d", Integer.parseInt(hhmm[0])).concat(":")
				.concat(String.format("%02d", Integer.parseInt(hhmm[1]))));
	}
	
	private void no_ritiro() {
		check_ritiro.setSelected(false);
		data_ritiro.clearDate();
		ora_ritiro.setText("");
		text_libero.setText("");
		panel_main.remove(panel_ritiro);
	}
	
	/**
	 * The flagritiro, dataritiro and oraritiro tags must be present: item(0) is null for a missing
	 * tag and getTextContent then throws. Only testolibero may be absent, which leaves the text
	 * empty.
	 */
	private void si_ritiro(Element profilo) {
		panel_main.add("Ritiro", panel_ritiro);
		if (profilo.getElementsByTagName("flagritiro").item(0).getTextContent().equals("1")) {
			check_ritiro.setSelected(true);
		} else
			check_ritiro.setSelected(false);
		data_ritiro.setDateFromString(profilo.getElementsByTagName("dataritiro").item(0).getTextContent());
		ora_ritiro.setText(profilo.getElementsByTagName("oraritiro").item(0).getTextContent());
		String libero = "";
		try {
			libero = profilo.getElementsByTagName("testolibero").item(0).getTextContent();
		} catch (NullPointerException npe) {
			System.out.println("" + "npe!!!");
		}
		text_libero.setText(libero);
	}
	
}
