/*
 * Stands in for the PHP/MySQL server: registry of the tabelle/* modules (protocol.md §4.2, see server.Registro).
 */
package server.tabelle;

import server.Registro;

public final class Moduli {

    private Moduli() {
    }

    public static void registra(Registro reg) {
        reg.add("tabelle/iva", new Iva());
        reg.add("tabelle/lingue", new Lingue());
        reg.add("tabelle/comuni", new Comuni());
        reg.add("tabelle/province", new Province());
        reg.add("tabelle/regioni", new Regioni());
        reg.add("tabelle/valuta", new Valuta());
        reg.add("tabelle/banche", new Banche());
        reg.add("tabelle/nazioni", new Nazioni());
        reg.add("tabelle/zonefedex", new Zone("fedex", "nazioni.zonafedex", "listinifed_righe.zonaaz"));
        reg.add("tabelle/zoneups", new Zone("ups", "nazioni.zonaups", "listinifed_righe.zonaaz"));
        reg.add("tabelle/zoneaziende", new Zone("aziende", "nazioni.zonaaz", "clienti_zone.idzona", "listini_righe.zonaaz",
                "listinifed_righe.zonaaz"));
        reg.add("tabelle/condpag", new CondPag());
        reg.add("tabelle/navette", new Navette());
        reg.add("tabelle/supcar", new SupCar());
        reg.add("tabelle/supcarfed", new SupCarFed());
        reg.add("tabelle/tiposped", new TipoSped());
        reg.add("tabelle/contratti", new Contratti());
        reg.add("tabelle/articoli", new Articoli());
        reg.add("tabelle/tipoincasso", new TipoIncasso());
    }
}
