/*
 * Recomputes invoice line amounts and document totals whenever a cell of the invoice table's model
 * changes. tableChanged reads the event column and works on the selected row. It derives the
 * discounted net price, then the line total from net price and quantity, then rebuilds a
 * per-VAT-code summary in the second model and fills the summary text fields. Every figure is read
 * from, and written back to, table cells or text fields as strings passed through cybStr.evalNum
 * and cybStr.formatNum, so all state lives in the Swing components handed to the constructor.
 * Nothing is recalculated while the invoice table is disabled.
 */
package Framework.anagrafiche;

import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * The public fields are filled only by the constructor, and tableChanged dereferences every one it
 * uses without null checks, so all those components must be non-null before the first event
 * arrives.
 */
public class MyTableModelListener implements TableModelListener {

    /**
     * Invoice rows. The columns read here are 0 row type ("Merce" for goods), 1 and 4 (emptiness
     * tested for charges), 7 description, 9 quantity, 10 price before discount, 11 discount
     * percent, 12 discounted net price, 13 VAT code and 14 line total.
     */
    public DefaultTableModel model;
    /**
     * Summary with one row per VAT code: column 0 code, 1 taxable amount, 2 tax, 3 total. It is
     * rebuilt from scratch on each totals pass.
     */
    public DefaultTableModel model2;
    public JTable fatture_table;
    public JTable totali_table;
    public cybTextField imponibile_t;
    public cybTextField imposta_t;
    public cybTextField totale_t;
    public cybTextField totMerce_t;
    public cybTextField totSconti_t;
    public cybTextField totPagare_t;
    public cybTextField totDoc_t;
    public cybTextField totSpeseInc_t;
    public cybTextField totSpeseCarb_t;
    /**
     * VAT code for the charges. It picks which summary row receives speseInc_t and which rate
     * combo_ivaTot gives the carbonili tax.
     */
    public cybTextField codIvaCar_t;
    public cybTextField speseCarb_t;
    public cybTextField speseCarbHidden_t;
    public cybTextField speseInc_t;
    public cybTextField speseAssicurazione_t;
    public cybTextField SpeseRestDoc_t;
    /**
     * Resolves a VAT code to its rate by selecting the item with that ID and parsing the number in
     * its description; combo_ivaTot does the same for the carbonili charge.
     */
    public cybComboBox combo_iva;
    public cybComboBox combo_ivaTot;
    public cybTextField ISPercentuale_v;

    /**
     * The column blocks are separate ifs, so one event can run several of them in order. A
     * selected row is required: getSelectedRow returns -1 with no selection, and the cell reads
     * then throw. Writes go through fatture_table's model. If this listener is registered on that
     * DefaultTableModel, each setValueAt re-enters this method with the written column, so a price
     * edit chains to column 12, then to column 14, then to the totals.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        float tot = 0;
        float totS = 0;
        float imp = 0;
        float impos = 0;
        float totM = 0;
        float perce = 0;
        float totCarb = 0;
        float impostaSpese = 0;
        float SpeseCarbTotale = 0;
        float SpeseAssicurazione = 0;
        float SpeseRestDoc = 0;
        // 0/1 flag shared by the per-code and carbonili-code checks, reset to 0 before each reuse.
        int found = 0;
        String iva2 = "";

        int[] IvaArr = null;

        int i;
        int j;
        int k;
        int f;
        int p;
        int u;
        int w;

        cybMultiString tmpintest;

        if (fatture_table.isEnabled() == true) {
            //Sconti
            if (e.getColumn() == 10 && e.getColumn() != 13) {
                // An empty or "0" discount copies the price unchanged into column 12. Otherwise
                // only goods rows get the discounted price, and other row types keep their old
                // column 12.
                if ((!fatture_table.getValueAt(fatture_table.getSelectedRow(), 11).equals("")) && (!fatture_table.getValueAt(fatture_table.getSelectedRow(), 11).equals("0"))) {
                    //Manage Merce
                    if (fatture_table.getModel().getValueAt(fatture_table.getSelectedRow(), 0).equals("Merce")) {
                        tot = Float.parseFloat(cybStr.evalNum(model.getValueAt(fatture_table.getSelectedRow(), 10).toString()));
                        float sconto = Float.parseFloat(cybStr.evalNum(model.getValueAt(fatture_table.getSelectedRow(), 11).toString()));
                        // Example: price 50 with discount 10 gives perc 5 and a net price of 45 in
                        // column 12.
                        float perc = (tot * sconto) / 100;
                        totS = tot - perc;
                        fatture_table.getModel().setValueAt(cybStr.formatNum(String.valueOf(totS)), fatture_table.getSelectedRow(), 12);
                    }
                } else {
                    fatture_table.getModel().setValueAt(cybStr.formatNum(cybStr.evalNum(model.getValueAt(fatture_table.getSelectedRow(), 10).toString())), fatture_table.getSelectedRow(), 12);
                }
            }

            // A changed line total (column 14) or column 18 reassesses the three charge amounts by
            // rescanning every model row, not just the selected one.
            if (e.getColumn() == 18 || e.getColumn() == 14) {
                //Carbonili       
                impostaSpese = 0;
                totCarb = 0;
                SpeseCarbTotale = 0;
                SpeseAssicurazione = 0;
                SpeseRestDoc = 0;

                // With an empty model all three sums stay 0, so the charge fields are set to
                // formatted zeros.
                if (model.getRowCount() != 0) {
                    for (k = model.getRowCount() - 1; k >= 0; k--) {
                        // "Valore Assicurato" and "Restituzione Docu" are matched as prefixes of
                        // the column-7 description, so rows of any description length are counted.
                            // Plain "Merce" rows with empty columns 1 and 4 add to the carbonili
                            // charge. Rows described as insurance or document return go to their
                            // own totals instead.
                            if (model.getValueAt(k, 0).toString().equals("Merce") && (model.getValueAt(k, 1).toString().equals("")) && (model.getValueAt(k, 4).toString().equals(""))
                                    && ((!model.getValueAt(k, 7).toString().startsWith("Valore Assicurato")) && (!model.getValueAt(k, 7).toString().startsWith("Restituzione Docu")))) {
                                SpeseCarbTotale = SpeseCarbTotale + Float.valueOf(cybStr.evalNum((model.getValueAt(k, 14)).toString()));
                            } else {
                                if ((model.getValueAt(k, 7).toString().startsWith("Valore Assicurato"))) {
                                    SpeseAssicurazione = SpeseAssicurazione + Float.valueOf(cybStr.evalNum((model.getValueAt(k, 14)).toString()));
                                }

                                if ((model.getValueAt(k, 7).toString().startsWith("Restituzione Docu"))) {
                                    SpeseRestDoc = SpeseRestDoc + Float.valueOf(cybStr.evalNum((model.getValueAt(k, 14)).toString()));
                                }
                            }
                    }
                }

                float Percentuale = 0;
                if (ISPercentuale_v.getText().equals("1")) {
                    Percentuale = Float.valueOf(cybStr.evalNum(speseCarbHidden_t.getText())) * (Float.valueOf(cybStr.evalNum(imponibile_t.getText())) + Float.valueOf(cybStr.evalNum(imposta_t.getText()))) / 100;
                }

                if (ISPercentuale_v.getText().equals("1")) {
                    totCarb = totCarb + Float.valueOf(Percentuale);
                } else {
                    totCarb = totCarb + Float.valueOf(cybStr.evalNum(speseCarbHidden_t.getText()));
                }
                // The three charge fields are overwritten from the scan, so a manual value in them
                // is replaced at the next column 14 or 18 event.
                speseCarb_t.setText(cybStr.formatNum(String.valueOf(SpeseCarbTotale)));

                speseAssicurazione_t.setText(cybStr.formatNum(String.valueOf(SpeseAssicurazione)));
                SpeseRestDoc_t.setText(cybStr.formatNum(String.valueOf(SpeseRestDoc)));

                //Carbonili
                combo_ivaTot.setSelectedItemID(codIvaCar_t.getText());
                // The rate comes from the description of the combo item matching codIvaCar_t.
                // Example: carbonili charges of 200 at rate 22 give impostaSpese 44 and
                // totSpeseCarb_t 244.
                perce = Float.valueOf(cybStr.evalNum(combo_ivaTot.getSelectedItemDescr()));
                impostaSpese = (Float.parseFloat(cybStr.evalNum(speseCarb_t.getText()))) * (Float.parseFloat(String.valueOf(perce))) / 100;
                totSpeseCarb_t.setText(cybStr.formatNum(String.valueOf((Float.parseFloat(cybStr.evalNum(speseCarb_t.getText())) + impostaSpese))));
            }

            // Qta / Pezzi / Price Netto
            if (e.getColumn() == 9 && e.getColumn() != 13) {
                // Same discount arithmetic as for column 10 but for any row type. It must run
                // before the "Netto x Qta" block below, which handles column 9 too and then
                // multiplies the freshly written column 12.
                if ((!fatture_table.getValueAt(fatture_table.getSelectedRow(), 11).equals("")) && (!fatture_table.getValueAt(fatture_table.getSelectedRow(), 11).equals("0"))) {
                    tot = Float.parseFloat(cybStr.evalNum(model.getValueAt(fatture_table.getSelectedRow(), 10).toString()));
                    float sconto = Float.parseFloat(cybStr.evalNum(model.getValueAt(fatture_table.getSelectedRow(), 11).toString()));
                    float perc = (tot * sconto) / 100;
                    totS = tot - perc;
                    fatture_table.getModel().setValueAt(cybStr.formatNum(String.valueOf(totS)), fatture_table.getSelectedRow(), 12);
                } else {
                    // Unlike the column 10 branch, the price goes to formatNum without evalNum
                    // first.
                    fatture_table.getModel().setValueAt(cybStr.formatNum(model.getValueAt(fatture_table.getSelectedRow(), 10).toString()), fatture_table.getSelectedRow(), 12);
                }
            }

            //Sconti 2
            if (e.getColumn() == 11 && e.getColumn() != 13 && model.getValueAt(fatture_table.getSelectedRow(), 0).toString().equals("Merce")) {
                tot = Float.parseFloat(cybStr.evalNum(model.getValueAt(fatture_table.getSelectedRow(), 10).toString()));
                float sconto = Float.parseFloat(cybStr.evalNum(model.getValueAt(fatture_table.getSelectedRow(), 11).toString()));
                float perc = (tot * sconto) / 100;
                totS = tot - perc;
                fatture_table.getModel().setValueAt(cybStr.formatNum(String.valueOf(totS)), fatture_table.getSelectedRow(), 12);
            }
            // Netto x Qta

            if (e.getColumn() == 0 || e.getColumn() == 6 || e.getColumn() == 7 || e.getColumn() == 8 || e.getColumn() == 9 || e.getColumn() == 10 || e.getColumn() == 11 || e.getColumn() == 12 || e.getColumn() == 13 || e.getColumn() == 14 || e.getColumn() == 15 || e.getColumn() == 16) {
                // Line total = net price × quantity. The quantity goes through Integer.parseInt
                // without evalNum, so column 9 must hold a plain integer string; "2.5" throws
                // NumberFormatException. Example: net 45 and quantity 3 write 135 into column 14.
                if (!model.getValueAt(fatture_table.getSelectedRow(), 12).equals("0") && (!model.getValueAt(fatture_table.getSelectedRow(), 12).equals(""))
                        && (!model.getValueAt(fatture_table.getSelectedRow(), 9).equals(""))) {
                    // Column 14 events do not rewrite column 14. Otherwise, with the listener on
                    // that model, each write would fire another column 14 event without end.
                    if (e.getColumn() != 14) {
                        tot = Float.parseFloat(cybStr.evalNum(model.getValueAt(fatture_table.getSelectedRow(), 12).toString()));
                        float valore = Integer.parseInt(model.getValueAt(fatture_table.getSelectedRow(), 9).toString());
                        totS = tot * valore;
                        fatture_table.getModel().setValueAt(cybStr.formatNum(String.valueOf(totS)), fatture_table.getSelectedRow(), 14);
                    }
                }
            }

            //Scrivo Totali
            if (e.getColumn() == 0 || e.getColumn() == 6 || e.getColumn() == 7 || e.getColumn() == 8 || e.getColumn() == 9 || e.getColumn() == 10 || e.getColumn() == 11 || e.getColumn() == 12 || e.getColumn() == 13 || e.getColumn() == 14 || e.getColumn() == 15 || e.getColumn() == 16 || e.getColumn() == 18) {
                // The summary is emptied and rebuilt, so VAT codes no longer used disappear. Rows
                // are removed from last to first so the remaining indices stay valid.
                if (model2.getRowCount() != 0) {
                    //cancello prima tutti e poi ricalcolo
                    for (f = model2.getRowCount() - 1; f >= 0; f--) {
                        model2.removeRow(f);
                    }
                }

                // With no invoice rows the summary stays empty and the total fields keep their
                // previous text.
                if (model.getRowCount() != 0) {

                    if (model2.getRowCount() != 0) {
                        //cancello prima tutti e poi ricalcolo
                        for (f = model2.getRowCount() - 1; f >= 0; f--) {
                            model2.removeRow(f);
                        }
                    }

                    // Rows are visited from last to first. The first goods row met for a VAT code
                    // computes that code's whole total. Later rows with the same code find it
                    // already in model2 and add nothing.
                    for (j = model.getRowCount() - 1; j >= 0; j--) {

                        if (model.getValueAt(j, 0).toString().equals("Merce")) {
                            tot = 0;
                            String iva = model.getValueAt(j, 13).toString();

                            // found = 1 means the code is already summarized. tot then stays 0,
                            // and the presenteIva check below also blocks a duplicate row.
                            if (model2.getRowCount() != 0) {
                                for (k = model2.getRowCount() - 1; k >= 0; k--) {
                                    if (model2.getValueAt(k, 0).toString().equals(iva) && model.getValueAt(j, 0).toString().equals("Merce")) {
                                        found = 1;
                                    }
                                }
                            }
                            if (found == 0) {
                                // Sums column 14 over all goods rows sharing this code. The
                                // incidental charges in speseInc_t are added only to the code
                                // equal to codIvaCar_t. Example: two lines of totals 100 and 50 at
                                // rate 22 give tot 150, imposta 33 and totale 183.
                                for (i = model.getRowCount() - 1; i >= 0; i--) {
                                    if (model.getValueAt(i, 13).toString().equals(iva) && model.getValueAt(i, 0).toString().equals("Merce")) {
                                        tot = tot + Float.parseFloat(cybStr.evalNum(model.getValueAt(i, 14).toString()));
                                    }
                                }

                                //Calcolo Spese
                                if (codIvaCar_t.getText().equals(iva)) {
                                    tot = tot + Float.valueOf(cybStr.evalNum(speseInc_t.getText()));
                                }

                            }

                            combo_iva.setSelectedItemID(iva);

                            // A code with no matching combo item leaves nothing selected, so the
                            // rate is 0 and the total equals the taxable amount.
                            if (combo_iva.getSelectedItem() != null) {
                                tmpintest = combo_iva.getSelectedItem();
                                perce = Float.valueOf(cybStr.evalNum(tmpintest.Descr));
                            } else {
                                perce = 0;
                            }

                            float imposta = (tot * perce) / 100;
                            float totale = imposta + tot;

                            int presenteIva = 0;
                            if (model2.getRowCount() != 0) {
                                for (u = model2.getRowCount() - 1; u >= 0; u--) {
                                    if (model2.getValueAt(u, 0).toString().equals(iva)) {
                                        presenteIva = 1;

                                    }
                                }
                            }

                            if (presenteIva == 0) {
                                model2.addRow(new Object[]{iva, cybStr.formatNum(String.valueOf(tot)), cybStr.formatNum(String.valueOf(imposta)), cybStr.formatNum(String.valueOf(totale))});
                            }

                            totali_table.revalidate();
                            totali_table.repaint();

                            totale = 0;
                            tot = 0;
                            imposta = 0;

                            iva2 = iva;
                            found = 0;
                        }
                    }

                    //Aggiungo manualmente carbonili
                    found = 0;
                    // If no goods row carries the charge VAT code, a row holding speseInc_t alone
                    // is added, even when that amount is zero. After this step the summary always
                    // has a row for the charge code.
                    for (k = model2.getRowCount() - 1; k >= 0; k--) {
                        if (model2.getValueAt(k, 0).toString().equals(codIvaCar_t.getText())) {
                            found = 1;
                        }
                    }

                    if (found == 0) {
                        combo_iva.setSelectedItemID(codIvaCar_t.getText());

                        if (combo_iva.getSelectedItem() != null) {
                            tmpintest = combo_iva.getSelectedItem();
                            perce = Float.valueOf(cybStr.evalNum(tmpintest.Descr));
                        } else {
                            perce = 0;
                        }

                        float imposta = (Float.valueOf(cybStr.evalNum(speseInc_t.getText())) * perce) / 100;
                        float totale = imposta + Float.valueOf(cybStr.evalNum(speseInc_t.getText()));

                        model2.addRow(new Object[]{codIvaCar_t.getText(), cybStr.formatNum(String.valueOf(Float.valueOf(cybStr.evalNum(speseInc_t.getText())))), cybStr.formatNum(String.valueOf(imposta)), cybStr.formatNum(String.valueOf(totale))});
                        totale = 0;
                        tot = 0;
                        imposta = 0;
                        totali_table.revalidate();
                        totali_table.repaint();
                    }


                    // Document totals are the sums of summary columns 1 and 2. totale_t,
                    // totPagare_t and totDoc_t all receive the same imp + impos.
                    found = 0;
                    imp = 0;
                    impos = 0;
                    totM = 0;
                    totS = 0;
                    perce = 0;
                    if (model2.getRowCount() != 0) {
                        for (p = model2.getRowCount() - 1; p >= 0; p--) {
                            imp = imp + Float.parseFloat(cybStr.evalNum(model2.getValueAt(p, 1).toString()));
                            impos = impos + Float.parseFloat(cybStr.evalNum(model2.getValueAt(p, 2).toString()));
                        }
                        imponibile_t.setText(cybStr.formatNum(String.valueOf(imp)));
                        imposta_t.setText(cybStr.formatNum(String.valueOf(impos)));
                        totale_t.setText(cybStr.formatNum(String.valueOf(imp + impos)));
                        totPagare_t.setText(cybStr.formatNum(String.valueOf(imp + impos)));
                        totDoc_t.setText(cybStr.formatNum(String.valueOf(imp + impos)));
                    }

                    // totMerce_t sums column 14 of goods rows whose description starts with "Rif".
                    // totSconti_t sums each goods row's discount as col11 × col10 × col9 / 100;
                    // for example, 10% on price 50 with quantity 3 adds 15.
                    if (model.getRowCount() != 0) {
                        for (w = model.getRowCount() - 1; w >= 0; w--) {
                            if (model.getValueAt(w, 0).toString().equals("Merce")) {
                                if (model.getValueAt(w, 7).toString().startsWith("Rif")) {
                                    totM = totM + Float.parseFloat(cybStr.evalNum(model.getValueAt(w, 14).toString()));
                                }
                                totS = totS + (Float.parseFloat(cybStr.evalNum(model.getValueAt(w, 11).toString())) * (Float.parseFloat(cybStr.evalNum(model.getValueAt(w, 10).toString())) * Float.parseFloat(cybStr.evalNum(model.getValueAt(w, 9).toString())))) / 100;
                            }
                        }
                        totMerce_t.setText(cybStr.formatNum(String.valueOf(totM)));
                        totSconti_t.setText(cybStr.formatNum(String.valueOf(totS)));
                    }
                }
            }
        }
    }

    /**
     * Stores the arguments and does nothing else; it does not register itself as a listener.
     * Several parameters of the same type land in differently named fields (speseinc to
     * totSpeseInc_t, spesecarb to totSpeseCarb_t, speseCarb_text to speseCarb_t, speseInc_text to
     * speseInc_t). The argument order at the call site alone decides which component plays which
     * role.
     */
    public MyTableModelListener(DefaultTableModel jmodel, JTable jtable, DefaultTableModel jmodel2, JTable jtable2, cybTextField imponibile, cybTextField imposta, cybTextField totale, cybTextField totMerce, cybTextField totSconti, cybTextField totPagare, cybTextField totDoc, cybTextField speseinc, cybTextField spesecarb, cybTextField speseCarb_text, cybTextField speseCarbHidden_text, cybTextField codIvaCar_text, cybComboBox combo_iva, cybTextField ISPercentuale, cybComboBox combo_ivaTot, cybTextField speseInc_text, cybTextField speseAssicurazione, cybTextField SpeseRestDoc) {

        this.model = jmodel;
        this.fatture_table = jtable;

        this.model2 = jmodel2;
        this.totali_table = jtable2;
        this.imponibile_t = imponibile;
        this.imposta_t = imposta;
        this.totale_t = totale;
        this.totMerce_t = totMerce;
        this.totSconti_t = totSconti;
        this.totPagare_t = totPagare;
        this.totDoc_t = totDoc;
        this.totSpeseInc_t = speseinc;
        this.totSpeseCarb_t = spesecarb;

        this.speseCarb_t = speseCarb_text;
        this.speseInc_t = speseInc_text;
        this.speseCarbHidden_t = speseCarbHidden_text;
        this.codIvaCar_t = codIvaCar_text;

        this.combo_iva = combo_iva;
        this.ISPercentuale_v = ISPercentuale;

        this.combo_ivaTot = combo_ivaTot;
        this.speseAssicurazione_t = speseAssicurazione;
        this.SpeseRestDoc_t = SpeseRestDoc;


    }
}
