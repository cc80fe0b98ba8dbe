/*
 * Stands in for the PHP/MySQL server: one RPC request (body of lib/RPC_inizio.php) parsed like PHP's parse_str
 * (protocol.md §1.2): split on '&', then on the first '=', url-decode ('+' = space), ISO-8859-15 text, last duplicate
 * wins, empty pairs ignored, bracket keys (a[1][b]=x) build nested maps. Also carries the caller's session.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Richiesta {

    public static final Charset LATIN9 = Charset.forName("ISO-8859-15");

    /** All parameters: values are String or nested Map<String, Object>. */
    public final Map<String, Object> par;
    /** RPC_modulo. */
    public final String modulo;
    /** RPC_azione, else azione (protocol.md §1.2). */
    public final String azione;
    /** The caller's session (null only for checklogin). */
    public Sessione sessione;

    public Richiesta(byte[] corpo) {
        this.par = parseStr(corpo);
        this.modulo = get("RPC_modulo");
        this.azione = par.containsKey("RPC_azione") ? get("RPC_azione") : get("azione");
    }

    /** Text value of a top-level parameter; "" when absent or not a plain value. */
    public String get(String nome) {
        Object v = par.get(nome);
        return v instanceof String ? (String) v : "";
    }

    /** True when the parameter was sent. */
    public boolean ha(String nome) {
        return par.containsKey(nome);
    }

    /** Value of a top-level parameter that the client URL-encoded as UTF-8 (AnagUtenti): decoded as UTF-8. */
    public String getUtf8(String nome) {
        return new String(get(nome).getBytes(LATIN9), StandardCharsets.UTF_8);
    }

    /** Nested array parameter (e.g. pacchi[1][peso]); empty map when absent. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> arr(String nome) {
        Object v = par.get(nome);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    /** Text value inside a nested map ("" when absent). */
    public static String get(Map<String, Object> m, String nome) {
        Object v = m.get(nome);
        return v instanceof String ? (String) v : "";
    }

    /** Nested map inside a nested map (empty when absent). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> arr(Map<String, Object> m, String nome) {
        Object v = m.get(nome);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    /** Integer value, or the default when empty or not a number. */
    public int intero(String nome, int def) {
        try {
            return Integer.parseInt(get(nome).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in user id (0 without a session). */
    public int idUtente() {
        return sessione == null ? 0 : sessione.idutente;
    }

    /** PHP parse_str on raw bytes. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> parseStr(byte[] corpo) {
        Map<String, Object> out = new LinkedHashMap<>();
        int start = 0;
        for (int i = 0; i <= corpo.length; i++) {
            if (i == corpo.length || corpo[i] == '&') {
                if (i > start) {
                    int eq = -1;
                    for (int j = start; j < i; j++) {
                        if (corpo[j] == '=') {
                            eq = j;
                            break;
                        }
                    }
                    String k = decodifica(corpo, start, eq < 0 ? i : eq);
                    String v = eq < 0 ? "" : decodifica(corpo, eq + 1, i);
                    metti(out, k, v);
                }
                start = i + 1;
            }
        }
        return out;
    }

    private static String decodifica(byte[] b, int da, int a) {
        ByteArrayOutputStream o = new ByteArrayOutputStream(a - da);
        for (int i = da; i < a; i++) {
            byte c = b[i];
            if (c == '+') {
                o.write(' ');
            } else if (c == '%' && esa(b, i + 1, a) >= 0 && esa(b, i + 2, a) >= 0) {
                o.write(esa(b, i + 1, a) * 16 + esa(b, i + 2, a));
                i += 2;
            } else {
                o.write(c);
            }
        }
        return new String(o.toByteArray(), LATIN9);
    }

    private static int esa(byte[] b, int i, int a) {
        if (i >= a) {
            return -1;
        }
        return Character.digit((char) (b[i] & 0xff), 16);
    }

    @SuppressWarnings("unchecked")
    private static void metti(Map<String, Object> out, String chiave, String valore) {
        int br = chiave.indexOf('[');
        boolean annidata = br > 0 && chiave.indexOf(']', br) > 0;
        String base = (annidata ? chiave.substring(0, br) : chiave).replace('.', '_').replace(' ', '_');
        if (base.isEmpty()) {
            return;
        }
        if (!annidata) {
            out.put(base.replace('[', '_'), valore);
            return;
        }
        // sub keys
        java.util.List<String> sub = new java.util.ArrayList<>();
        int p = br;
        while (p < chiave.length() && chiave.charAt(p) == '[') {
            int q = chiave.indexOf(']', p);
            if (q < 0) {
                break;
            }
            sub.add(chiave.substring(p + 1, q));
            p = q + 1;
        }
        Map<String, Object> cur = out;
        String k = base;
        for (String s : sub) {
            Object o = cur.get(k);
            if (!(o instanceof Map)) {
                o = new LinkedHashMap<String, Object>();
                cur.put(k, o);
            }
            cur = (Map<String, Object>) o;
            if (s.isEmpty()) {
                int n = 0;
                for (String e : cur.keySet()) {
                    try {
                        n = Math.max(n, Integer.parseInt(e) + 1);
                    } catch (NumberFormatException ex) {
                        // not numeric
                    }
                }
                s = String.valueOf(n);
            }
            k = s;
        }
        cur.put(k, valore);
    }
}
