/*
 * Stands in for the PHP/MySQL server: builder of the XML reply payload (written on one line, no whitespace between
 * elements, so the client's by-position reads work; see protocol.md §1.4).
 */
package server;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;

public final class Xml {

    private final StringBuilder sb = new StringBuilder();
    private final Deque<String> aperti = new ArrayDeque<>();

    /** Escapes text for element content. */
    public static String esc(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder o = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': o.append("&amp;"); break;
                case '<': o.append("&lt;"); break;
                case '>': o.append("&gt;"); break;
                case '\r': break;
                default:
                    if (c < 0x20 && c != '\n' && c != '\t') {
                        break;
                    }
                    o.append(c);
            }
        }
        return o.toString();
    }

    /** {@code <nome>valore</nome>} (null = empty). */
    public Xml el(String nome, Object valore) {
        sb.append('<').append(nome).append('>').append(esc(valore == null ? "" : valore.toString()))
                .append("</").append(nome).append('>');
        return this;
    }

    /** Opens {@code <nome>}; close it with {@link #chiudi()}. */
    public Xml apri(String nome) {
        sb.append('<').append(nome).append('>');
        aperti.push(nome);
        return this;
    }

    /** Closes the last element opened with {@link #apri(String)}. */
    public Xml chiudi() {
        sb.append("</").append(aperti.pop()).append('>');
        return this;
    }

    /** {@code <nome>} with one child per map entry (key = child name), in map order. */
    public Xml record(String nome, Map<String, String> campi) {
        apri(nome);
        for (Map.Entry<String, String> e : campi.entrySet()) {
            el(e.getKey(), e.getValue());
        }
        return chiudi();
    }

    /** One {@code <nome>} element per row (P-FILL lists, child rows). */
    public Xml records(String nome, List<Map<String, String>> righe) {
        for (Map<String, String> r : righe) {
            record(nome, r);
        }
        return this;
    }

    /** Appends already built XML. */
    public Xml raw(String xml) {
        sb.append(xml);
        return this;
    }

    @Override
    public String toString() {
        while (!aperti.isEmpty()) {
            chiudi();
        }
        return sb.toString();
    }
}
