package Framework.anagrafiche;

import Framework.Main;

/**
 * The copy window of the carrier price lists (AnagListinoFed): the same window as
 * AnagListinoCopia, on "magazzino/listinoFed", under its own window name.
 */
public class AnagListinoCopiaFed extends AnagListinoCopia {

	private static final long serialVersionUID = 1L;

	public AnagListinoCopiaFed() {
		super("anag_listino_copia_fed", "magazzino/listinoFed");
	}

	/**
	 * Shows the list with this id in the open AnagListinoFed tab.
	 */
	@Override
	protected void mostraListino(int id) {
		AnagListinoFed OLD = (AnagListinoFed) Main.RecuperaFase("anag_listinoFed");
		OLD.IdC = id;
		OLD.RichiamaListino(0);
	}
}
