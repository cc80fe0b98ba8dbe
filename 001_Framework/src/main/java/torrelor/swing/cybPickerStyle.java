/*
 * Holds one cybColor per kind of picker cell; subclasses fill these public fields.
 */
package torrelor.swing;

public abstract class cybPickerStyle {
	public cybColor colTitolo;
	public cybColor colTesta;
	public cybColor colFeriale;
	public cybColor colFestivo;
	public cybColor colFMFeriale;
	
	public cybColor colSelezionato;
	public cybColor colOggi;
	
	public cybColor colHover;
}
