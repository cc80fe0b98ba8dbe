package Framework.anagrafiche;

/**
 * The customer picker of the billed-shipment cost list under its older window name
 * "fat_risultati_sped". AnagListaSpedCosti_Ricerca is the same window under its newer name (its
 * main() still builds a RisultatiFatSped), so only the name differs.
 */
public class RisultatiFatSped extends AnagListaSpedCosti_Ricerca {

	private static final long serialVersionUID = 1L;

	public RisultatiFatSped() {
		super();
		setName("fat_risultati_sped");
	}
}
