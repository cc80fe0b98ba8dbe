/*
 * Stands in for the PHP/MySQL server: the registry of RPC modules (RPC_modulo name -> Modulo).
 *
 * HOW AN AREA ADDS ITS MODULES
 * 1. Put the module classes in the area's package under stubs/server/src/main/java/server/<area>/ (areas:
 *    tabelle, parametri, anagrafiche, magazzino, spedizioni, fatturazione, report, print, scripts).
 *    Each file says at its top that it stands in for the PHP/MySQL server.
 * 2. Give the package one class `Moduli` with a static method that registers them:
 *
 *      package server.tabelle;
 *      public final class Moduli {
 *          public static void registra(server.Registro reg) {
 *              reg.add("tabelle/iva", new TabIva());
 *              reg.add("tabelle/lingue", new TabLingue());
 *          }
 *      }
 *
 *    Registro finds server.<area>.Moduli by name (no shared file to edit); a module name may be registered once.
 * 3. Tables: add them to src/main/resources/sql/schema.sql and rows to seed.sql, inside the area's own section
 *    (see the conventions at the top of schema.sql).
 */
package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Registro {

    /** Areas whose server.<area>.Moduli class is looked up at start. */
    public static final String[] AREE = {"anagrafiche", "tabelle", "parametri", "magazzino", "spedizioni",
        "fatturazione", "report", "print", "scripts"};

    private static final Registro ISTANZA = new Registro();

    private final Map<String, Modulo> moduli = new ConcurrentHashMap<>();

    private Registro() {
        for (String area : AREE) {
            Class<?> c;
            try {
                c = Class.forName("server." + area + ".Moduli");
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                c.getMethod("registra", Registro.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("server." + area + ".Moduli.registra: " + e, e);
            }
        }
    }

    /** Registers a module under its RPC_modulo name. */
    public void add(String nome, Modulo m) {
        if (moduli.putIfAbsent(nome, m) != null) {
            throw new IllegalStateException("Modulo registrato due volte: " + nome);
        }
    }

    /** The module registered under the name, or null. */
    public static Modulo modulo(String nome) {
        return ISTANZA.moduli.get(nome);
    }
}
