package Framework.anagrafiche;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;

import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Invoice frame. It loads the rows, VAT totals, installments and references of an XML Document
 * into four tables. model feeds fatture_table, model2 feeds totali_table, model3 feeds
 * scadenze_table and modelRif feeds riferimenti_table.
 */
public class AnagFatture extends cybFrame implements cybServerEventListener {

        private String iva;
        private float tot = 0;
        private float totS;
        private float imposta;
        private float totale;
        private float perce;
        private float imp = 0;
        private float impos = 0;
        private float totM;
        /**
         * 0/1 flag used by the VAT totals loop in CaricaRighe. Because it is a field, its value
         * persists between iterations and between calls.
         */
        private int a = 0;
        private DefaultTableModel model2;
        /**
         * Used in CaricaRighe as a lookup: a VAT code is selected by ID, and its description is
         * read back as the percentage.
         */
        private cybComboBox combo_ivaTot = new cybComboBox();
        public cybTextField speseCarbHidden_text;
        private cybTextField speseInc_text;
        private JButton DELETE,  GIU,  IMPORTA,  Modifica_Codice,  NUOVA_RIGA,  RICALCOLA,  SU,  Search_Banche,  Search_Clienti;
        private JCheckBox Esportata_check,  lock_check;
        private cybComboBox Destinatari_combo,  Divisa_combo,  bancaAz_combo,  intestatari_combo,  lingua_combo,  pagamento_combo,  tipoFattura_combo;
        private cybDatePicker DataRate_text;
        private cybDatePicker data_text,  dataReg_text;
        private cybTextField Scostamento_text,  TotDoc_text,  TotRate_text,  bancaCl_id,  codIvaCar_text,  codIvaIn_text,  imponibile_text,  imposta_text,  numero_text,  speseCarb_text,  totAssicurazione_text,  totCarburante_text,  totIncasso_text,  totMerce_text,  totRestDoc_text,  totSconti_text,  totale_text,  totalePagare_text;
        private cybTextPane bancaCL_text,  ragsoc_area;
        public cybTable fatture_table;
        public cybTextField cliente_text;
        private cybTable scadenze_table;
        private cybTable totali_table;
        public cybTable riferimenti_table;
	    JLabel lock_lbl;

	    // ==============================
	    // Inserisco i riferimenti nella tabella 'Riferimenti'
	    // ==============================
	    private void CaricaRiferimenti(Document XMLCliente) {
	        if (modelRif.getRowCount() != 0) {
	            // Rows are removed from last to first so that the indices of the rows still to be
	            // removed stay valid.
	            for (int f = modelRif.getRowCount() - 1; f >= 0; f--) {
	                modelRif.removeRow(f);
	            }
	        }
	        NodeList XMLList = (NodeList) XMLCliente.getElementsByTagName("riferimenti");
	        for (int i = 0; i < XMLList.getLength(); i++) {
	            for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("tipoDoc")) {
	                    riferimenti_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 0);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("dataDoc")) {
	                    riferimenti_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 1);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("numero")) {
	                    riferimenti_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 2);
	                }

	                // Same ordering rule as the invoice rows: 'idriga' creates row i, so it must
	                // come before tipoDoc, dataDoc and numero within each 'riferimenti' element.
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("idriga")) {
	                    modelRif.addRow(new Object[]{"", "", "", "" });
	                    riferimenti_table.setModel(modelRif);
	                    riferimenti_table.setValueAt((String) XMLList.item(i).getChildNodes().item(j).getTextContent(), i, 3);
	                }
	            }
	        }
	        if (riferimenti_table.getModel().getRowCount() >= 22) {
	            Dimension dimensione = riferimenti_table.getSize();
	            int g = model.getRowCount() - 24;
	            dimensione.setSize(1015, 335 + g * 16);
	            riferimenti_table.setPreferredSize(dimensione);
	            riferimenti_table.repaint();
	        } else {
	            Dimension dimensione = riferimenti_table.getSize();
	            dimensione.setSize(1015, 335);
	            riferimenti_table.setPreferredSize(dimensione);
	            riferimenti_table.repaint();
	        }
	    }

	    // ==============================
	    // Inserisco le scadenze nella tabella 'Scadenze'
	    // ==============================
	    private void CaricaScadenze(Document XMLCliente) {
	        if (model3.getRowCount() != 0) {
	            for (int f = model3.getRowCount() - 1; f >= 0; f--) {
	                model3.removeRow(f);
	            }
	        }
	        TotRate_text.setText("0,00");
	        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
	        unusualSymbols.setDecimalSeparator(',');
	        unusualSymbols.setGroupingSeparator('.');
	        // The XML amounts must use '.' as the decimal point for Double.valueOf. They are shown
	        // in Italian style, so 1234.5 becomes "1.234,50". Empty or non-numeric text throws
	        // NumberFormatException and stops the load partway through.
	        DecimalFormat myFormat = new DecimalFormat("#,##0.00", unusualSymbols);

	        NodeList XMLList = (NodeList) XMLCliente.getElementsByTagName("scadenze");
	        for (int i = 0; i < XMLList.getLength(); i++) {
	            for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("numRata")) {
	                    scadenze_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 0);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("tipoPag")) {
	                    scadenze_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 1);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("dataScad")) {
	                    scadenze_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 3);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("importo")) {
	                    String converted = myFormat.format(Double.valueOf(XMLList.item(i).getChildNodes().item(j).getTextContent()));
	                    scadenze_table.setValueAt(converted, i, 4);
	                }
	                // 'idscadenza' creates the row, so it must come before numRata, tipoPag,
	                // dataScad and importo in each 'scadenze' element.
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("idscadenza")) {
	                    model3.addRow(new Object[]{"", "", "", "", "" });
	                    scadenze_table.setModel(model3);
	                    scadenze_table.setValueAt((String) XMLList.item(i).getChildNodes().item(j).getTextContent(), i, 5);
	                }
	            }
	        }
	        // Runs after all installment rows are loaded, and its result decides whether row 0 is
	        // adjusted below.
	        CalcolaScostamento(model3);
	        // A non-zero value in Scostamento_text is added to the first installment only. For
	        // example, a first rate of 100,00 with a difference of 0,01 becomes 100,01. The test
	        // compares the exact text "0,00", so the zero case must be written in that format to
	        // skip the adjustment.
	        if ((model3.getRowCount() != 0) && (!Scostamento_text.getText().equals("0,00"))) {
	            model3.setValueAt(cybStr.formatNum(String.valueOf((float) Float.valueOf(cybStr.evalNum(model3.getValueAt(0, 4).toString())) + (float) Float.valueOf(cybStr.evalNum(Scostamento_text.getText())))), 0, 4);
	        }
	        // Runs again so that Scostamento_text reflects the adjusted first row.
	        CalcolaScostamento(model3);
	    }

	    // ==============================
	    // Inserisco i totali nella tabella 'Totali IVA'
	    // ==============================
	    private void CaricaTotali(Document XMLCliente) {
	        if (model2.getRowCount() != 0) {
	            for (int f = model2.getRowCount() - 1; f >= 0; f--) {
	                model2.removeRow(f);
	            }
	        }
	        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
	        unusualSymbols.setDecimalSeparator(',');
	        unusualSymbols.setGroupingSeparator('.');
	        DecimalFormat myFormat = new DecimalFormat("#,##0.00", unusualSymbols);

	        NodeList XMLList = (NodeList) XMLCliente.getElementsByTagName("totali");
	        for (int i = 0; i < XMLList.getLength(); i++) {
	            for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("codIva")) {
	                    totali_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 0);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("imponibile")) {
	                    String converted = myFormat.format(Double.valueOf(XMLList.item(i).getChildNodes().item(j).getTextContent()));
	                    totali_table.setValueAt(converted, i, 1);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("imposta")) {
	                    String converted = myFormat.format(Double.valueOf(XMLList.item(i).getChildNodes().item(j).getTextContent()));
	                    totali_table.setValueAt(converted, i, 2);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("totale")) {
	                    String converted = myFormat.format(Double.valueOf(XMLList.item(i).getChildNodes().item(j).getTextContent()));
	                    totali_table.setValueAt(converted, i, 3);
	                }
	                // 'idtotale' creates the row, so it must come before codIva, imponibile,
	                // imposta and totale in each 'totali' element.
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("idtotale")) {
	                    model2.addRow(new Object[]{"", "", "", "", "" });
	                    totali_table.setModel(model2);
	                    totali_table.setValueAt((String) XMLList.item(i).getChildNodes().item(j).getTextContent(), i, 4);
	                }
	            }
	        }
	    }

	    // ==============================
	    // Inserisco le righe della Fattura nella tabella
	    // ==============================
	    private void CaricaRighe(Document XMLCliente) {
	        // Clears all three tables. model2 is refilled by CaricaTotali below, while model3
	        // stays empty after this method.
	        if (model.getRowCount() != 0) {
	            for (int i = model.getRowCount() - 1; i >= 0; i--) {
	                model.removeRow(i);
	            }
	        }
	        if (model2.getRowCount() != 0) {
	            for (int f = model2.getRowCount() - 1; f >= 0; f--) {
	                model2.removeRow(f);
	            }
	        }
	        if (model3.getRowCount() != 0) {
	            for (int f = model3.getRowCount() - 1; f >= 0; f--) {
	                model3.removeRow(f);
	            }
	        }

	        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
	        unusualSymbols.setDecimalSeparator(',');
	        unusualSymbols.setGroupingSeparator('.');
	        DecimalFormat myFormat = new DecimalFormat("#,##0.00", unusualSymbols);
	        NodeList XMLList = (NodeList) XMLCliente.getElementsByTagName("righe");
	        for (int i = 0; i < XMLList.getLength(); i++) {
	            for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("tipo")) {
	                    String tipoRiga = (String) XMLList.item(i).getChildNodes().item(j).getTextContent();
	                        // Only type "1" is goods. Any other value, including an empty one, is
	                        // shown as "Descrittiva". Only rows labelled "Merce" are considered by
	                        // the VAT totals loop below.
	                        if (tipoRiga.equals("1")) {
	                            fatture_table.setValueAt(cybStr.ToObj("Merce"), i, 0);
	                        } else {
	                            fatture_table.setValueAt(cybStr.ToObj("Descrittiva"), i, 0);
	                        }
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("awb")) {
	                    fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 1);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("nazione")) {
	                    fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 2);
	                }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("tipoArt")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 3);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("tipoSped")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 4);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("peso")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 5);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("data")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 6);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("articolo")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 19);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 7);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("misura")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 8);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("qta")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 9);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("unitario")) {
	                        String converted = myFormat.format(Double.valueOf(XMLList.item(i).getChildNodes().item(j).getTextContent()));
	                        fatture_table.setValueAt(converted, i, 10);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("sconto")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 11);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("prezzo")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 12);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("iva")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 13);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("note")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 15);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("imponibile")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 14);
	                    }
	                    // A row is created only when the 'id' child is reached, and row i is the
	                    // i-th 'righe' element. Every field that comes before 'id' in the same
	                    // element is written to a row that does not exist yet, so 'id' must come
	                    // first. Each 'righe' element must also carry exactly one 'id', or later
	                    // elements land on the wrong row.
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
	                        // Template for a new 20-column row. Its positions match the column
	                        // indices 0–19 written above.
	                        model.addRow(new Object[]{"", "", "", "", "", "0,00", "", "   ", "", 0, 0, 0, 0, 0, 0, "", "", "", 0, "" });
	                        fatture_table.setModel(model);
	                        fatture_table.setValueAt((String) XMLList.item(i).getChildNodes().item(j).getTextContent(), i, 16);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("posizione")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 17);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("costo")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 18);
	                    }
	                }
	            }
	            // The preferred height grows 16 px for each row beyond 24, so the size covers
	            // every row. For example, 30 rows give 380 + 6 × 16 = 476. With 24 rows or fewer
	            // the height stays 380, and the width is fixed at 1740.
	            if (model.getRowCount() >= 25) {
	                Dimension dimensione = fatture_table.getSize();
	                int g = model.getRowCount() - 24;
	                dimensione.setSize(1740, 380 + g * 16);
                    fatture_table.setPreferredSize(dimensione);
	                fatture_table.repaint();
	            } else {
	                Dimension dimensione = fatture_table.getSize();
	                dimensione.setSize(1740, 380);
	                fatture_table.setPreferredSize(dimensione);
	                fatture_table.repaint();
	            }
	            // Inserisco i totali IVA nell'apposita tabella
	            CaricaTotali(XMLCliente);
	            // For each goods row, from the bottom up, this checks whether the totals loaded
	            // from the XML already hold its VAT code (column 13 compared against model2 column
	            // 0). The result is stored in the 0/1 flag a.
	            for (int h = model.getRowCount() - 1; h >= 0; h--) {
	                if (model.getValueAt(h, 0).toString().equals("Merce")) {
	                    tot = 0;
	                    iva = model.getValueAt(h, 13).toString();
	                    if (model2.getRowCount() != 0) {
	                        for (int l = model2.getRowCount() - 1; l >= 0; l--) {
	                            if (model2.getValueAt(l, 0).toString().equals(iva) && model.getValueAt(h, 0).toString().equals("Merce")) {
	                                a = 1;
	                            }
	                        }
	                    }
	                    if (a == 0) {
	                        /*NOTA BENE : LA VERIFICA E' FATTA SOLO SULLE RIGHE DI MERCE INSERITE*/
	                        for (int o = model.getRowCount() - 1; o >= 0; o--) {
	                            if (model.getValueAt(o, 13).toString().equals(iva) && model.getValueAt(o, 0).toString().equals("Merce")) {
	                                tot = tot + Float.parseFloat(cybStr.evalNum(model.getValueAt(o, 14).toString()));
	                            }
	                        }
	                        combo_ivaTot.setSelectedItemID(iva);
	                        perce = Float.valueOf(cybStr.evalNum(combo_ivaTot.getSelectedItemDescr()));
	                        imposta = tot * perce / 100;
	                        totale = imposta + tot;
	                        totali_table.revalidate();
	                        totali_table.repaint();
	                        totale = 0;
	                        tot = 0;
	                        imposta = 0;
	                        iva = "";
	                        a = 0;
	                    }
	                    totali_table.setModel(model2);
	                    totali_table.revalidate();
	                    totali_table.repaint();
	                }
	            }
	            // These accumulators are fields, so they are zeroed at the end of every load to
	            // keep values from carrying into the next invoice.
	            imp = 0;
	            impos = 0;
	            totM = 0;
	            totS = 0;
	    }

	    // ==============================
	    // Abilito bottoni e textfields per le modifiche delle FATTURE
	    // ==============================
	    private void FattureAbilitato(int modifica) {
	        fatture_table.setRowSelectionAllowed(true);
	        DELETE.setEnabled(true);
	        fatture_table.setEnabled(true);
	        NUOVA_RIGA.setEnabled(true);
	        SU.setEnabled(true);
	        GIU.setEnabled(true);
	        IMPORTA.setEnabled(true);
	        fatture_table.setBackground(Color.WHITE);
	        scadenze_table.setBackground(Color.WHITE);
	        // The references table stays disabled even in edit mode.
	        riferimenti_table.setEnabled(false);
	        Search_Clienti.setEnabled(true);
	        if (modifica == 1) {
	            if (model.getRowCount() != 0) {
	                for (int i = model.getRowCount() - 1; i >= 0; i--) {
	                    model.removeRow(i);
	                }
	            }
	            if (model2.getRowCount() != 0) {
	                for (int i = model2.getRowCount() - 1; i >= 0; i--) {
	                    model2.removeRow(i);
	                }
	            }
	            if (model3.getRowCount() != 0) {
	                for (int i = model3.getRowCount() - 1; i >= 0; i--) {
	                    model3.removeRow(i);
	                }
	            }
	            if (modelRif.getRowCount() != 0) {
	                for (int i = modelRif.getRowCount() - 1; i >= 0; i--) {
	                    modelRif.removeRow(i);
	                }
	            }
	            cliente_text.setText("");
	            numero_text.setText("");
	            dataReg_text.clearDate();
	            data_text.clearDate();
	            ragsoc_area.setText("");
	            ragsoc_area.setText("");
	            // ==============================
	            // Azzero totali
	            // ==============================
	            speseInc_text.setText("0,00");
	            speseCarb_text.setText("0,00");
	            totAssicurazione_text.setText("0,00");
	            totRestDoc_text.setText("0,00");
	            speseCarbHidden_text.setText("0,00");
	            // These two fields are reset to "0" rather than "0,00", unlike the amount fields
	            // around them.
	            codIvaIn_text.setText("0");
	            codIvaCar_text.setText("0");
	            totIncasso_text.setText("0,00");
	            totCarburante_text.setText("0,00");
	            imponibile_text.setText("0,00");
	            imposta_text.setText("0,00");
	            totale_text.setText("0,00");
	            totalePagare_text.setText("0,00");
	            TotDoc_text.setText("0,00");
	            TotRate_text.setText("0,00");
	            Scostamento_text.setText("0,00");
	            totMerce_text.setText("0,00");
	            totSconti_text.setText("0,00");
	            speseInc_text.setText("0,00");
	            speseCarb_text.setText("0,00");
	            // ==============================
	            // Azzero altri campi
	            // ==============================
	            bancaCl_id.setText("");
	            bancaCL_text.setText("");
	            pagamento_combo.clearSelection();
	            Divisa_combo.clearSelection();
	            Divisa_combo.setSelectedItemID("EUR"); //default = EUR
	            tipoFattura_combo.clearSelection();
	            bancaAz_combo.clearSelection();
	            lingua_combo.clearSelection();
	            Destinatari_combo.clearSelection();
	            intestatari_combo.clearSelection();

	            // New invoices default to type ID "2", not exported and unlocked, with the lock
	            // label hidden.
	            tipoFattura_combo.setSelectedItemID("2");
	            Esportata_check.setSelected(false);
	            lock_check.setSelected(false);
	            lock_lbl.setVisible(false);
	        }
	        DataRate_text.setEnabled(true);
	        Destinatari_combo.setEnabled(true);
	        intestatari_combo.setEnabled(true);
	        bancaCl_id.setEditable(true);
	        bancaCl_id.setOpaque(true);
	        lingua_combo.setEnabled(true);
	        Divisa_combo.setEnabled(true);
            bancaAz_combo.setEnabled(true);
	        pagamento_combo.setEnabled(true);
	        tipoFattura_combo.setEnabled(true);
	        Modifica_Codice.setEnabled(true);
	        Search_Banche.setEnabled(true);
	        ragsoc_area.setOpaque(false);
	        data_text.setEnabled(true);
	        speseInc_text.setEditable(true);
	        speseCarb_text.setEditable(false);
	        cliente_text.setEditable(true);
	        cliente_text.setOpaque(true);
	        ragsoc_area.setEditable(false);
	        RICALCOLA.setEnabled(true);
	        NUOVA_RIGA.setEnabled(true);
	        // These checks run last and override the unconditional enabling at the top: delete
	        // needs at least one row, and moving up or down needs two. After a reset with modifica
	        // == 1 the table is empty, so DELETE, SU and GIU end up disabled.
	        if (fatture_table.getRowCount() >= 1) {
	            DELETE.setEnabled(true);
	        } else {
	            DELETE.setEnabled(false);
	        }
	        if (fatture_table.getRowCount() >= 2) {
	            SU.setEnabled(true);
	            GIU.setEnabled(true);
	        } else {
	            SU.setEnabled(false);
	            GIU.setEnabled(false);
	        }
	    }
	}
