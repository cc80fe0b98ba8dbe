/*
 * Stands in for the PHP/MySQL server: the settings kept per document type in table documenti (numerator, export
 * folder, e-mail text). Each screen browses the types whose column `segno` is set (key param `tipo`, in type order);
 * save writes the screen's columns into the type's row (a "new" of a type without the setting is an update too).
 */
package server.parametri;

import server.Db;
import server.Richiesta;
import server.Tabella;
import server.Xml;

public class DatiDocumento extends Tabella {

    private final String segno;
    /** Component id of the screen's type combo (marked when the type is wrong). */
    protected String campoTipo = "tipo";

    /** Records {@code <elemento>} with tipo and the given columns (of alias d), over the types with segno set. */
    public DatiDocumento(String elemento, String segno, String colonneLettura) {
        super("documenti", "id");
        this.segno = segno;
        param("tipo");
        elemento(elemento);
        da("(SELECT * FROM documenti WHERE " + segno + " IS NOT NULL) d", "d.id");
        colonne("d.id AS tipo, " + colonneLettura);
    }

    /** The type must be one of documenti. */
    @Override
    protected void valida(Richiesta r, Errori e) throws Exception {
        if (!Db.esiste("SELECT 1 FROM documenti WHERE id = ?", r.get("tipo").trim())) {
            e.add(campoTipo, "Tipo documento");
        }
    }

    @Override
    public void save(Richiesta r, Xml out) throws Exception {
        if (r.get("fromnew").trim().equals("1")
                && Db.esiste("SELECT 1 FROM documenti WHERE id = ? AND " + segno + " IS NULL", r.get("tipo").trim())) {
            r.par.put("fromnew", "0");
        }
        super.save(r, out);
    }
}
