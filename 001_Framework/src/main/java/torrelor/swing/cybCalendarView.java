/*
 * Draws a month calendar: a header with previous/next arrows, the month name and the year, above a
 * grid of day labels running Monday to Sunday. Three cybCal values drive it: oggi (captured at
 * construction), data (which month is shown) and selez (which day is highlighted). Each date
 * change goes through recalculate, which writes data's month and year into lblMese and txtAnno and
 * then rebuilds the grid by reading those two components back. Pressing a day label fires a
 * cybPickerEvent with its date to the listeners registered here. Entering and leaving components
 * toggles MadreDatePicker.FalsoFocus and the hover colour.
 */
package torrelor.swing;

import torrelor.date.cybCal;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class cybCalendarView extends JPanel implements MouseListener
{

    /**
     * Date captured when the view is built. Days equal to it are marked tipoOggi, and empty input
     * to selezionaData or impostaData falls back to it.
     */
    private cybCal oggi;
    /**
     * Anchor of the shown month; recalculate reads only its year and month, and
     * _nextMese/_prevMese shift it by whole months.
     */
    private cybCal data;
    /**
     * Highlighted day. Setting it does not move data, so it can lie outside the shown month.
     */
    private cybCal selez;
    private Vector<String> mesiVector;
    protected cybPickerStyle pickerStyle = new cybPickerDefaultStyle();
    public cybDatePicker MadreDatePicker;
	public JLabel lblButNext;
	public JLabel lblButPrev;
	public JLabel lblMese;
	public JLabel lblSpacer;
	public JPanel pnlAnnoMese;
	public JPanel pnlGiorni;
	public JTextField txtAnno;

	public cybCalendarView(cybDatePicker c)
	{
		MadreDatePicker = c;
		mesiVector = new Vector<String>(1, 1);
		// Must run first, because the listener registrations below use the components it creates.
		initComponents();
		lblButNext.addMouseListener(this);
		lblButPrev.addMouseListener(this);
		txtAnno.addMouseListener(this);
		oggi = new cybCal();
		data = (cybCal) oggi.clone();
		selez = new cybCal();
		txtAnno.setText("" + oggi.getYear());
		// Fills mesiVector before the next line indexes it with getMonth() - 1, which treats
		// cybCal months as 1-based.
		_populateMesi();
		lblMese.setText(mesiVector.get(oggi.getMonth() - 1));
		_populateGiorni();
		// Selects today and redraws, so the grid built just above is replaced at once.
		selezionaData("");
	}

    /**
     * Empty text selects today and also moves the shown month to today's. Other text only sets
     * selez, so the shown month stays where it was. Any exception, including the
     * NullPointerException from a null argument, is caught and printed, and recalculate still
     * runs.
     */
    public void selezionaData(String datasel)
    		throws IllegalArgumentException
    {
        try
        {
            if (datasel.isEmpty())
            {
                // set takes a 0-based month, hence getMonth() - 1.
                selez.set(oggi.getYear(), oggi.getMonth()-1, oggi.getDay());
                data.set(oggi.getYear(), oggi.getMonth()-1, oggi.getDay());
            }
            else
                selez.setDate(datasel);
        } catch (Exception e) {
            System.out.println(e.getStackTrace());
        }
        recalculate();
    }

	public void selezionaData()
    {
        // Replaces selez with a newly built cybCal, constructed the same way as oggi, and redraws
        // without changing the shown month.
        selez = new cybCal();
		recalculate();
    }
    
    /**
     * Moves only the shown month and leaves selez untouched. Empty text means today's month, and
     * errors are caught and printed as in selezionaData(String).
     */
    public void impostaData(String datasel)
    		throws IllegalArgumentException
    {
        try
        {
            if(datasel.isEmpty())
                data.set(oggi.getYear(), oggi.getMonth()-1, oggi.getDay());
            else
                data.setDate(datasel);
        } catch (Exception e) {
            System.out.println(e.getStackTrace());
        }
        recalculate();
    }

	private void _populateMesi()
	{
		mesiVector.removeAllElements();
		mesiVector.add("Gennaio");
		mesiVector.add("Febbraio");
		mesiVector.add("Marzo");
		mesiVector.add("Aprile");
		mesiVector.add("Maggio");
		mesiVector.add("Giugno");
		mesiVector.add("Luglio");
		mesiVector.add("Agosto");
		mesiVector.add("Settembre");
		mesiVector.add("Ottobre");
		mesiVector.add("Novembre");
		mesiVector.add("Dicembre");
	}

    /**
     * Rebuilds pnlGiorni from the year in txtAnno and the month name in lblMese, so both must
     * already be set; recalculate does this. The grid starts on the Monday on or before the 1st
     * and adds rows of seven days until a row would start past the shown month. Days outside that
     * month get tipoFMFeriale.
     */
    private void _populateGiorni()
    {
        
        if (pickerStyle instanceof cybPickerStyle)
        {
            pnlAnnoMese.setBackground(pickerStyle.colTitolo.bg);
            txtAnno.setForeground(pickerStyle.colTitolo.fg);
            lblMese.setForeground(pickerStyle.colTitolo.fg);
        }
        
        // Throws NumberFormatException if txtAnno holds non-numeric text. The field is not
        // editable, so only the constructor and recalculate write to it.
        int anno = Integer.valueOf(txtAnno.getText());
        // For years up to 1583 nothing is removed or added: the previous grid stays and is only
        // revalidated.
        if (anno > 1583)
        {
            // This is a 0-based index. lblMese must hold one of the mesiVector names exactly,
            // otherwise the result is -1.
            int mese = mesiVector.indexOf(lblMese.getText());
            cybCal cal = new cybCal();
            cal.set(anno, mese, 1);

            // Converts DAY_OF_WEEK (Sunday 1 to Saturday 7) into Monday 1 to Sunday 7. Example: if
            // the 1st is a Wednesday, 4 - 1 = 3, so the next step goes back 2 days to the Monday.
            int primo = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if(primo == 0)
                primo = 7;
            
            cal.add (Calendar.DAY_OF_MONTH, 0 - (primo - 1));

            // Clears the old grid, including the seven header labels, before it is rebuilt.
            for (Component tmp : pnlGiorni.getComponents())
                pnlGiorni.remove (tmp);

            // Header row in Monday-first order, matching the column index i below, where i == 6 is
            // the Sunday column.
            pnlGiorni.add (new cybPickerLabel ("L", pickerStyle));
            pnlGiorni.add (new cybPickerLabel ("M", pickerStyle));
            pnlGiorni.add (new cybPickerLabel ("M", pickerStyle));
            pnlGiorni.add (new cybPickerLabel ("G", pickerStyle));
            pnlGiorni.add (new cybPickerLabel ("V", pickerStyle));
            pnlGiorni.add (new cybPickerLabel ("S", pickerStyle));
            pnlGiorni.add (new cybPickerLabel ("D", pickerStyle));
            
            // cal.getMonth() is 1-based and mese is 0-based, so mese + 1 is the shown month and
            // mese is the previous one. The third test covers the December that comes before a
            // January. The condition is checked only between rows, so the last row runs on into
            // the next month before the loop stops. Example: if the 1st is a Tuesday, the first
            // row starts on the previous month's last day, which passes the mese test.
            while (cal.getMonth() == mese + 1 || cal.getMonth() == mese ||
                    (mese == 0 && cal.getMonth() == 12))
            {
                for (int i = 0; i < 7; i++)
                {
                    // Tipo del giorno: 1 normale, 2 festivo, 3 fuori mese, 5 selezionato, 6 oggi
                    int tipogg = cybPickerLabel.tipoFeriale;
                    cal.get(Calendar.DAY_OF_MONTH);

                    //Controllo se esco dal mese
                    if (cal.getMonth() != mese + 1)
                        tipogg = cybPickerLabel.tipoFMFeriale;
                    else
                    {
                        
                        //Controllo se è domenica o festivo
                        if (i == 6 || cal.isFestivo())
                            tipogg = cybPickerLabel.tipoFestivo;
                        
                        //Controllo se è oggi
                        if (cal.sameDate (oggi))
                            tipogg = cybPickerLabel.tipoOggi;
                        
                        //Controllo se è il giorno selezionato
                        if (cal.sameDate(selez))
                            tipogg = cybPickerLabel.tipoSelezionato;
                        
                    }
                    
                    
                    // Later checks override earlier ones: selected beats today, and today beats
                    // Sunday or holiday. The label gets a clone, so the later cal.add calls do not
                    // shift its date.
                    cybPickerLabel gg = new cybPickerLabel((Calendar) cal.clone(), tipogg, pickerStyle);
                    gg.setFont (new Font ("DejaVu Serif", 0, 12));
                    // Only day labels get this listener, so header labels never reach the mouse
                    // handlers.
                    gg.addMouseListener (this);
                    pnlGiorni.add (gg);
                    
                    cal.add (Calendar.DAY_OF_MONTH, 1);
                    
                }
            }
        }
        // Needed after adding or removing components at runtime; without it the panel keeps its
        // old layout and pixels.
        pnlGiorni.revalidate();
        pnlGiorni.repaint();
    }

	private void _nextMese()
	{
		// Calendar.add carries into the year, so December plus one month gives January of the next
		// year.
		data.add(Calendar.MONTH, 1);
		recalculate();
	}
    
	private void _prevMese()
	{
		data.add(Calendar.MONTH, -1);
        recalculate();
	}

	public synchronized void recalculate()
	{
		// Month and year are written first because _populateGiorni reads its inputs back from
		// these components.
		lblMese.setText(mesiVector.get(data.getMonth() - 1));
		txtAnno.setText(String.valueOf(data.getYear()));
		_populateGiorni();
	}

	public void addPickerEventListener(cybPickerEventListener listener)
	{
		// Stored in JComponent's listenerList, which holds class/listener pairs.
		listenerList.add(cybPickerEventListener.class, listener);
	}

	public void removePickerEventListener(cybPickerEventListener listener)
	{
		listenerList.remove(cybPickerEventListener.class, listener);
	}

	void firePickerEvent(cybPickerEvent evt)
	{
		Object[] listeners = listenerList.getListenerList();
		// Steps by 2 over the flat array of class and listener pairs, calling each registered
		// cybPickerEventListener.
		for (int i = 0; i < listeners.length; i += 2)
		{
			if (listeners[i] == cybPickerEventListener.class)
			{
				((cybPickerEventListener) listeners[i + 1]) .cybPickerEventDatePicked(evt);
			}
		}
	}
    
    public void setPickerStyle (cybPickerStyle style)
    {
        // Takes effect on the next recalculate; the current grid keeps its old colours.
        pickerStyle = style;
    }
    
    public cybPickerStyle getPickerStyle()
    {
        return pickerStyle;
    }
    
	private void initComponents()
	{
		pnlGiorni = new JPanel();
		pnlAnnoMese = new JPanel();
		lblButPrev = new JLabel();
		lblMese = new JLabel();
		txtAnno = new JTextField();
		lblSpacer = new JLabel();
		lblButNext = new JLabel();

		setBackground(new Color(255, 255, 255));
		setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
		setFocusTraversalPolicyProvider(true);
		setMaximumSize(new Dimension(177, 210));
		setMinimumSize(new Dimension(177, 210));
		setPreferredSize(new Dimension(177, 206));
		// Absolute layout: both panels are placed with setBounds below.
		setLayout(null);

		pnlGiorni.setBackground(new Color(255, 255, 255));
		pnlGiorni.setMaximumSize(new Dimension(163, 146));
		pnlGiorni.setMinimumSize(new Dimension(163, 146));
		// Day labels wrap by width, so rows of seven depend on the labels fitting the 175-pixel
		// panel width.
		pnlGiorni.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));
		add(pnlGiorni);
		pnlGiorni.setBounds(1, 35, 175, 170);

		pnlAnnoMese.setBackground(new Color(125, 210, 252));
		pnlAnnoMese.setMaximumSize(new Dimension(32767, 28));
		pnlAnnoMese.setMinimumSize(new Dimension(164, 28));
		pnlAnnoMese.setPreferredSize(new Dimension(164, 28));
		pnlAnnoMese.setRequestFocusEnabled(false);
		pnlAnnoMese.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 2));

		lblButPrev.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/prevarrow.png")));
		pnlAnnoMese.add(lblButPrev);

		lblMese.setFont(new Font("DejaVu Serif", 1, 12)); // NOI18N
		lblMese.setHorizontalAlignment(SwingConstants.TRAILING);
		lblMese.setText("Gennaio");
		lblMese.setMaximumSize(new Dimension(60, 14));
		lblMese.setMinimumSize(new Dimension(60, 14));
		lblMese.setPreferredSize(new Dimension(60, 14));
		lblMese.setRequestFocusEnabled(false);
		pnlAnnoMese.add(lblMese);

		txtAnno.setEditable(false);
		txtAnno.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		txtAnno.setText("2010");
		txtAnno.setBorder(BorderFactory.createEmptyBorder(4, 2, 4, 2));
		txtAnno.setOpaque(false);
		pnlAnnoMese.add(txtAnno);

		lblSpacer.setMaximumSize(new Dimension(10, 0));
		lblSpacer.setMinimumSize(new Dimension(10, 0));
		lblSpacer.setPreferredSize(new Dimension(10, 0));
		pnlAnnoMese.add(lblSpacer);

		lblButNext.setIcon(new ImageIcon(getClass().getResource("/torrelor/swing/nextarrow.png")));
		pnlAnnoMese.add(lblButNext);
		add(pnlAnnoMese);
		pnlAnnoMese.setBounds(1, 1, 175, 28);
	}

	@Override public void mouseClicked(MouseEvent e) {}

	/**
	 * Acts on press, not click. A day label with a date fires a cybPickerEvent, and the arrows
	 * move the shown month by one.
	 */
	@Override
	public void mousePressed (MouseEvent e)
    {        
        Object src = e.getSource();
        
        if (src instanceof cybPickerLabel)
        {
            cybPickerLabel tmp = (cybPickerLabel) src;

    		if (tmp.getData() != null)
                firePickerEvent (new cybPickerEvent (tmp.getData()));
        }
        
	    if (src.equals(lblButNext))
    		_nextMese();

	    if (src.equals(lblButPrev))
    		_prevMese();
    }
    @Override public void mouseReleased (MouseEvent e) {}

	@Override
	public void mouseEntered (MouseEvent e)
	{
	    // Set while the pointer is over the arrows, the year field or a day label, and cleared on
	    // exit.
	    MadreDatePicker.FalsoFocus = true;
		Object src = e.getSource();
        if (src instanceof cybPickerLabel)
        {
            cybPickerLabel tmp = (cybPickerLabel) src;
			tmp.applyColor (pickerStyle.colHover);
		}
    }
    
    @Override
    public void mouseExited (MouseEvent e)
	{
        // Clears the flag and hands focus back to the picker. revTipo then restores the label's
        // look for its day type.
        MadreDatePicker.FalsoFocus = false;
        MadreDatePicker.requestFocusInWindow();
        MadreDatePicker.requestFocus();
		Object src = e.getSource();
        if (src instanceof cybPickerLabel)
        {
            cybPickerLabel tmp = (cybPickerLabel) src;
            tmp.revTipo();
        }
    }
}
