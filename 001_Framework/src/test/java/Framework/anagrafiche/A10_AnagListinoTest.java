package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;

/**
 * A10: price lists (AnagListino). A new list with shipping rows chosen in the combo editors is saved row by row;
 * rows added, moved and removed survive a save and a reload; the edit lock is seen from a second session.
 */
public class A10_AnagListinoTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    /** A list code no other run uses. */
    static String codice(String prefisso) {
        return prefisso + Long.toString(System.nanoTime() % 1000000000L, 36).toUpperCase();
    }

    /** A list of company 1 in {@code tab} with rows "spedizione:zona" (committed); returns its id. */
    static String listino(String tab, String codice, String... righe) throws Exception {
        boolean fed = tab.equals("listinifed");
        App.esegui("INSERT INTO " + tab + " (idazienda, codice, descrizione, data, divisa, tipo" + (fed ? ", idsped" : "")
                + ") VALUES (1, ?, ?, '2026-01-01', 'EUR', 'Import'" + (fed ? ", 'FEDEX'" : "") + ")", codice, "Listino " + codice);
        String id = App.valore("SELECT id FROM " + tab + " WHERE idazienda = 1 AND codice = ?", codice);
        for (int i = 0; i < righe.length; i++) {
            String[] sz = righe[i].split(":");
            App.esegui("INSERT INTO " + tab + "_righe (idlistino, spedizione, zonaaz, posizione) VALUES (?, ?, ?, ?)", id,
                    sz[0], sz[1], i + 1);
        }
        return id;
    }

    /** Chooses the item with that id in the combo editor of a shipping-row cell, as the user does. */
    static void scegli(Object f, int riga, int col, String combo, String id) {
        cybTable t = App.campo(f, "spedizione_table");
        App.edt(() -> {
            t.editCellAt(riga, col);
            App.<cybComboBox>campo(f, combo).setSelectedItemID(id);
            t.getCellEditor().stopCellEditing();
        });
        App.attendi();
    }

    /** Selects price row 0 and adds an article row to it with these values from column 0 on (null skips a cell). */
    static DefaultTableModel nuovoArticolo(Object f, String... valori) {
        cybTable t = App.campo(f, "spedizione_table");
        App.edt(() -> t.setRowSelectionInterval(0, 0));
        App.mouse(t, MouseEvent.MOUSE_PRESSED);
        App.clic(App.<JButton>campo(f, "NUOVA_RIGA1"));
        DefaultTableModel art = App.campo(f, "model2");
        App.edt(() -> {
            for (int c = 0; c < valori.length; c++) {
                if (valori[c] != null) {
                    art.setValueAt(valori[c], 0, c);
                }
            }
        });
        return art;
    }

    /** The price list screen on listino id, in edit mode. */
    static AnagListino inModifica(String id) {
        AnagListino f = App.apriTab("anag_listino", AnagListino.class);
        App.edt(() -> {
            f.IdC = Integer.parseInt(id);
            f.RichiamaListino(0);
        });
        App.clic(f.ToolBar.getButton("but_edit"));
        return f;
    }

    /** The rows of a list as "spedizione:zona" in their order. */
    static String righe(String tab, String id) throws Exception {
        return App.valore("SELECT IFNULL(GROUP_CONCAT(CONCAT(spedizione, ':', zonaaz) ORDER BY posizione, id), '') FROM "
                + tab + "_righe WHERE idlistino = ? AND stato = ''", id);
    }

    /** Hidden columns 5 and 7 (type and zone ids) of the screen's shipping rows, "tipo:zona" each. */
    static String tabella(Object f) {
        DefaultTableModel m = App.campo(f, "model");
        return App.edt(() -> {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < m.getRowCount(); i++) {
                sb.append(i == 0 ? "" : ",").append(m.getValueAt(i, 5)).append(':').append(m.getValueAt(i, 7));
            }
            return sb.toString();
        });
    }

    @Test
    void nuovoListinoConRighe() throws Exception {
        String cod = codice("A10");
        AnagListino f = App.apriTab("anag_listino", AnagListino.class);
        App.clic(f.ToolBar.getButton("but_new"));
        App.edt(() -> {
            App.<cybTextField>campo(f, "codice_listino").setText(cod);
            App.<cybTextPane>campo(f, "descrizione_text").setText("Nazionale A10 1+1");
        });
        for (int r = 0; r < 2; r++) {
            App.clic(App.<JButton>campo(f, "NUOVA_RIGA"));
        }
        scegli(f, 0, 0, "combo_codice", "NAZ");
        scegli(f, 0, 2, "combo_zonaaz", "8");
        scegli(f, 1, 0, "combo_codice", "EXP");
        scegli(f, 1, 2, "combo_zonaaz", "10");
        assertEquals("NAZ:8,EXP:10", tabella(f));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        String id = App.valore("SELECT id FROM listini WHERE idazienda = 1 AND codice = ?", cod);
        assertEquals("Nazionale A10 1+1|Export|EUR", App.valore("SELECT CONCAT_WS('|', descrizione, tipo, divisa) FROM listini WHERE id = ?", id));
        assertEquals("NAZ:8,EXP:10", righe("listini", id));
        assertEquals(id, String.valueOf(f.IdC));
        assertEquals("Nazionale", App.edt(() -> App.<cybTable>campo(f, "spedizione_table").getValueAt(0, 0)));
    }

    @Test
    void righeAggiunteSpostateTolteRestanoDopoIlSalvataggio() throws Exception {
        String id = listino("listini", codice("R"), "NAZ:7", "EXP:8", "NAZ:9");
        AnagListino f = inModifica(id);
        cybTable t = App.campo(f, "spedizione_table");
        App.edt(() -> t.setRowSelectionInterval(0, 0));
        App.clic(App.<JButton>campo(f, "GIU"));
        App.edt(() -> t.setRowSelectionInterval(2, 2));
        App.clic(App.<JButton>campo(f, "DELETE"));
        App.clic(App.<JButton>campo(f, "NUOVA_RIGA"));
        scegli(f, 2, 0, "combo_codice", "EXP");
        scegli(f, 2, 2, "combo_zonaaz", "12");
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("EXP:8,NAZ:7,EXP:12", righe("listini", id));
        assertEquals("0", App.valore("SELECT COUNT(*) FROM listini_righe WHERE idlistino = ? AND stato <> ''", id));
        App.edt(() -> f.RichiamaListino(0));
        assertEquals("EXP:8,NAZ:7,EXP:12", tabella(f));
    }

    /** A save while an article row is still unsaved is refused; the row stays on screen, not silently dropped. */
    @Test
    void articoliNonSalvatiFermanoIlSalvataggio() throws Exception {
        String id = listino("listini", codice("U"), "NAZ:7");
        AnagListino f = inModifica(id);
        DefaultTableModel art = nuovoArticolo(f, "PAC5", null, "5,00", "14,50");
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Non hai salvato gli articoli", Dialoghi.ultimo().trim());
        assertEquals("PAC5", App.edt(() -> art.getValueAt(0, 0)));
    }

    @Test
    void bloccoVistoDaUnAltraSessione() throws Exception {
        String id = listino("listini", codice("L"), "NAZ:7");
        String sid = App.sessione("listini2");
        AnagListino f = inModifica(id);
        String altro = App.rpc(sid, "magazzino/listino", "idlistino=" + id + "&delta=0&azione=load&idazienda=1");
        assertTrue(altro.contains("<lock>L</lock><utente>Amministratore</utente>"), altro);
        assertTrue(App.rpc(sid, "magazzino/listino", "azione=lock&id=" + id).contains("<fail>1</fail>"));

        App.clic(f.ToolBar.getButton("but_undo"));
        assertTrue(App.rpc(sid, "magazzino/listino", "azione=lock&id=" + id).contains("<fail></fail>"));
        App.edt(() -> f.RichiamaListino(0));
        assertTrue(App.edt(() -> App.<JLabel>campo(f, "lock_lbl").isVisible()));
        App.rpc(sid, "magazzino/listino", "id=&azione=annulla&idlistino=" + id);
    }
}
