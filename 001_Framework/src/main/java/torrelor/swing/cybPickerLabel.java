/*
 * An opaque, centred 21×21 label for one picker cell, showing either a Calendar's day of month or
 * heading text. Its colours come from the pickerStyle slot chosen by tipoGiorno in _computeTipo,
 * which runs on each setTipo or revTipo call. Changing the style alone does not recolour the
 * label.
 */
package torrelor.swing;

import java.awt.Dimension;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class cybPickerLabel extends JLabel {
	private static final long serialVersionUID = 1L;

	public static final int tipoTesta=0;
	public static final int tipoFeriale=1;
	public static final int tipoFestivo=2;
	public static final int tipoFMFeriale=3;
	
	public static final int tipoSelezionato=5;
	public static final int tipoOggi=6;
	
	protected cybPickerStyle pickerStyle=new cybPickerDefaultStyle();
	
	protected int tipoGiorno=tipoTesta;
	
	protected Calendar data=null;

	public cybPickerLabel(){
		super();
		this.setMaximumSize(new Dimension(21, 21));
		this.setMinimumSize(new Dimension(21, 21));
		this.setPreferredSize(new Dimension(21, 21));
		this.setHorizontalAlignment(SwingConstants.CENTER);
		this.setOpaque(true);
        
	}
	
	public cybPickerLabel(Calendar data){
		this(data,tipoFeriale);
	}
	
	public cybPickerLabel(Calendar data, cybPickerStyle style){
		this(data,tipoFeriale,style);
	}
	
	public cybPickerLabel(Calendar data,int tipoGiorno){
		this();
		this.setData(data);
		this.setTipo(tipoGiorno);
	}
	
	public cybPickerLabel(Calendar data,int tipoGiorno, cybPickerStyle style){
		this();
		// Assigned before setTipo so the first colours come from this style rather than the
		// default.
		this.pickerStyle=style;
		this.setData(data);
		this.setTipo(tipoGiorno);
	}
	
	public cybPickerLabel(String txt){
		this();
		this.setText(txt);
		this.setTipo(tipoTesta);
	}

	public cybPickerLabel(String txt, cybPickerStyle style){
		this();
		this.pickerStyle=style;
		this.setText(txt);
		this.setTipo(tipoTesta);
	}
	
	public void setData(Calendar data){
		this.data=data;
		// The text is only the day number; for example, the 7th of a month shows "7".
		this.setText(String.format("%d",data.get(Calendar.DAY_OF_MONTH)));
	}
	
	public Calendar getData(){
		return this.data;
	}
	
	public void setTipo(int tipo){
		this.tipoGiorno=tipo;
		this._computeTipo();
	}
	
	public int getTipo(){
		return this.tipoGiorno;
	}
	
	/**
	 * Reapplies the colours for the current tipoGiorno; needed after setPickerStyle.
	 */
	public void revTipo(){
		this._computeTipo();
	}
	
	/**
	 * A null bg or fg in the cybColor leaves the current colour unchanged.
	 */
	public void applyColor(cybColor col){
		if(col.bg!=null)
			this.setBackground(col.bg);
		if(col.fg!=null)
			this.setForeground(col.fg);
	}
	
	private void _computeTipo(){
		// A tipoGiorno value with no case here leaves the colours as they are.
		switch(this.tipoGiorno){
			case tipoTesta:
				this.applyColor( pickerStyle.colTesta );
				break;
			case tipoFeriale:
				this.applyColor( pickerStyle.colFeriale );
				break;
			case tipoFestivo:
				this.applyColor( pickerStyle.colFestivo );
				break;
			case tipoFMFeriale:
				this.applyColor( pickerStyle.colFMFeriale );
				break;
			case tipoSelezionato:
				this.applyColor( pickerStyle.colSelezionato );
				break;
			case tipoOggi:
				this.applyColor( pickerStyle.colOggi );
				break;
		}
	}
	
	/**
	 * Does not recolour by itself; call revTipo afterwards.
	 */
	public void setPickerStyle(cybPickerStyle style){
		this.pickerStyle=style;
	}
	
	public cybPickerStyle getPickerStyle(){
		return this.pickerStyle;
	}
}
