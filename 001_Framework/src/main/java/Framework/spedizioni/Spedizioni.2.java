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
import torrelor.swing.cybTimeField;

import java.awt.Color;
import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;
import org.w3c.dom.Element;

public class Spedizioni extends cybFrame implements cybServerEventListener
{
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
	public cybTextPane text_libero;
	public cybTimeField time_ritiro;
	public cybPanel panel_prezzo;

	// **********************************
	// * F U N Z I O N I    S P E C I A L

	private void piu_pacchi()
	{
		// controllo se sono già state inserite le tabs e la table
		if (list_pacchi.getRowCount() == Integer.parseInt(text_pacchi.getText().trim()) && list_pacchi.isEnabled())
			return;

		list_pacchiModel = (DefaultTableModel)list_pacchi.getModel();

		// aggiungo o rimuovo righe
		if (Integer.parseInt(text_pacchi.getText().trim()) > list_pacchiModel.getRowCount())
		{
			int numrow = (Integer.parseInt(text_pacchi.getText().trim())-list_pacchiModel.getRowCount());
			for (int i = 0; i < numrow; ++i)
				list_pacchiModel.addRow(new Object[] {String.valueOf(list_pacchiModel.getRowCount()+1),"1,00","0,00","0,00","0,00",""});
		}
		else if (Integer.parseInt(text_pacchi.getText().trim()) < list_pacchiModel.getRowCount())
		{
			int numrow = (list_pacchiModel.getRowCount()-Integer.parseInt(text_pacchi.getText().trim()));
			for (int i = 0; i < numrow; ++i)
				list_pacchiModel.removeRow(list_pacchiModel.getRowCount()-1);
		}

		// Only non-zero single-package values are kept; a value kept by an earlier call stays
		// until a new non-zero one replaces it.
		if (!text_peso.getText().equals("0,00"))
			tmppeso = text_peso.getText();
		if (!text_l.getText().equals("0,00"))
			tmpl = text_l.getText();
		if (!text_w.getText().equals("0,00"))
			tmpw = text_w.getText();
		if (!text_h.getText().equals("0,00"))
			tmph = text_h.getText();
		if (!text_dp.getText().equals("0,00"))
			tmpdp = text_dp.getText();

		list_pacchi.setModel(list_pacchiModel);
		text_peso.setEditable(false);
		text_peso.setText(null);
		attivaDimensioni();

		panel_main.addTab("Pacchi",panel_pacchi);
		text_peso.setText("0");
		text_l.setText("0");
		text_w.setText("0");
		text_h.setText("0");
		text_dp.setText("0");

		// Kept values are carried into the first row, the one matching the single-package fields.
		if (tmppeso != null)
			list_pacchi.setValueAt(tmppeso,0,1);
		if (tmpl != null)
			list_pacchi.setValueAt(tmpl,0,2);
		if (tmpw != null)
			list_pacchi.setValueAt(tmpw,0,3);
		if (tmph != null)
			list_pacchi.setValueAt(tmph,0,4);
		if (tmpdp != null)
			list_pacchi.setValueAt(tmpdp,0,5);
		else
			list_pacchi.setValueAt("0,00",0,5);

		if (text_pacchi.isEditable())
		{
			list_pacchi.setEnabled(true);
			list_pacchi.setBackground(Color.WHITE);
		}
	}

	private void no_pacchi()
	{
		clean_pacchi();
	}

	private void check_pacchi()
	{
		try
		{
			// Input that is blank, not numeric, zero or negative all fall back to no packages.
			if (Integer.parseInt(text_pacchi.getText().trim()) == 1)
			{
				un_pacco();
			}
			else if (Integer.parseInt(text_pacchi.getText().trim()) > 1)
			{
				piu_pacchi();
			}
			else
				no_pacchi();
		}
		catch (NumberFormatException nfe)
		{
			no_pacchi();
		}
	}

	private void calcoladimpeso()
	{
		float p,l,w,h,dp;
		p=l=w=h=dp=0;

		try
		{
			p = Float.parseFloat(cybStr.evalNum(text_peso.getText()));
			l = Float.parseFloat(cybStr.evalNum(text_l.getText()));
			w = Float.parseFloat(cybStr.evalNum(text_w.getText()));
			h = Float.parseFloat(cybStr.evalNum(text_h.getText()));

			// Volumetric weight, e.g. 40 × 30 × 20 = 24000 divided by Main.pesoVolume.
			dp = (l*w*h)/Main.pesoVolume;

			text_dp.setText(cybStr.formatNum(String.valueOf(dp)));
			// The table gets the unformatted value, while the text field gets the formatted one.
			list_pacchi.setValueAt(String.valueOf(dp),0,5);
		}
		catch (NumberFormatException nfe)
		{
			text_dp.setText("0,00");
		}
		finally
		{
			// The total uses the larger of real and volumetric weight; after a parse failure the
			// values not yet parsed stay 0.
			if (p > dp)
				text_pesotot.setText(cybStr.formatNum(String.valueOf(p)));
			else
				text_pesotot.setText(cybStr.formatNum(String.valueOf(dp)));
			loadPrezzo(false);
		}
	}

	public boolean ritiro_attivo = false;

	private void no_ritiro()
	{
		ritiro_attivo = false;

		check_ritiro.setSelected(false);
		data_ritiro.clearDate();
		time_ritiro.clearTime();
		text_libero.setText("");

		panel_main.remove(panel_ritiro);
	}

	private void si_ritiro(Element profilo)
	{
		ritiro_attivo = true;

		panel_main.add("Ritiro",panel_ritiro);

		// The flagritiro, dataritiro and oraritiro tags must be present, since item(0) is null
		// when a tag is missing.
		if (profilo.getElementsByTagName("flagritiro").item(0).getTextContent().equals("1"))
			check_ritiro.setSelected(true);
		else
			check_ritiro.setSelected(false);
		data_ritiro.setDateFromString(profilo.getElementsByTagName("dataritiro").item(0).getTextContent());
		time_ritiro.setTime(profilo.getElementsByTagName("oraritiro").item(0).getTextContent());
		String libero = "";
		try
		{
			// testolibero may be missing; the text then stays empty.
			libero = profilo.getElementsByTagName("testolibero").item(0).getTextContent();
		}
		catch (NullPointerException npe)
		{
			System.out.println("npe!!!");
		}
		text_libero.setText(libero);
	}

	public boolean prezzo_attivo = false;
	private void no_prezzo()
	{
		prezzo_attivo = false;
		panel_main.remove(panel_prezzo);
	}

	private void si_prezzo()
	{
		prezzo_attivo = true;
		panel_main.add("Prezzo",panel_prezzo);
	}
}
