/*
 * Fills all eight cybColor slots of cybPickerStyle with fixed values; cybPickerLabel uses this
 * style when none is given.
 */
package torrelor.swing;

public class cybPickerDefaultStyle extends cybPickerStyle {
	public cybPickerDefaultStyle(){
		this.colTitolo=new cybColor(0x000000, 0x146DA8);
		this.colTesta=new cybColor(0x000000, 0xCCCCCC);
		this.colFeriale=new cybColor(0x000000, 0xB7D5F5);
		this.colFestivo=new cybColor(0xCC0000, 0xB7D5F5);
		this.colFMFeriale=new cybColor(0x000000, 0x9DAFC1);
		this.colSelezionato=new cybColor(0x000000, 0x76ACEA);
		this.colOggi=new cybColor(0x000000,0xDEEBFA);
		this.colHover=new cybColor(-1,0xCBE0F7);
	}
}
