/*
 * A panel with two cybTextField boxes for hours and minutes around a ':' label, laid out with
 * GroupLayout, that keeps both boxes as two-digit values. setHH and setMM parse their input and
 * write 00 for anything non-numeric or out of range. focusLost reruns them on the fields' own
 * text, so typed values are normalised whenever either field loses focus. Error, white, enabled
 * and editable calls go to both fields. The navigation, editing and searching flags and the radius
 * are not stored, and their getters return fixed values.
 */
package torrelor.swing;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class cybTimeField extends JPanel implements cybComponentsFunctions, FocusListener {
	/*
	 * Componente che memorizza solo l'orario hh:mm
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Identifier returned by getID; it is empty until a constructor assigns it.
	 */
	private String ID = "";
	public cybTextField text_hh;
	public JLabel label;
	public cybTextField text_mm;

	/**
	 * Costruttori
	 */
	public cybTimeField() {
		this("");
	}

	public cybTimeField(String id) {
		this(id, null);
	}

	public cybTimeField(Dimension dim) {
		this("", dim);
	}

	public cybTimeField(String id, Dimension dim) {
		this(id, "", "", dim);
	}

	public cybTimeField(String id, String hh, String mm) {
		this(id, hh, mm, null);
	}

	public cybTimeField(String id, String hh, String mm, Dimension dim) {
		// Must run first, because setHH and setMM write into text_hh and text_mm, which are
		// created here. A null dim keeps the preferred size of 73x19.
		initComponents();
		if (dim != null) {
			this.setPreferredSize(dim);
			this.setMinimumSize(dim);
			this.setSize(dim);
		}
		this.ID = id;
		setHH(hh);
		setMM(mm);
	}

	private void initComponents() {
		// Used as the maximum size so that both text fields can grow with the panel.
		final Dimension max = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
		/**
		 * TextField per l'ora = hh
		 */
		this.setPreferredSize(new Dimension(73, 19));
		this.setMinimumSize(this.getPreferredSize());
		text_hh = new cybTextField();
		text_hh.setPreferredSize(new Dimension(25, 19));
		text_hh.setMaximumSize(max);
		text_hh.setMinimumSize(text_hh.getPreferredSize());
		text_hh.setSize(text_hh.getPreferredSize());
		text_hh.setHorizontalAlignment(SwingConstants.CENTER);
		text_hh.setFont(this.getFont());
		text_hh.addFocusListener(this);
		/**
		 * Label divisoria = :
		 */
		label = new JLabel(":");
		label.setPreferredSize(new Dimension(13, 19));
		label.setMaximumSize(label.getPreferredSize());
		label.setMinimumSize(label.getPreferredSize());
		label.setSize(label.getPreferredSize());
		label.setFont(this.getFont());
		label.setHorizontalAlignment(SwingConstants.CENTER);
		/**
		 * TextField per i minuti = mm
		 */
		text_mm = new cybTextField();
		text_mm.setPreferredSize(new Dimension(25, 19));
		text_mm.setMaximumSize(max);
		text_mm.setMinimumSize(text_mm.getPreferredSize());
		text_mm.setSize(text_mm.getPreferredSize());
		text_mm.setHorizontalAlignment(SwingConstants.CENTER);
		text_mm.setFont(this.getFont());
		text_mm.addFocusListener(this);
		this.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

		GroupLayout layout = new GroupLayout(this);
		// Both fields take minimum 25, preferred 26 and no upper limit, and the label is fixed at
		// 13, with 1-pixel gaps. The preferred width is 26+1+13+1+26+1 = 68.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(text_hh, 25, 26, Integer.MAX_VALUE)
								.addGap(1)
								.addComponent(label, 13, 13, 13)
								.addGap(1)
								.addComponent(text_mm, 25, 26, Integer.MAX_VALUE)
								.addGap(1)));
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(text_hh, 19, 19, Integer.MAX_VALUE)
				.addComponent(label, 19, 19, 19)
				.addComponent(text_mm, 19, 19, Integer.MAX_VALUE));
		this.setLayout(layout);
		this.setSize(this.getPreferredSize());
	}

	/**
	 * metodo standard in ogni componente
	 */
	@Override
	public String getID() {
		return this.ID;
	}

	/**
	 * metodo standard solo se in cybComponentFunction contiene l'header
	 */
	@Override
	public void setRadius(int r) {
	}

	@Override
	public int getRadius() {
		return 0;
	}

	@Override
	public void setEnabledInNavigating(boolean b) {
	}

	@Override
	public boolean getEnabledInNavigating() {
		return false;
	}

	@Override
	public void setEnabledInEditing(boolean b) {
	}

	@Override
	public boolean getEnabledInEditing() {
		return false;
	}

	@Override
	public void setEnabledInSearching(boolean b) {
	}

	@Override
	public boolean getEnabledInSearching() {
		return false;
	}

	/**
	 * metodi specifici del component
	 */
	@Override
	public void setErrors(boolean b) {
		text_hh.setErrors(b);
		text_mm.setErrors(b);
	}

	@Override
	public void setWhite() {
		text_hh.setWhite();
		text_mm.setWhite();
	}

	@Override
	public void setEnabled(boolean e) {
		super.setEnabled(e);
		text_hh.setEnabled(e);// toglie grigio
		text_mm.setEnabled(e);
	}

	/**
	 * JPanel has no setEditable, so this is not an override. isEditable reports only the hours
	 * field.
	 */
	public void setEditable(boolean e) {
		text_hh.setEditable(e);
		text_mm.setEditable(e);
	}

	public boolean isEditable() {
		return text_hh.isEditable();
	}

	@Override
	public void setFont(Font newfont) {
		super.setFont(newfont);
		// setFont can run during JPanel construction, before the fields exist, hence the null
		// checks.
		if (text_hh != null)
			text_hh.setFont(super.getFont());
		if (text_mm != null)
			text_mm.setFont(super.getFont());
		if (label != null)
			label.setFont(super.getFont());
	}

	@Override
	public Font getFont() {
		return super.getFont();
	}

	/**
	 * methodi standard solo se il componente da un valore di ritorno
	 */
	public void setHH(String hh) {
		// MIN_VALUE fails the range check, so unparseable input, null included, ends up as 0.
		// Examples: "7" becomes "07", "24" becomes "00", and "ab" becomes "00".
		int hh_int = Integer.MIN_VALUE;
		try {
			hh_int = Integer.parseInt(hh);
		} catch (NumberFormatException e) {
		}
		if (hh_int < 0 || hh_int > 23)
			hh_int = 0;
		text_hh.setText(String.format("%02d", hh_int));
	}

	public String getHH() {
		return text_hh.getText();
	}

	public void setMM(String mm) {
		// Same scheme as setHH with a range of 0 to 59: "5" becomes "05" and "60" becomes "00".
		int mm_int = Integer.MIN_VALUE;
		try {
			mm_int = Integer.parseInt(mm);
		} catch (NumberFormatException e) {
		}
		if (mm_int < 0 || mm_int > 59)
			mm_int = 0;
		text_mm.setText(String.format("%02d", mm_int));
	}

	public String getMM() {
		return text_mm.getText();
	}

	public void clearTime() {
		// An empty string fails parsing, so both fields show "00".
		setMM("");
		setHH("");
	}

	public void setTime(String hhmm) {
		// Example: "9:5" splits into "9" and "5", which are shown as "09" and "05".
		String[] hhii = hhmm.split(":");
		setHH(hhii[0]);
		setMM(hhii[1]); // va in eccezione il programma se non trova i due punti
						// al centro
	}

	public String getTime() {
		// Joins the two field texts, for example "09" and "05" give "09:05".
		return getHH().concat(":").concat(getMM());
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Only the two time fields register this listener, and whichever one loses focus, both
		// values are normalised.
		if (e.getSource() instanceof cybTextField) {
			// riporta ore e minuti a valori validi a due cifre
			setMM(getMM());
			setHH(getHH());
		}
	}
}
