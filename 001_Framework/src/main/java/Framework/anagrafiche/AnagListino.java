/*
 * Swing window for keeping price lists. Each list has a header (code, description, validity dates,
 * currency and an Import or Export type), a table of spedizione rows keyed by shipping type and
 * company zone, and, for the picked spedizione row, a table of articles with peso and prezzo.
 * Every server exchange goes through Main.ServerCall as a query string, and the XML DOM reply is
 * read child by child. The shared field IdC holds the listino on screen: RichiamaListino loads
 * relative to it with a delta and rewrites it, CaricaRighe refills the spedizione model, and
 * picking a row calls CaricaRigheArticoli for that row's articles. Articles are sent per
 * spedizione row through SALVA_RIGHE before the header save, which refuses to run while the open
 * article list has a row with data but no id. Modes are switched by enabling fields and calling
 * the toolbar mode methods, and closing the window or the ordinary undo path sends an annulla
 * request for IdC.
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarButton;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The frame overrides Annulla and Get from cybFrame. Get reads the search field, which is set just
 * before each ApriFaseRicerca call, to tell a listino search from an article search.
 */
public class AnagListino extends cybFrame {
    private static final long serialVersionUID = 1L;

    /**
     * A non-zero value sends but_editActionPerformed and Annulla down a short path that only
     * rebuilds the tabs and re-enables SALVA. That path, and lst_resultMouseClicked2, set it back
     * to 0.
     */
    public int ricerca = 0;
    /**
     * Id of the listino on screen. 0 stands for a listino that is new or being searched for.
     * RichiamaListino overwrites it with the id the server returns, so every navigation delta
     * starts from the listino last loaded.
     */
    public int IdC = 0;
    /**
     * Click-toggle state for spedizione_tableMousePressed: click becomes 1 and row keeps the index
     * after a first single press, and a further press on the same row resets both to 0.
     */
    private int click = 0;
    private int row = 0;
    /**
     * The same toggle state as click and row, kept for the article table by
     * articolo_tableMousePressed.
     */
    private int click2 = 0;
    private int row2 = 0;
    /**
     * 1 while an existing listino is being edited, otherwise 0. It is sent as the modifica
     * parameter of the header save, and on leaving edit mode it chooses between reloading the same
     * listino and jumping to the last one.
     */
    private int Modifica = 0;
    public final int RADIUS = 6;
    /**
     * Index of the spedizione row whose articles are on screen, taken on each accepted mouse
     * press. The unsaved-article guards reselect this row when they refuse an action, so the
     * selection returns to the row that still has pending articles.
     */
    public int rowsped = 0;
    /**
     * Set to 1 by the new handler and to 0 by the edit handler.
     */
    private int fromnew = 0;

    /**
     * Cell editors for the spedizione columns (tipo spedizione, contratto, zona azienda) and,
     * through combo_zonafed, for article column 5. The constructor fills their lists from the
     * server.
     */
    private cybComboBox combo_codice = new cybComboBox();
    private cybComboBox combo_contratti = new cybComboBox();
    private cybComboBox combo_zonaaz = new cybComboBox();
    private cybComboBox combo_zonafed = new cybComboBox();
    /**
     * Spedizione rows. Only the first three columns can be edited. idriga (3) holds the server id
     * of the row, column 4 its position, and tipo, contr and zona hold ids. CaricaRighe fills tipo
     * and zona, and the header save sends those two as spedizione and zonaAz.
     */
    private DefaultTableModel model = new DefaultTableModel( new Object[][]{}, new String[]{
            "Tipo Spedizione", "Contratto", "Zona Azienda", "idriga", "", "tipo", "contr", "zona"}){
        private static final long serialVersionUID = 1L;
        // Indexed by model column, so it must keep one entry for each of the eight column names
        // above.
        boolean[] canEdit = new boolean[]{true, true, true, false, false, false, false, false};
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit[columnIndex];
        }
    };

    /**
     * Article rows of the picked spedizione row: articolo text, a search-icon column, peso and
     * prezzo as display strings with comma decimals, the server id of the article row (4) and its
     * position (5). An empty id marks a row never sent to the server.
     */
    private DefaultTableModel model2 = new DefaultTableModel( new Object[][]{}, new String[]{
            "Articolo", "", "Peso", "Prezzo", "idriga", "posizione"}){
        private static final long serialVersionUID = 1L;
        Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, String.class, String.class};
        // Peso (column 2) is read-only in the table. It is filled by CaricaRigheArticoli or by an
        // article search in Get, not typed.
        boolean[] canEdit = new boolean[]{true, true, false, true, false, false};

        @Override
        public Class getColumnClass(int columnIndex) {return types[columnIndex];}

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) { return canEdit[columnIndex];}
    };
    private DefaultTableModel lst_resultModel = new DefaultTableModel();
    private DefaultTableModel lst_resultModel2 = new DefaultTableModel();
    public Document XMLDivisa, XMLZonaAz, XMLZonaFed, XMLSped,  XMLContratti, XMLTipoSped,
            XMLContr, XMLAZ, XMLDiv, XMLFED;

    /**
     * Id and description pairs built from the server lookups and handed to the combos through
     * setObjList. tempTipiListino instead holds the fixed Import and Export pair.
     */
    private Vector<cybMultiString> tempTipoSped = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempContratti = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempZoneAz = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempDivise = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempTipiListino = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempZoneFed = new Vector<cybMultiString>(1,1);
    /**
     * Parts of the article cell editors: field2 edits the articolo text, icona2 inside panIcon
     * starts the article search, and pannelloform wraps formatted_field for column 4.
     */
    public cybTextField field2 = new cybTextField();
    public JButton icona2 = new JButton();
    public JPanel pan = new JPanel();
    public JPanel panIcon = new JPanel();
    public JPanel pannelloform = new JPanel();
    public cybTextField formatted_field = new cybTextField();
    /**
     * Set to "L" by RichiamaListino when the loaded listino is locked by another user, otherwise
     * empty. While it is "L", the view-mode resets in the edit, undo and result-list paths do not
     * re-enable MODIFICA and ELIMINA.
     */
    public String stato = "";
    /**
     * Shared editor for peso and prezzo. Losing focus turns an empty text into 0,00, which the
     * unsaved-article checks then count as data in that row.
     */
    private final cybTextField editor_field = new cybTextField();

    /**
     * Which search the next Get call belongs to: 1 after the search button (listino search), 2
     * after the icon in an article row (article search). Get puts it back to 0 once it has used a
     * valid row.
     */
    int search;

    private JPanel tab_search;
    private JPanel frame_result;
    private JButton BACK;
    private JButton CERCA;
    private JButton COPIA;
    private JButton DELETE;
    private JButton DELETE1;
    private cybDatePicker DataFine_text;
    private cybDatePicker Data_text;
    private cybComboBox Divisa_combo;
    private JButton ELIMINA;
    private JButton ESCI;
    private JButton FILTRO;
    private JButton GIU;
    private JButton GIU1;
    private JPanel Listino;
    private JButton MODIFICA;
    private JToolBar Menu;
    private JButton NEW;
    private JButton NEXT;
    private JButton NUOVA_RIGA;
    private JButton NUOVA_RIGA1;
    private JButton PRIMO;
    private JButton RITORNA;
    private JButton SALVA;
    private JButton SALVA_RIGHE;
    private JButton STAMPA;
    private JButton SU;
    private JButton SU1;
    private cybComboBox TipoListino_combo;
    private JButton ULTIMO;
    private JPanel art_tab;
    private cybTable articolo_table;
    public cybTextField codice_listino;
    private JLabel data;
    private JLabel data1;
    public cybTextPane descrizione_text;
    private JLabel divisa;
    private cybTextField divisa_text;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel2;
    private cybPanel PanelMain;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    JLabel lbl_wait;
    private JLabel listino;
    private JLabel listino1;
    private JLabel listino2;
    JLabel lock_lbl;
    public cybPanel PanelContainer;
    private JScrollPane ragsoc_pane;
    private cybTable spedizione_table;
    private JPanel statusPanel;
    private JLabel status_MessageLabel;
    private JTabbedPane tab_main;
    public cybTextField tipoSped_text;
    public cybTextField zonaAz_text;
    /**
     * Created inside initComponents. The constructor looks its buttons up by name, so it relies on
     * initComponents having run first.
     */
    public cybToolBar ToolBar;
    /**
     * Copy button that initComponents inserts into ToolBar at index 3. It runs the same handler as
     * the hidden COPIA button.
     */
    public cybToolBarButton but_copia;

    /**
     * Builds the window, fills the lookup combos from the server, loads the last listino, then
     * wires both tables' models, column widths, editors, renderers and model listeners. The server
     * calls here run on whatever thread builds the frame, which main puts on the event dispatch
     * thread.
     */
    public AnagListino() {
        // Must come first: it creates every widget, including the combos, tables and ToolBar that
        // the rest of the constructor configures.
        initComponents();
        // Stays hidden until a load reports the listino as locked, or until the edit handler shows
        // it.
        lock_lbl.setVisible(false);

        // The editor for hidden article column 4 accepts numbers only.
        formatted_field.setNumericHandler(true);
        // Small layouts for the composite cell editors: pannelloform holds formatted_field, pan
        // holds field2, and panIcon puts icona2 next to a zero-width field2, so the column 1
        // editor is in effect just the search icon.
        GroupLayout gl_pannelloform = new GroupLayout(pannelloform);
        pannelloform.setLayout(gl_pannelloform);
        gl_pannelloform.setHorizontalGroup(
                gl_pannelloform.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(formatted_field, GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
        );
        gl_pannelloform.setVerticalGroup(
                gl_pannelloform.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(formatted_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // An icon-only, borderless button. Its action starts an article search for the article row
        // being edited.
        icona2.setIcon(Main.RetrieveIcon("search_small"));
        icona2.setBorder(null);
        icona2.setContentAreaFilled(false);
        icona2.setEnabled(true);
        icona2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                icona2ActionPerformed(evt);
            }
        });
        // Selecting the whole text when the field gains focus lets typing replace the old articolo
        // instead of appending to it.
        field2.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                field2.setSelectionStart(0);
                field2.setSelectionEnd(field2.getText().length());
            }

            @Override
            public void focusLost(FocusEvent e) {

            }
        });
        // Same select-all rule for peso and prezzo, so a typed number replaces the previous value.
        editor_field.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                editor_field.setSelectionStart(0);
                editor_field.setSelectionEnd(editor_field.getText().length());
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (editor_field.getText().equals("") || editor_field.getText() == null)
                    editor_field.setText("0,00");
            }
        });
        // Numbers are right-aligned while being edited, matching the renderers set on columns 2 to
        // 4 further down.
        editor_field.setHorizontalAlignment(SwingConstants.RIGHT);
        editor_field.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        field2.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));

        GroupLayout gl_pan = new GroupLayout(pan);
        pan.setLayout(gl_pan);
        gl_pan.setHorizontalGroup(
                gl_pan.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_pan.createSequentialGroup()
                                .addComponent(field2, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
        );
        gl_pan.setVerticalGroup(
                gl_pan.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_pan.createSequentialGroup()
                                .addGroup(gl_pan.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(field2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        GroupLayout gl_panIcon = new GroupLayout(panIcon);
        panIcon.setLayout(gl_panIcon);
        gl_panIcon.setHorizontalGroup(
                gl_panIcon.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_panIcon.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(gl_panIcon.createSequentialGroup()
                                        .addGap(4, 4, 4)
                                        .addComponent(field2, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap(12, Short.MAX_VALUE)))
                        .addGroup(gl_panIcon.createSequentialGroup()
                                .addComponent(icona2, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(-1, Short.MAX_VALUE))
        );
        gl_panIcon.setVerticalGroup(
                gl_panIcon.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_panIcon.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(gl_panIcon.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(field2, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap(-1, Short.MAX_VALUE)))
                        .addComponent(icona2)
        );

        // Preparo la lista con la XML list
        tempTipoSped.removeAllElements();
        // Every lookup below follows the same pattern: clear the vector, call the server, walk
        // each element with the given tag, keep its id child and one text child (here numero), and
        // add the pair. If an element has no such child, that half of the pair is null.
        XMLTipoSped = Main.ServerCall("magazzino/listino" , "azione=tipoSpedizione");
        // Tipo spedizione entries come as spedizione elements, and numero supplies the text shown
        // in the combo.
        NodeList NLIVA = XMLTipoSped.getElementsByTagName("spedizione");
        for (int i = 0; i < NLIVA.getLength(); i++) {
            String tmpcod = null;
            String tmpdescr = null;
            for (int j = 0; j < NLIVA.item(i).getChildNodes().getLength(); j++) {
                if (NLIVA.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    tmpcod = NLIVA.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLIVA.item(i).getChildNodes().item(j).getNodeName().equals("numero")) {
                    tmpdescr = NLIVA.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            tempTipoSped.add(new cybMultiString(tmpcod, tmpdescr));
        }
        // The list is handed over only after the loop, so the combo sees the whole server list at
        // once.
        combo_codice.setObjList(tempTipoSped);
        combo_codice.setSearchAsYouType(true);

        // Preparo la lista con la XML list
        tempContratti.removeAllElements();
        // Contratti come as contratti elements, with numero as the shown text. They feed the
        // hidden contratto column.
        XMLContr = Main.ServerCall("magazzino/listino" , "azione=contratti");
        NodeList NLContr = XMLContr.getElementsByTagName("contratti");
        for (int i = 0; i < NLContr.getLength(); i++) {
            String tmpcod = null;
            String tmpdescr = null;
            for (int j = 0; j < NLContr.item(i).getChildNodes().getLength(); j++) {
                if (NLContr.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    tmpcod = NLContr.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLContr.item(i).getChildNodes().item(j).getNodeName().equals("numero")) {
                    tmpdescr = NLContr.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            tempContratti.add(new cybMultiString(tmpcod, tmpdescr));
        }
        combo_contratti.setObjList(tempContratti);
        combo_contratti.setSearchAsYouType(true);

        // Preparo la lista con la XML list
        tempZoneAz.removeAllElements();
        // Company zones come as zona elements, with nome as the shown text.
        XMLAZ = Main.ServerCall("magazzino/listino" , "azione=ZonaAz");
        NodeList NLAz = XMLAZ.getElementsByTagName("zona");
        for (int i = 0; i < NLAz.getLength(); i++) {
            String tmpcod = null;
            String tmpdescr = null;
            for (int j = 0; j < NLAz.item(i).getChildNodes().getLength(); j++) {
                if (NLAz.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    tmpcod = NLAz.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLAz.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    tmpdescr = NLAz.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            tempZoneAz.add(new cybMultiString(tmpcod, tmpdescr));
        }
        combo_zonaaz.setObjList(tempZoneAz);
        combo_zonaaz.setSearchAsYouType(true);

        // Preparo la lista con la XML list
        tempZoneFed.removeAllElements();
        // The second zone list also uses zona elements with nome. It feeds the editor of hidden
        // article column 5.
        XMLFED = Main.ServerCall("magazzino/listino" , "azione=ZonaFed");
        NodeList NLFe = XMLFED.getElementsByTagName("zona");
        for (int i = 0; i < NLFe.getLength(); i++) {
            String tmpcod = null;
            String tmpdescr = null;
            for (int j = 0; j < NLFe.item(i).getChildNodes().getLength(); j++) {
                if (NLFe.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    tmpcod = NLFe.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLFe.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    tmpdescr = NLFe.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            tempZoneFed.add(new cybMultiString(tmpcod, tmpdescr));
        }
        combo_zonafed.setObjList(tempZoneFed);
        combo_zonafed.setSearchAsYouType(true);

        // Preparo la lista con la XML list
        tempDivise.removeAllElements();
        // Currencies come from the anagrafiche/clienti call with an RPC_azione parameter. Here the
        // text child is descrizione, which Divisa_comboItemStateChanged copies into divisa_text.
        XMLDiv = Main.ServerCall("anagrafiche/clienti" , "RPC_azione=divisa");
        NodeList NDIV = XMLDiv.getElementsByTagName("divisa");
        for (int i = 0; i < NDIV.getLength(); i++) {
            String tmpcod = null;
            String tmpdescr = null;
            for (int j = 0; j < NDIV.item(i).getChildNodes().getLength(); j++) {
                if (NDIV.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    tmpcod = NDIV.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NDIV.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
                    tmpdescr = NDIV.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            tempDivise.add(new cybMultiString(tmpcod, tmpdescr));
        }
        Divisa_combo.setObjList(tempDivise);
        Divisa_combo.setSearchAsYouType(true);

        // Import has id 1 and Export id 2. RichiamaListino selects them by index (0 and 1),
        // ListinoAbilitato presets id 2 for a new listino, and but_save sends the description
        // text.
        tempTipiListino.add(new cybMultiString("1", "Import"));
        tempTipiListino.add(new cybMultiString("2", "Export"));
        TipoListino_combo.setObjList(tempTipiListino);
        TipoListino_combo.setSearchAsYouType(false);

        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);
        // Loads the last listino (delta 999) before the models are attached below. CaricaRighe
        // installs model on spedizione_table itself when it adds rows, and the widths set next
        // apply to the columns that model produces.
        RichiamaListino(999);

        // JTable.setModel rebuilds the columns only when it is given a different model from the
        // one installed. The later setModel calls with these same models therefore keep the
        // widths, editors and renderers set here.
        spedizione_table.setModel(model);
        articolo_table.setModel(model2);

        // A width of 0 hides a column while its value stays in the model. This hides contratto (1)
        // and the ids and positions in 3 to 7, so only tipo spedizione and zona azienda are
        // visible.
        DimensioneColonne(0, 465,spedizione_table);
        DimensioneColonne(1, 0,spedizione_table);
        DimensioneColonne(2, 437,spedizione_table);
        DimensioneColonne(3, 0,spedizione_table);
        DimensioneColonne(4, 0,spedizione_table);
        DimensioneColonne(5, 0,spedizione_table);
        DimensioneColonne(6, 0,spedizione_table);
        DimensioneColonne(7, 0,spedizione_table);
        // In the article table, column 1 is a fixed 20 pixels for the search icon, and the id and
        // position columns (4 and 5) are hidden.
        DimensioneColonne(0, 426,articolo_table);
        DimensioneColonne(1, 20,articolo_table);
        DimensioneColonne(2, 220,articolo_table);
        DimensioneColonne(3, 220,articolo_table);
        DimensioneColonne(4, 0,articolo_table);
        DimensioneColonne(5, 0,articolo_table);

        jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // The spedizione combos show and select descriptions, so the visible cells hold
        // description text. The ids that the save sends are read from the hidden columns 5 and 7.
        combo_codice.setViewID(false);
        combo_codice.setViewDescr(true);
        combo_codice.setSelectID(false);
        combo_codice.setSelectDescr(true);

        combo_contratti.setViewID(false);
        combo_contratti.setViewDescr(true);
        combo_contratti.setSelectID(false);
        combo_contratti.setSelectDescr(true);

        combo_zonaaz.setViewID(false);
        combo_zonaaz.setViewDescr(true);
        combo_zonaaz.setSelectID(false);
        combo_zonaaz.setSelectDescr(true);

        combo_zonafed.setViewID(false);
        combo_zonafed.setViewDescr(true);
        combo_zonafed.setSelectID(false);
        combo_zonafed.setSelectDescr(true);

        // Changing tipo spedizione or zona azienda in a row opens that row's articles, as long as
        // the other of the two values is already filled.
        combo_codice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt){
                Combo_CodiceItemStateChanged(evt);
            }
        });
        combo_zonaaz.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt){
                Combo_AziendaItemStateChanged(evt);
            }
        });

        // Only the three visible-width columns of the spedizione table get editors. Column 1 has
        // width 0, so its editor is reachable only through the model.
        spedizione_table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditorPan(combo_codice,true));
        spedizione_table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditorPan(combo_contratti,true));
        spedizione_table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditorPan(combo_zonaaz,true));

        spedizione_table.setModel(model);

        // The article columns reuse the shared editor parts: field2 for the articolo text, panIcon
        // for the icon cell, and the single editor_field for both peso and prezzo.
        articolo_table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditorPan(field2));
        articolo_table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditorPan(panIcon, false));
        articolo_table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditorPan(editor_field));
        articolo_table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditorPan(editor_field));
        articolo_table.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditorPan(pannelloform, formatted_field));
        articolo_table.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditorPan(combo_zonafed,true));
        // The renderers for columns 2 to 4 get the "R" setting, which lines up with the right
        // alignment given to editor_field.
        articolo_table.getColumnModel().getColumn(2).setCellRenderer(new DafaultTableCellRendererPan("R"));
        articolo_table.getColumnModel().getColumn(3).setCellRenderer(new DafaultTableCellRendererPan("R"));
        articolo_table.getColumnModel().getColumn(4).setCellRenderer(new DafaultTableCellRendererPan("R"));
        articolo_table.setModel(model2);

        spedizione_table.getModel().addTableModelListener(new TableModelListenerListino(model,spedizione_table,combo_codice,
                combo_contratti,combo_zonaaz,model2,articolo_table,combo_zonafed));

        articolo_table.getModel().addTableModelListener(new TableModelListenerListinoArt(model2,articolo_table,combo_zonafed));

        // This replaces any renderer on column 1 with one that shows the search_15 icon in the
        // cell.
        articolo_table.getColumnModel().getColumn(1).setCellRenderer(new CybTableCellRenderer("L", false, "search_15", "search_15"));

    }


    /**
     * Creates and lays out every widget, the hidden Menu toolbar and ToolBar, and links each
     * button to its handler. No data is read from the server here.
     */
    private void initComponents() {
        PanelContainer = new cybPanel();
        PanelMain = new cybPanel();
        tab_main = new JTabbedPane();
        Listino = new JPanel();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        spedizione_table = new cybTable();
        jToolBar1 = new JToolBar();
        NUOVA_RIGA = new JButton();
        SU = new JButton();
        GIU = new JButton();
        DELETE = new JButton();
        art_tab = new JPanel();
        jPanel4 = new JPanel();
        jScrollPane2 = new JScrollPane();
        articolo_table = new cybTable();
        jToolBar2 = new JToolBar();
        NUOVA_RIGA1 = new JButton();
        SALVA_RIGHE = new JButton();
        SU1 = new JButton();
        GIU1 = new JButton();
        DELETE1 = new JButton();
        tipoSped_text = new cybTextField();
        zonaAz_text = new cybTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        listino = new JLabel();
        data = new JLabel();
        divisa_text = new cybTextField();
        divisa = new JLabel();
        codice_listino = new cybTextField();
        codice_listino.setID("1");
        ragsoc_pane = new JScrollPane();
        descrizione_text = new cybTextPane();
        descrizione_text.setID("2");
        listino1 = new JLabel();
        listino2 = new JLabel();
        Divisa_combo = new cybComboBox();
        Divisa_combo.setID("19");
        Data_text = new cybDatePicker();
        Data_text.setID("3");
        TipoListino_combo = new cybComboBox();
        TipoListino_combo.setID("5");
        DataFine_text = new cybDatePicker();
        DataFine_text.setID("4");
        data1 = new JLabel();
        statusPanel = new JPanel();
        lock_lbl = new JLabel();
        lbl_wait = new JLabel();
        ESCI = new JButton();
        status_MessageLabel = new JLabel();

        // The window does not close on its own. formWindowClosing decides and calls dispose, so
        // closing from the title bar or the exit button always goes through its annulla request.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Listino");
        setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
        setName("anag_listino");
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        PanelContainer.setPreferredSize(new Dimension(887, 678));

        PanelMain.setBorder(BorderFactory.createEtchedBorder());

        tab_main.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); // NOI18N

        Listino.setBorder(BorderFactory.createCompoundBorder());
        Listino.setAutoscrolls(true);
        Listino.setPreferredSize(new Dimension(875, 339));

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Tabella", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204)));

        jScrollPane1.setBorder(new RoundedBorder(RADIUS));
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        spedizione_table.setBackground(new Color(240, 240, 240));
        spedizione_table.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); // NOI18N
        // A placeholder model with three columns. The constructor replaces it with model, which
        // has eight.
        spedizione_table.setModel(new DefaultTableModel(
                new Object[][]{
                },
                new String[]{
                        "Tipo Spedizione", "Contratto", "Zona Azienda"
                }
        ));
        spedizione_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The table stays disabled until ListinoAbilitato, so rows can be edited only in new or
        // edit mode.
        spedizione_table.setEnabled(false);
        spedizione_table.setMaximumSize(new Dimension(456, 467));
        spedizione_table.setMinimumSize(new Dimension(456, 467));
        // The preferred height set here is changed later by CaricaRighe and the row buttons
        // according to the number of rows.
        spedizione_table.setPreferredSize(new Dimension(956, 467));
        spedizione_table.setRequestFocusEnabled(false);
        spedizione_table.setSelectionBackground(new Color(255, 255, 255));
        spedizione_table.setSelectionForeground(new Color(0, 0, 0));
        // Mouse presses drive the row picking, which loads the articles of a row and enforces the
        // unsaved-article guard.
        spedizione_table.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                spedizione_tableMousePressed(evt);
            }
        });
        spedizione_table.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                spedizione_tableKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(spedizione_table);

        jToolBar1.setFloatable(false);
        jToolBar1.setAlignmentY(0.42857143F);

        NUOVA_RIGA.setIcon(Main.RetrieveIcon("new_16")); // NOI18N
        NUOVA_RIGA.setBorderPainted(false);
        // The row buttons start disabled, and ListinoAbilitato enables them according to the row
        // count.
        NUOVA_RIGA.setEnabled(false);
        NUOVA_RIGA.setFocusable(false);
        NUOVA_RIGA.setHorizontalTextPosition(SwingConstants.CENTER);
        NUOVA_RIGA.setMargin(new Insets(2, 5, 2, 5));
        NUOVA_RIGA.setMaximumSize(new Dimension(22, 20));
        NUOVA_RIGA.setMinimumSize(new Dimension(22, 20));
        NUOVA_RIGA.setPreferredSize(new Dimension(22, 20));
        NUOVA_RIGA.setPressedIcon(Main.RetrieveIcon("new_16")); // NOI18N
        NUOVA_RIGA.setVerticalTextPosition(SwingConstants.BOTTOM);
        NUOVA_RIGA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NUOVA_RIGAActionPerformed(evt);
            }
        });
        jToolBar1.add(NUOVA_RIGA);

        SU.setIcon(Main.RetrieveIcon("su_16")); // NOI18N
        SU.setBorderPainted(false);
        SU.setEnabled(false);
        SU.setFocusable(false);
        SU.setHorizontalTextPosition(SwingConstants.CENTER);
        SU.setMargin(new Insets(2, 5, 2, 5));
        SU.setMaximumSize(new Dimension(22, 20));
        SU.setMinimumSize(new Dimension(22, 20));
        SU.setPreferredSize(new Dimension(22, 20));
        SU.setPressedIcon(Main.RetrieveIcon("su_16")); // NOI18N
        SU.setRequestFocusEnabled(false);
        SU.setVerticalTextPosition(SwingConstants.BOTTOM);
        SU.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SUActionPerformed(evt);
            }
        });
        jToolBar1.add(SU);

        GIU.setIcon(Main.RetrieveIcon("giu_16")); // NOI18N
        GIU.setBorderPainted(false);
        GIU.setEnabled(false);
        GIU.setFocusable(false);
        GIU.setHorizontalTextPosition(SwingConstants.CENTER);
        GIU.setMargin(new Insets(2, 5, 2, 5));
        GIU.setMaximumSize(new Dimension(22, 20));
        GIU.setMinimumSize(new Dimension(22, 20));
        GIU.setPreferredSize(new Dimension(22, 20));
        GIU.setPressedIcon(Main.RetrieveIcon("giu_16")); // NOI18N
        GIU.setRequestFocusEnabled(false);
        GIU.setVerticalTextPosition(SwingConstants.BOTTOM);
        GIU.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GIUActionPerformed(evt);
            }
        });
        jToolBar1.add(GIU);

        DELETE.setIcon(Main.RetrieveIcon("trash_16")); // NOI18N
        DELETE.setBorderPainted(false);
        DELETE.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        DELETE.setEnabled(false);
        DELETE.setFocusable(false);
        DELETE.setHorizontalTextPosition(SwingConstants.CENTER);
        DELETE.setMargin(new Insets(2, 5, 2, 5));
        DELETE.setMaximumSize(new Dimension(22, 20));
        DELETE.setMinimumSize(new Dimension(22, 20));
        DELETE.setPreferredSize(new Dimension(22, 20));
        DELETE.setPressedIcon(Main.RetrieveIcon("trash_16")); // NOI18N
        DELETE.setRequestFocusEnabled(false);
        DELETE.setVerticalTextPosition(SwingConstants.BOTTOM);
        DELETE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DELETEActionPerformed(evt);
            }
        });
        jToolBar1.add(DELETE);

        GroupLayout gl_jPanel2 = new GroupLayout(jPanel2);
        gl_jPanel2.setHorizontalGroup(
                gl_jPanel2.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_jPanel2.createSequentialGroup()
                                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18))
                        .addGroup(gl_jPanel2.createSequentialGroup()
                                .addGap(10 , 10, 10)
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 907, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(-1, Short.MAX_VALUE))
        );
        gl_jPanel2.setVerticalGroup(
                gl_jPanel2.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_jPanel2.createSequentialGroup()
                                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 497, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(-1, Short.MAX_VALUE))
        );
        jPanel2.setLayout(gl_jPanel2);

        GroupLayout gl_Listino = new GroupLayout(Listino);
        Listino.setLayout(gl_Listino);
        gl_Listino.setHorizontalGroup(
                gl_Listino.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_Listino.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(-1, Short.MAX_VALUE))
        );
        gl_Listino.setVerticalGroup(
                gl_Listino.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_Listino.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(-1, Short.MAX_VALUE))
        );

        tab_main.addTab("Listino", Listino);

        jPanel4.setBorder(BorderFactory.createTitledBorder(null, "Tabella", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204)));
        jPanel4.setPreferredSize(new Dimension(939, 566));

        jScrollPane2.setBorder(new RoundedBorder(RADIUS));
        jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        articolo_table.setBackground(new Color(240, 240, 240));
        articolo_table.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); // NOI18N
        // A placeholder model with five columns. The constructor replaces it with model2, which
        // has six.
        articolo_table.setModel(new DefaultTableModel(
                new Object[][]{},
                new String[]{
                        "Articolo", "Peso", "Prezzo", "Costo", "Zona"
                }
        ){
            private static final long serialVersionUID = 1L;
            Class[] types = new Class[] {Object.class, Float.class, Float.class, Float.class, Object.class};
            boolean[] canEdit = new boolean[] {true, true, true, true, false};

            @Override
            public Class getColumnClass(int columnIndex) { return types[columnIndex];}

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {return canEdit[columnIndex];}
        });
        articolo_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Disabled until a spedizione row with both tipo spedizione and zona azienda is picked.
        articolo_table.setEnabled(false);
        articolo_table.setMaximumSize(new Dimension(456, 467));
        articolo_table.setMinimumSize(new Dimension(456, 467));
        articolo_table.setPreferredSize(new Dimension(956, 467));
        articolo_table.setRequestFocusEnabled(false);
        articolo_table.setSelectionBackground(new Color(255, 255, 255));
        articolo_table.setSelectionForeground(new Color(0, 0, 0));
        articolo_table.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                articolo_tableMousePressed(evt);
            }
        });
        articolo_table.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                articolo_tableKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(articolo_table);

        jToolBar2.setFloatable(false);
        jToolBar2.setAlignmentY(0.42857143F);
        jToolBar2.setMaximumSize(new Dimension(30, 9));
        jToolBar2.setMinimumSize(new Dimension(30, 9));

        NUOVA_RIGA1.setIcon(Main.RetrieveIcon("new_16")); // NOI18N
        NUOVA_RIGA1.setBorderPainted(false);
        NUOVA_RIGA1.setEnabled(false);
        NUOVA_RIGA1.setFocusable(false);
        NUOVA_RIGA1.setHorizontalTextPosition(SwingConstants.CENTER);
        NUOVA_RIGA1.setMargin(new Insets(2, 5, 2, 5));
        NUOVA_RIGA1.setMaximumSize(new Dimension(22, 20));
        NUOVA_RIGA1.setMinimumSize(new Dimension(22, 20));
        NUOVA_RIGA1.setPreferredSize(new Dimension(22, 20));
        NUOVA_RIGA1.setPressedIcon(Main.RetrieveIcon("new_16")); // NOI18N
        NUOVA_RIGA1.setVerticalTextPosition(SwingConstants.BOTTOM);
        NUOVA_RIGA1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NUOVA_RIGA1ActionPerformed(evt);
            }
        });
        jToolBar2.add(NUOVA_RIGA1);

        SALVA_RIGHE.setIcon(Main.RetrieveIcon("save_16")); // NOI18N
        SALVA_RIGHE.setBorderPainted(false);
        SALVA_RIGHE.setEnabled(false);
        SALVA_RIGHE.setFocusable(false);
        SALVA_RIGHE.setHorizontalTextPosition(SwingConstants.CENTER);
        SALVA_RIGHE.setMargin(new Insets(2, 5, 2, 5));
        SALVA_RIGHE.setMaximumSize(new Dimension(22, 20));
        SALVA_RIGHE.setMinimumSize(new Dimension(22, 20));
        SALVA_RIGHE.setPreferredSize(new Dimension(22, 20));
        SALVA_RIGHE.setPressedIcon(Main.RetrieveIcon("save_16")); // NOI18N
        SALVA_RIGHE.setVerticalTextPosition(SwingConstants.BOTTOM);
        SALVA_RIGHE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SALVA_RIGHEActionPerformed(evt);
            }
        });
        jToolBar2.add(SALVA_RIGHE);

        SU1.setIcon(Main.RetrieveIcon("su_16")); // NOI18N
        SU1.setBorderPainted(false);
        SU1.setEnabled(false);
        SU1.setFocusable(false);
        SU1.setHorizontalTextPosition(SwingConstants.CENTER);
        SU1.setMargin(new Insets(2, 5, 2, 5));
        SU1.setMaximumSize(new Dimension(22, 20));
        SU1.setMinimumSize(new Dimension(22, 20));
        SU1.setPreferredSize(new Dimension(22, 20));
        SU1.setPressedIcon(Main.RetrieveIcon("su_16")); // NOI18N
        SU1.setRequestFocusEnabled(false);
        SU1.setVerticalTextPosition(SwingConstants.BOTTOM);
        SU1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SU1ActionPerformed(evt);
            }
        });
        jToolBar2.add(SU1);

        GIU1.setIcon(Main.RetrieveIcon("giu_16")); // NOI18N
        GIU1.setBorderPainted(false);
        GIU1.setEnabled(false);
        GIU1.setFocusable(false);
        GIU1.setHorizontalTextPosition(SwingConstants.CENTER);
        GIU1.setMargin(new Insets(2, 5, 2, 5));
        GIU1.setMaximumSize(new Dimension(22, 20));
        GIU1.setMinimumSize(new Dimension(22, 20));
        GIU1.setPreferredSize(new Dimension(22, 20));
        GIU1.setPressedIcon(Main.RetrieveIcon("giu_16")); // NOI18N
        GIU1.setRequestFocusEnabled(false);
        GIU1.setVerticalTextPosition(SwingConstants.BOTTOM);
        GIU1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GIU1ActionPerformed(evt);
            }
        });
        jToolBar2.add(GIU1);

        DELETE1.setIcon(Main.RetrieveIcon("trash_16")); // NOI18N
        DELETE1.setBorderPainted(false);
        DELETE1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        DELETE1.setEnabled(false);
        DELETE1.setFocusable(false);
        DELETE1.setHorizontalTextPosition(SwingConstants.CENTER);
        DELETE1.setMargin(new Insets(2, 5, 2, 5));
        DELETE1.setMaximumSize(new Dimension(22, 20));
        DELETE1.setMinimumSize(new Dimension(22, 20));
        DELETE1.setPreferredSize(new Dimension(22, 20));
        DELETE1.setPressedIcon(Main.RetrieveIcon("trash_16")); // NOI18N
        DELETE1.setRequestFocusEnabled(false);
        DELETE1.setVerticalTextPosition(SwingConstants.BOTTOM);
        DELETE1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DELETE1ActionPerformed(evt);
            }
        });
        jToolBar2.add(DELETE1);

        // Read-only captions showing which spedizione row the article list belongs to. They are
        // filled on row pick and emptied whenever the article list is closed.
        tipoSped_text.setEditable(false);
        tipoSped_text.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        tipoSped_text.setHorizontalAlignment(SwingConstants.LEFT);
        tipoSped_text.setBorder(new RoundedBorder(RADIUS));

        zonaAz_text.setEditable(false);
        zonaAz_text.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        zonaAz_text.setHorizontalAlignment(SwingConstants.LEFT);
        zonaAz_text.setBorder(new RoundedBorder(RADIUS));

        jLabel1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        jLabel1.setText("Zona Azienda:");

        jLabel2.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        jLabel2.setText("Tipo Spedizione:");

        GroupLayout gl_jPanel4 = new GroupLayout(jPanel4);
        gl_jPanel4.setHorizontalGroup(
                gl_jPanel4.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_jPanel4.createSequentialGroup()
                                .addGroup(gl_jPanel4.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(gl_jPanel4.createSequentialGroup()
                                                .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE)
                                                .addGap(89, 89, 89)
                                                .addComponent(jLabel2)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(tipoSped_text, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE)
                                                .addGap(33, 33, 33)
                                                .addComponent(jLabel1)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(zonaAz_text, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(gl_jPanel4.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 907, GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        gl_jPanel4.setVerticalGroup(
                gl_jPanel4.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_jPanel4.createSequentialGroup()
                                .addGroup(gl_jPanel4.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(gl_jPanel4.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(jLabel2)
                                                .addComponent(jLabel1)
                                                .addComponent(zonaAz_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(tipoSped_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 501, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(-1, Short.MAX_VALUE))
        );
        jPanel4.setLayout(gl_jPanel4);

        GroupLayout gl_art_tab = new GroupLayout(art_tab);
        art_tab.setLayout(gl_art_tab);
        gl_art_tab.setHorizontalGroup(
                gl_art_tab.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_art_tab.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );
        gl_art_tab.setVerticalGroup(
                gl_art_tab.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_art_tab.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(-1, Short.MAX_VALUE))
        );

        tab_main.addTab("Articoli", art_tab);

        listino.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        listino.setText("Tipo Listino");
        listino.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        data.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        data.setText("Data Inizio Validit\u00e0");
        data.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // Read-only mirror of the currency description, kept in step by the Divisa_combo
        // listeners.
        divisa_text.setEditable(false);
        divisa_text.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        divisa_text.setBorder(new RoundedBorder(RADIUS));

        divisa.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        divisa.setText("Divisa");
        divisa.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // Codice starts read-only. It becomes editable only for a new listino and as a search
        // criterion, and the edit handler keeps it read-only.
        codice_listino.setEditable(false);
        codice_listino.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        codice_listino.setHorizontalAlignment(SwingConstants.LEFT);
        codice_listino.setBorder(new RoundedBorder(RADIUS));

        ragsoc_pane.setBorder(new RoundedBorder(RADIUS));
        descrizione_text.setBorder(null);
        descrizione_text.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        descrizione_text.setNextFocusableComponent(TipoListino_combo);
        descrizione_text.setOpaque(false);
        ragsoc_pane.setViewportView(descrizione_text);

        listino1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        listino1.setText("Codice Listino");
        listino1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        listino2.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        listino2.setText("Descrizione");
        listino2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        Divisa_combo.setBorder(new RoundedBorder(RADIUS));
        Divisa_combo.setEnabled(false);
        Divisa_combo.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        Divisa_combo.setMinimumSize(new Dimension(80, 20));
        Divisa_combo.setPreferredSize(new Dimension(18, 20));
        // Unlike the table combos, the currency combo shows and selects by id, which is what
        // RichiamaListino and but_new pass to setSelectedItemID.
        Divisa_combo.setSelectDescr(false);
        Divisa_combo.setSelectID(true);
        Divisa_combo.setViewID(true);
        Divisa_combo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                Divisa_comboItemStateChanged(evt);
            }
        });
        // Typing in the currency combo empties divisa_text until a selection refills it.
        Divisa_combo.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                Divisa_comboKeyTyped(evt);
            }
        });

        Data_text.setBorder(new RoundedBorder(RADIUS));
        Data_text.setEnabled(false);
        Data_text.setMaximumSize(new Dimension(Short.MAX_VALUE, 21));
        Data_text.setMinimumSize(new Dimension(82, 21));
        Data_text.setPreferredSize(new Dimension(82, 21));

        TipoListino_combo.setBorder(new RoundedBorder(RADIUS));
        TipoListino_combo.setEnabled(false);
        TipoListino_combo.setMinimumSize(new Dimension(80, 20));
        TipoListino_combo.setPreferredSize(new Dimension(18, 20));

        DataFine_text.setBorder(new RoundedBorder(RADIUS));
        DataFine_text.setEnabled(false);
        DataFine_text.setMaximumSize(new Dimension(Short.MAX_VALUE, 21));
        DataFine_text.setMinimumSize(new Dimension(82, 21));
        DataFine_text.setPreferredSize(new Dimension(82, 21));

        data1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        data1.setText("Data Fine Validit\u00e0");
        data1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        lock_lbl.setHorizontalAlignment(SwingConstants.LEFT);
        lock_lbl.setIcon(Main.RetrieveIcon("lock")); // NOI18N
        lock_lbl.setMaximumSize(new Dimension(16, 16));
        lock_lbl.setMinimumSize(new Dimension(16, 16));
        lock_lbl.setPreferredSize(new Dimension(16, 16));

        lbl_wait.setVisible(false);
        lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
        lbl_wait.setIcon(Main.RetrieveIcon("attesa","gif")); // NOI18N
        lbl_wait.setMaximumSize(new Dimension(16, 16));
        lbl_wait.setMinimumSize(new Dimension(16, 16));
        lbl_wait.setPreferredSize(new Dimension(16, 16));
        lbl_wait.setVisible(false);

        // Status bar with the wait and lock icons pushed to its right edge by the leading
        // container gap.
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        statusPanel.setLayout(gl_statusPanel);
        gl_statusPanel.setHorizontalGroup(
                gl_statusPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                                .addContainerGap(912, Short.MAX_VALUE)
                                .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lock_lbl, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );
        gl_statusPanel.setVerticalGroup(
                gl_statusPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(lock_lbl, GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
                        .addComponent(lbl_wait, GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
        );

        tab_main.getAccessibleContext().setAccessibleName("");

        ESCI.setIcon(Main.RetrieveIcon("LogOut_24x24")); // NOI18N
        ESCI.setToolTipText("Esci");
        ESCI.setBorderPainted(false);
        ESCI.setFocusable(false);
        ESCI.setHorizontalTextPosition(SwingConstants.CENTER);
        ESCI.setVerticalTextPosition(SwingConstants.BOTTOM);
        ESCI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_exitActionPerformed();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 974, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(442, 442, 442)
                                .addComponent(status_MessageLabel)
                                .addContainerGap(532, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 797, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(332, 332, 332)
                                .addComponent(status_MessageLabel))
        );
        getContentPane().setLayout(layout);
        PanelContainer.setName(getName());

        descrizione_text.SetBorder();
        descrizione_text.setEditable(false);

        // Main toolbar. Each event calls the same private handler as the matching button on the
        // hidden Menu toolbar.
        ToolBar = new cybToolBar();

        ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
            @Override
            public void cybToolBarEventNew(cybToolBarEvent evt) {
                but_newActionPerformed();
            }

            @Override
            public void cybToolBarEventEdit(cybToolBarEvent evt) {
                but_editActionPerformed();
            }

            @Override
            public void cybToolBarEventSave(cybToolBarEvent evt) {
                but_saveActionPerformed();
            }

            @Override
            public void cybToolBarEventPrint(cybToolBarEvent evt) {
                but_printActionPerformed();
            }

            @Override
            public void cybToolBarEventSearch(cybToolBarEvent evt) {
                but_searchActionPerformed();
            }

            @Override
            public void cybToolBarEventLaunch(cybToolBarEvent evt) {
                but_launchActionPerformed();
            }

            @Override
            public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {

            }

            @Override
            public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {

            }

            @Override
            public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {

            }

            @Override
            public void cybToolBarEventBegin(cybToolBarEvent evt) {
                but_beginActionPerformed();
            }

            @Override
            public void cybToolBarEventPrev(cybToolBarEvent evt) {
                but_prevActionPerformed();
            }

            @Override
            public void cybToolBarEventNext(cybToolBarEvent evt) {
                but_nextActionPerformed();
            }

            @Override
            public void cybToolBarEventEnd(cybToolBarEvent evt) {
                but_endActionPerformed();
            }

            @Override
            public void cybToolBarEventUndo(cybToolBarEvent evt) {
                but_undoActionPerformed();
            }

            @Override
            public void cybToolBarEventDelete(cybToolBarEvent evt) {
                but_deleteActionPerformed();
            }

            @Override
            public void cybToolBarEventExit(cybToolBarEvent evt) {
                but_exitActionPerformed();
            }
        });

        // Extra copy button. It opens the anag_listino_copia phase through COPIAActionPerformed.
        but_copia = new cybToolBarButton();
        but_copia.setIcon(Main.RetrieveIcon("Copy_24"));
        but_copia.setToolTipText("Copia");
        but_copia.setActiveInNavigating(true);
        but_copia.setFocusable(false);
        but_copia.setHorizontalTextPosition(SwingConstants.CENTER);
        but_copia.setName("but_copia");
        but_copia.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_copia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                COPIAActionPerformed();
            }
        });
        // Inserted at index 3 of ToolBar, among the standard buttons.
        ToolBar.addButton(but_copia,3);

        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
                gl_PanelContainer.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 1099, Short.MAX_VALUE)
        );
        gl_PanelContainer.setVerticalGroup(
                gl_PanelContainer.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_PanelContainer.createSequentialGroup()
                                .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(1, 1, 1)
                                .addComponent(PanelMain, GroupLayout.PREFERRED_SIZE, 721, Short.MAX_VALUE)
                                .addGap(37, 37, 37))
        );

        // Menu is hidden, but the enabled state of its buttons is still set and read as state.
        // Annulla, for example, asks before discarding only while SALVA is enabled.
        Menu = new JToolBar();
        Menu.setVisible(false);
        NEW = new JButton();
        MODIFICA = new JButton();
        SALVA = new JButton();
        COPIA = new JButton();
        STAMPA = new JButton();
        CERCA = new JButton();
        FILTRO = new JButton();
        PRIMO = new JButton();
        BACK = new JButton();
        NEXT = new JButton();
        ULTIMO = new JButton();
        ELIMINA = new JButton();
        RITORNA = new JButton();
        Menu.setFloatable(false);
        Menu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        Menu.setDoubleBuffered(true);
        Menu.setEnabled(false);

        NEW.setIcon(Main.RetrieveIcon("new_24")); // NOI18N
        NEW.setToolTipText("Nuovo");
        NEW.setBorderPainted(false);
        NEW.setFocusable(false);
        NEW.setHorizontalTextPosition(SwingConstants.CENTER);
        NEW.setVerticalTextPosition(SwingConstants.BOTTOM);
        NEW.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_newActionPerformed();
            }
        });
        Menu.add(NEW);

        MODIFICA.setIcon(Main.RetrieveIcon("mod_24")); // NOI18N
        MODIFICA.setToolTipText("Modifica");
        MODIFICA.setBorderPainted(false);
        MODIFICA.setFocusable(false);
        MODIFICA.setHorizontalTextPosition(SwingConstants.CENTER);
        MODIFICA.setVerticalTextPosition(SwingConstants.BOTTOM);
        MODIFICA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_editActionPerformed();
            }
        });
        Menu.add(MODIFICA);

        SALVA.setIcon(Main.RetrieveIcon("save_24")); // NOI18N
        SALVA.setToolTipText("Salva");
        SALVA.setBorderPainted(false);
        SALVA.setEnabled(false);
        SALVA.setFocusable(false);
        SALVA.setHorizontalTextPosition(SwingConstants.CENTER);
        SALVA.setVerticalTextPosition(SwingConstants.BOTTOM);
        SALVA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_saveActionPerformed();
            }
        });
        Menu.add(SALVA);

        COPIA.setIcon(Main.RetrieveIcon("Copy_24"));
        COPIA.setToolTipText("Copia");
        COPIA.setBorderPainted(false);
        COPIA.setFocusable(false);
        COPIA.setHorizontalTextPosition(SwingConstants.CENTER);
        COPIA.setVerticalTextPosition(SwingConstants.BOTTOM);
        COPIA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                COPIAActionPerformed();
            }
        });
        Menu.add(COPIA);

        STAMPA.setIcon(Main.RetrieveIcon("print_24")); // NOI18N
        STAMPA.setToolTipText("Stampa");
        STAMPA.setBorderPainted(false);
        STAMPA.setFocusable(false);
        STAMPA.setHorizontalTextPosition(SwingConstants.CENTER);
        STAMPA.setVerticalTextPosition(SwingConstants.BOTTOM);
        STAMPA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_printActionPerformed();
            }
        });
        Menu.add(STAMPA);

        CERCA.setIcon(Main.RetrieveIcon("search_24")); // NOI18N
        CERCA.setToolTipText("Cerca");
        CERCA.setBorderPainted(false);
        CERCA.setFocusable(false);
        CERCA.setHorizontalTextPosition(SwingConstants.CENTER);
        CERCA.setVerticalTextPosition(SwingConstants.BOTTOM);
        CERCA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_searchActionPerformed();
            }
        });
        Menu.add(CERCA);

        FILTRO.setIcon(Main.RetrieveIcon("filtro_24")); // NOI18N
        FILTRO.setToolTipText("Filtro");
        FILTRO.setBorderPainted(false);
        FILTRO.setEnabled(false);
        FILTRO.setFocusable(false);
        FILTRO.setHorizontalTextPosition(SwingConstants.CENTER);
        FILTRO.setVerticalTextPosition(SwingConstants.BOTTOM);
        FILTRO.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_launchActionPerformed();
            }
        });
        Menu.add(FILTRO);

        PRIMO.setIcon(Main.RetrieveIcon("first_24")); // NOI18N
        PRIMO.setToolTipText("Primo");
        PRIMO.setBorderPainted(false);
        PRIMO.setFocusable(false);
        PRIMO.setHorizontalTextPosition(SwingConstants.CENTER);
        PRIMO.setVerticalTextPosition(SwingConstants.BOTTOM);
        PRIMO.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_beginActionPerformed();
            }
        });
        Menu.add(PRIMO);

        BACK.setIcon(Main.RetrieveIcon("back_24")); // NOI18N
        BACK.setToolTipText("Precedente");
        BACK.setBorderPainted(false);
        BACK.setFocusable(false);
        BACK.setHorizontalTextPosition(SwingConstants.CENTER);
        BACK.setVerticalTextPosition(SwingConstants.BOTTOM);
        BACK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_prevActionPerformed();
            }
        });
        Menu.add(BACK);

        NEXT.setIcon(Main.RetrieveIcon("next_24")); // NOI18N
        NEXT.setToolTipText("Precedente");
        NEXT.setBorderPainted(false);
        NEXT.setFocusable(false);
        NEXT.setHorizontalTextPosition(SwingConstants.CENTER);
        NEXT.setVerticalTextPosition(SwingConstants.BOTTOM);
        NEXT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_nextActionPerformed();
            }
        });
        Menu.add(NEXT);

        ULTIMO.setIcon(Main.RetrieveIcon("last_24")); // NOI18N
        ULTIMO.setToolTipText("Ultimo");
        ULTIMO.setBorderPainted(false);
        ULTIMO.setFocusable(false);
        ULTIMO.setHorizontalTextPosition(SwingConstants.CENTER);
        ULTIMO.setVerticalTextPosition(SwingConstants.BOTTOM);
        ULTIMO.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_endActionPerformed();
            }
        });
        Menu.add(ULTIMO);

        ELIMINA.setIcon(Main.RetrieveIcon("trash_24")); // NOI18N
        ELIMINA.setToolTipText("Cancella");
        ELIMINA.setBorderPainted(false);
        ELIMINA.setFocusable(false);
        ELIMINA.setHorizontalTextPosition(SwingConstants.CENTER);
        ELIMINA.setVerticalTextPosition(SwingConstants.BOTTOM);
        ELIMINA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_deleteActionPerformed();
            }
        });
        Menu.add(ELIMINA);

        RITORNA.setIcon(Main.RetrieveIcon("esci_24")); // NOI18N
        RITORNA.setToolTipText("Annulla");
        RITORNA.setBorderPainted(false);
        RITORNA.setFocusable(false);
        RITORNA.setHorizontalTextPosition(SwingConstants.CENTER);
        RITORNA.setVerticalTextPosition(SwingConstants.BOTTOM);
        RITORNA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_undoActionPerformed();
            }
        });
        Menu.add(RITORNA);

        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(
                gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_PanelMain.createSequentialGroup()
                                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 970, Short.MAX_VALUE)
                                        .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 970, Short.MAX_VALUE)
                                        .addGroup(gl_PanelMain.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(codice_listino, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(gl_PanelMain.createSequentialGroup()
                                                                .addGap(2, 2, 2)
                                                                .addComponent(listino))
                                                        .addComponent(TipoListino_combo, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(listino1))
                                                .addGap(25, 25, 25)
                                                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(ragsoc_pane, GroupLayout.PREFERRED_SIZE, 453, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(listino2))
                                                .addGap(25, 25, 25)
                                                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(gl_PanelMain.createSequentialGroup()
                                                                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(data)
                                                                        .addComponent(Data_text, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(Divisa_combo, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE))
                                                                .addGap(25, 25, 25)
                                                                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(data1)
                                                                        .addComponent(DataFine_text, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(divisa_text, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)))
                                                        .addComponent(divisa, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(Menu, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                                .addGap(17, 17, 17))
        );
        gl_PanelMain.setVerticalGroup(
                gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(gl_PanelMain.createSequentialGroup()
                                .addGap(11, 11, 11)
                                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(gl_PanelMain.createSequentialGroup()
                                                .addGap(1, 1, 1)
                                                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(listino1)
                                                        .addComponent(listino2, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(gl_PanelMain.createSequentialGroup()
                                                .addGap(8, 8, 8)
                                                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(data, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(data1, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE))))
                                .addGap(1, 1, 1)
                                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(gl_PanelMain.createSequentialGroup()
                                                .addComponent(codice_listino, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addGap(11, 11, 11)
                                                .addComponent(listino)
                                                .addGap(3, 3, 3)
                                                .addComponent(TipoListino_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(ragsoc_pane, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(gl_PanelMain.createSequentialGroup()
                                                .addGap(1, 1, 1)
                                                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(gl_PanelMain.createSequentialGroup()
                                                                .addComponent(Data_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(divisa))
                                                        .addComponent(DataFine_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGap(1, 1, 1)
                                                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(divisa_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(Divisa_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addGap(7, 7, 7)
                                .addComponent(tab_main, GroupLayout.PREFERRED_SIZE, 606, Short.MAX_VALUE)
                                .addGap(11, 11, 11)
                                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(gl_PanelMain.createSequentialGroup()
                                .addGap(160, 160, 160)
                                .addComponent(Menu, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(562, Short.MAX_VALUE))
        );
        PanelMain.setLayout(gl_PanelMain);
        PanelContainer.setLayout(gl_PanelContainer);

        // Registers the main panel and the toolbar with the cybFrame base class.
        SetPanelMain(PanelMain);
        SetToolbar(ToolBar);

        pack();
    }

    /**
     * Fixes column i of the given table to exactly width pixels by making preferred, minimum and
     * maximum equal, so the user cannot drag it. A width of 0 hides the column while keeping its
     * data in the model.
     */
    private void DimensioneColonne(int i, int width,JTable name)
    {
        name.getColumnModel().getColumn(i).setPreferredWidth(width);
        name.getColumnModel().getColumn(i).setMinWidth(width);
        name.getColumnModel().getColumn(i).setMaxWidth(width);
    }

    /**
     * Loads one listino header relative to IdC. Delta 0 reloads it, 1 and -1 step to the next or
     * previous one, and 999 and -999 jump to the last or first, as the navigation handlers pass.
     * The first listino element fills the header and IdC, CaricaRighe reloads the spedizione rows
     * for the new IdC, and the prevcli and nextcli elements set the navigation buttons.
     */
    public void RichiamaListino(int delta)
    {

        Document XMLCliente = Main.ServerCall("magazzino/listino",
                "idlistino=".concat(String.valueOf(IdC))
                        .concat("&delta=").concat(String.valueOf(delta))
                        .concat("&azione=load")
                        .concat("&idazienda=").concat(String.valueOf(Main.sysUtente.getIdAzienda())));
        // The reply must contain a listino element, because item(0) is read without a check. Only
        // the first one is used.
        NodeList XMLListaz = XMLCliente.getElementsByTagName("listino");
        // After the loop, j holds the number of children read, and that count decides below
        // whether rows and buttons are refreshed.
        int j = 0;
        String iddivisa = "";
        String descdivisa = "";
        for(j = 0; j < XMLListaz.item(0).getChildNodes().getLength(); j++){

            // Lock state is "L" for a listino held by another user. Any other text clears stato
            // and the lock icon.
            if(XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("lock")){
                if(XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("L")){
                    stato = "L";
                    // Edit and delete are disabled in both branches. Only stato, the icon and its
                    // tooltip differ.
                    ToolBar.getButton("but_edit").setEnabled(false);
                    ToolBar.getButton("but_delete").setEnabled(false);
                    lock_lbl.setVisible(true);
                    lock_lbl.setToolTipText("In lavorazione da un'altro utente");
                }else{
                    stato = "";
                    ToolBar.getButton("but_edit").setEnabled(false);
                    ToolBar.getButton("but_delete").setEnabled(false);
                    lock_lbl.setVisible(false);
                    lock_lbl.setToolTipText(null);
                }
            }
            // Sets the tooltip whether or not the listino is locked. If the lock child comes later
            // in the element, its branch overwrites this text.
            if(XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("utente")){
                lock_lbl.setToolTipText("In lavorazione dall'utente ".concat(XMLListaz.item(0).getChildNodes().item(j).getTextContent()));
            }
            if(XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("codice")){
                codice_listino.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
            }
            if(XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("descrizione")){
                descrizione_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
            }
            // An empty date clears the picker instead of being parsed, and the same rule applies
            // to dataFine below.
            if(XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("data")) {
                if (!XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("")){
                    Data_text.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
                }else{
                    Data_text.clearDate();
                }
            }
            if(XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("dataFine")) {
                if (!XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("")){
                    DataFine_text.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
                }else{
                    DataFine_text.clearDate();
                }
            }
            // IdC moves to the listino the server returned, which is what lets delta calls walk
            // through the list. An empty id leaves the previous IdC in place.
            if(XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("id")){
                if (!XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("")){
                    IdC = Integer.parseInt(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
                }
            }
            if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("divisa")) {
                iddivisa = XMLListaz.item(0).getChildNodes().item(j).getTextContent();
            }
            if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("descdivisa")) {
                descdivisa = XMLListaz.item(0).getChildNodes().item(j).getTextContent();
                divisa_text.setText(descdivisa);
            }
            // This test runs for every child, not only for the currency ones. The combo stays
            // cleared until both divisa and descdivisa have been read, then selects the id again
            // on each later child. With children divisa, descdivisa, data, the first pass clears
            // and the next two select the id.
            if (!iddivisa.equals("") && !descdivisa.equals("")) {
                new cybMultiString(iddivisa, descdivisa);
                Divisa_combo.setSelectedItemID(iddivisa);
            } else {
                Divisa_combo.clearSelection();
            }

            // The text is matched against the order of tempTipiListino in the constructor: index 0 is Import
            // and index 1 is Export. Any other value leaves the previous selection in place.
            if(XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("tipoListino")) {
                if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("Import")) {
                    TipoListino_combo.setSelectedIndex(0);
                }
                if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("Export")) {
                    TipoListino_combo.setSelectedIndex(1);
                }
            }
        }
        // j is 0 only when the listino element had no children. The rows, fields and buttons then
        // stay as they were.
        if(j != 0){
            CaricaRighe();
            /**
             * GESTIONE BUTTON TOOLBAR VISUALIZZAZIONE
             */
            ButtonStateVis();
            // Every field goes read-only after a load, whatever mode was active before.
            disattivaCampi();
            /**
             * GESTIONE BUTTON NAV
             */
            NavButtonON();
            // An empty prevcli means there is no listino before this one, and an empty nextcli
            // means there is none after it. NavButtonON runs first so that only the closed end
            // gets disabled.
            if(XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")){
                /**
                 * DISATTIVO BOTTONI NAV PER L'INIZIO
                 */
                NavButtonFirst();
            }
            if(XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")){
                /**
                 * DISATTIVO BOTTONI NAV PER LA FINE
                 */
                NavButtonLast();
            }
            // When both markers equal x, MODIFICA, STAMPA, CERCA and ELIMINA are switched off as
            // well, and navigation is closed at both ends.
            if (      XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("x")
                    && XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("x")){
                /**
                 * GESTIONE BUTTON TOOLBAR MANTIENE VISIBILI SOLO I BUTTON UTILI SE LA RICERCA RITORNA UN SOLO VALORE
                 */
                MODIFICA.setEnabled(false);
                STAMPA.setEnabled(false);
                CERCA.setEnabled(false);
                ELIMINA.setEnabled(false);
                /**
                 * GESTIONE BUTTON NAV MANTIENE VISIBILI SOLO I BUTTON UTILI SE LA RICERCA RITORNA UN SOLO VALORE
                 */
                NavButtonLast();
                NavButtonFirst();
            }
        }
    }

    /**
     * Replaces the spedizione rows with those of listino IdC. The articles are emptied too,
     * because they belong to one spedizione row and are loaded only when a row is picked.
     */
    private void CaricaRighe()
    {
        if (model.getRowCount() != 0) {
            // Rows are removed from the last index down, so each removal leaves the lower indexes
            // unchanged.
            for (int i = (model.getRowCount() - 1); i >= 0; i--) {
                model.removeRow(i);
            }
        }
        if (model2.getRowCount() != 0) {
            for (int f = (model2.getRowCount() - 1); f >= 0; f--) {
                model2.removeRow(f);
            }
        }

        tipoSped_text.setText("");
        zonaAz_text.setText("");
        // Only IdC is sent. An IdC of 0 still makes the call and fills whatever rows come back.
        Document XMLCliente = Main.ServerCall("magazzino/listino",
                "idlistino=".concat(String.valueOf(IdC))
                        .concat("&azione=righe"));
        NodeList XMLList = XMLCliente.getElementsByTagName("righe");
        int i;
        // After the loop, i holds the number of righe elements, which sizes the table below.
        for(i = 0; i < XMLList.getLength(); i++) {
            for(int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++){
                // A row is appended only when the id child is read, so the order of the children
                // matters. With the order id, spedizione, zonaAz, sped, zona, posizione, every
                // value lands in the new row i. A child placed before id writes to row i before
                // that row has been added.
                if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("spedizione")){
                    spedizione_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 0);
                }
                if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("zonaAz")){
                    spedizione_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 2);
                }
                if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id")){

                    // addRow pads the five values with null up to the model's eight columns, so
                    // contr (6) stays null. setModel takes effect only the first time, when model
                    // is not yet installed.
                    model.addRow(new Object[]{"", "", "","",""});
                    spedizione_table.setModel(model);

                    spedizione_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 3);
                }
                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("posizione")) {
                    spedizione_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 4);
                }
                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("sped")) {
                    spedizione_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 5);
                }
                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("zona")) {
                    spedizione_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 7);
                }
            }
        }

        // From 29 rows on, the preferred height is 16 pixels per row, e.g. 40 rows give 959 by
        // 640, so the scroll pane can reach every row. Below that it stays at 467, just over 29
        // times 16 (464).
        if (i >= 29) {
            Dimension a = spedizione_table.getSize();
            a.setSize(959, (i * 16));
            spedizione_table.setPreferredSize(a);
            spedizione_table.repaint();
            spedizione_table.revalidate();
        } else {
            Dimension a = spedizione_table.getSize();
            a.setSize(959,467);
            spedizione_table.setPreferredSize(a);
            spedizione_table.repaint();
            spedizione_table.revalidate();
        }
    }

    /**
     * Loads the articles of one spedizione row, whose id is the row's hidden column 3, into
     * model2, and formats peso and prezzo for display.
     */
    private void CaricaRigheArticoli(String idriga)
    {
        if (model2.getRowCount() != 0) {
            for (int f = (model2.getRowCount() - 1); f >= 0; f--) {
                model2.removeRow(f);
            }
        }
        // Comma is the decimal separator and dot the grouping separator. The pattern #,##0.00
        // turns 1234.5 into 1.234,50 and 0 into 0,00. SALVA_RIGHE reverses this before sending.
        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
        unusualSymbols.setDecimalSeparator(',');
        unusualSymbols.setGroupingSeparator('.');

        DecimalFormat myFormat = new DecimalFormat("#,##0.00", unusualSymbols);
        Document XMLCliente = Main.ServerCall("magazzino/listino",
                "idriga=".concat(String.valueOf(idriga))
                        .concat("&azione=righeArt"));
        NodeList XMLList = XMLCliente.getElementsByTagName("righe");
        int i;
        for(i = 0; i < XMLList.getLength(); i++) {
            for(int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++){
                if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("articolo")){
                    articolo_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 0);
                }
                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("peso")) {
                    // Double.valueOf needs a plain dot-decimal number from the server. An empty
                    // text, or one with a comma, throws NumberFormatException.
                    String converted = myFormat.format(Double.valueOf((XMLList.item(i).getChildNodes().item(j).getTextContent())));
                    articolo_table.setValueAt(converted, i, 2);
                }
                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("prezzo")) {
                    String converted = myFormat.format(Double.valueOf((XMLList.item(i).getChildNodes().item(j).getTextContent())));
                    articolo_table.setValueAt(converted, i, 3);
                }
                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id")) {

                    // The same rule as in CaricaRighe applies: the row exists only once the id
                    // child has been read, and here all six columns get a value.
                    model2.addRow(new Object[]{"", "", "", "", "", ""});
                    articolo_table.setModel(model2);
                    articolo_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 4);
                }
                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("posizione")) {
                    articolo_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 5);
                }
            }
        }
        // Same height rule as for the spedizione rows: 16 pixels per row from 29 rows on,
        // otherwise a fixed 467.
        if (i >= 29) {
            Dimension a = articolo_table.getSize();
            a.setSize(959, (i * 16));
            articolo_table.setPreferredSize(a);
            articolo_table.repaint();
            articolo_table.revalidate();
        } else {
            Dimension a = articolo_table.getSize();
            a.setSize(959,467);
            articolo_table.setPreferredSize(a);
            articolo_table.repaint();
            articolo_table.revalidate();
        }
    }

    /**
     * Makes the header and the spedizione table editable. With modifica 1 it also empties them for
     * a new listino or a search form and presets tipo listino id 2, which is Export in the fixed
     * list. The article table is not touched here.
     */
    private void ListinoAbilitato(int modifica)
    {

        /**Enable table**/
        codice_listino.setEditable(true);
        codice_listino.setOpaque(true);
        descrizione_text.setEditable(true);
        descrizione_text.setOpaque(true);
        Data_text.setEnabled(true);
        DataFine_text.setEnabled(true);
        TipoListino_combo.setEnabled(true);
        Divisa_combo.setEnabled(true);
        spedizione_table.setEnabled(true);

        NUOVA_RIGA.setEnabled(true);
        // Delete needs at least one row, and moving up or down needs at least two.
        if (spedizione_table.getRowCount() >= 1) {
            DELETE.setEnabled(true);
        } else {
            DELETE.setEnabled(false);
        }

        if (spedizione_table.getRowCount() >= 2) {
            SU.setEnabled(true);
            GIU.setEnabled(true);
        } else {
            SU.setEnabled(false);
            GIU.setEnabled(false);
        }

        // The white background is the editable look. ListinoDisabilitato restores the grey one.
        spedizione_table.setBackground(Color.WHITE);

        Data_text.setEnabled(true);
        DataFine_text.setEnabled(true);
        // Only the spedizione rows are removed here. The articles in model2 are left as they are.
        if (modifica == 1) {
            if (model.getRowCount() != 0) {
                for (int i = (model.getRowCount() - 1); i >= 0; i--) {
                    model.removeRow(i);
                }
            }
            Data_text.clearDate();
            DataFine_text.clearDate();
            this.lock_lbl.setVisible(false);
            codice_listino.setText("");
            descrizione_text.setText("");
            TipoListino_combo.clearSelection();
            TipoListino_combo.setSelectedItemID("2");
            Divisa_combo.clearSelection();
        }
    }

    /**
     * Back to read-only: header fields, the spedizione table and every row button of both tables
     * go off, and both tables return to the grey background.
     */
    private void ListinoDisabilitato()
    {
        codice_listino.setEditable(false);
        descrizione_text.setEditable(false);
        descrizione_text.setOpaque(false);
        Data_text.setEnabled(false);
        DataFine_text.setEnabled(false);
        TipoListino_combo.setEnabled(false);
        Divisa_combo.setEnabled(false);
        spedizione_table.setEnabled(false);

        DELETE.setEnabled(false);
        NUOVA_RIGA.setEnabled(false);
        SU.setEnabled(false);
        GIU.setEnabled(false);

        DELETE1.setEnabled(false);
        NUOVA_RIGA1.setEnabled(false);
        SU1.setEnabled(false);
        GIU1.setEnabled(false);
        SALVA_RIGHE.setEnabled(false);

        codice_listino.setOpaque(false);
        spedizione_table.setBackground(new Color(240, 240, 240));
        articolo_table.setBackground(new Color(240, 240, 240));
    }

    /**
     * A lighter read-only switch used after each load. It disables the header fields and the
     * spedizione table but leaves row buttons, opacity and backgrounds alone.
     */
    private void disattivaCampi()
    {
        codice_listino.setEditable(false);
        descrizione_text.setEditable(false);
        Data_text.setEnabled(false);
        DataFine_text.setEnabled(false);
        TipoListino_combo.setEnabled(false);
        Divisa_combo.setEnabled(false);
        spedizione_table.setEnabled(false);

    }

    //Azioni legate ai componenti della GUI//
    private void but_newActionPerformed() {//GEN-FIRST:event_but_newActionPerformed
        // Starts a new listino. IdC 0 marks it as unsaved until but_save gets an id back. The
        // Listino tab is selected, the fields are cleared and enabled, and today's date and the
        // EUR currency are preset.
        fromnew = 1;
        tab_main.setSelectedIndex(0);
        /**
         * GESTIONE BUTTON TOOLBAR EDIT
         */
        ButtonStateEdit();

        IdC = 0;
        ListinoAbilitato(1);
        /*Funzione per settare la data di oggi*/
        Calendar cal = Calendar.getInstance();
        // The date is formatted with dashes and the dashes are then replaced by slashes, so
        // setDateFromString receives dd/MM/yyyy text.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String oggi = String.valueOf(sdf.format(cal.getTime()));
        String dat = oggi.replace("-", "/");
        /**
         * Set della data su Data_text
         */
        Data_text.setDateFromString(dat);
        Divisa_combo.setSelectedItemID("EUR");

        Main.RequestFocus(codice_listino);
    }

    /**
     * Enters edit mode for the loaded listino and asks the server to lock IdC. Modifica 1 tells
     * the save and the undo path that an existing listino is open.
     */
    private void but_editActionPerformed() {
        Modifica = 1;
        fromnew = 0;
        ListinoAbilitato(0);
        // The code of an existing listino stays read-only during editing, even though
        // ListinoAbilitato has just made it editable.
        codice_listino.setEditable(false);
        /**
         * Gestione Button Edit
         */
        ButtonStateEdit();

        /**
         * LOCK()
         */
        Document XMLGet2 = Main.ServerCall("magazzino/listino",
                "azione=lock"
                        .concat("&id=").concat(String.valueOf(IdC)));
        // A non-empty fail text undoes the edit mode just entered, much like Annulla does, and
        // ends with cybMessage.LOCK. With an empty fail the fields stay editable and lock_lbl is
        // shown without a tooltip.
        if (!XMLGet2.getElementsByTagName("fail").item(0).getTextContent().equals("")) {
            lbl_wait.setVisible(false);
            if (spedizione_table.isEditing()) {
                spedizione_table.getCellEditor().stopCellEditing();
            }
            if (model.getRowCount() != 0) {
                // removeRowSelectionInterval needs at least one row in the table, hence the
                // row-count test.
                spedizione_table.removeRowSelectionInterval(0, spedizione_table.getRowCount() - 1);
            }
            if (articolo_table.isEditing()) {
                articolo_table.getCellEditor().stopCellEditing();
            }

            if (ricerca == 0) {

                // An IdC of 0 is replaced by 1 so that the load below is sent with a non-zero id.
                if (IdC == 0) {
                    IdC = 1;
                }
                // The tabs are rebuilt from scratch, so any tab added while rows were being picked
                // is dropped.
                tab_main.removeAll();
                /**
                 * AGGIUNGO I PANNELLI AL TAB DEL MAIN
                 */
                tab_main.addTab("Listino", null, Listino, "Dettagli");
                tab_main.addTab("Articoli", null, art_tab, "Articoli");

                /**
                 * RIPRISTINO IL BORDO DEI COMPONENTI
                 */
                TipoListino_combo.setBorder(new RoundedBorder(6, Main.defaultBorder));
                // Borders and backgrounds go back to their defaults, removing any error marking
                // left by an earlier save.
                TipoListino_combo.setBackground(Main.defaultBg);
                ragsoc_pane.setBorder(new RoundedBorder(6, Main.defaultBorder));
                descrizione_text.setBackground(Main.defaultBg);
                codice_listino.setBorder(new RoundedBorder(6, Main.defaultBorder));
                codice_listino.setBackground(Main.defaultBg);
                Data_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
                Data_text.setBackground(Main.defaultBg);
                DataFine_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
                DataFine_text.setBackground(Main.defaultBg);

                /**
                 * IMPOSTO LO STATO DEL GRUPPO DI BUTTON
                 */
                NEW.setEnabled(true);
                // Hidden Menu buttons are reset for view mode. MODIFICA and ELIMINA come back only
                // when the listino is not locked by someone else.
                CERCA.setEnabled(true);
                SALVA.setEnabled(false);
                NEXT.setEnabled(true);
                PRIMO.setEnabled(true);
                ULTIMO.setEnabled(true);
                BACK.setEnabled(true);
                if (!stato.equals("L")) {
                    MODIFICA.setEnabled(true);
                    ELIMINA.setEnabled(true);
                }
                FILTRO.setEnabled(false);
                RITORNA.setEnabled(false);
                COPIA.setEnabled(true);

                /**
                 * GESTIONE BUTTON TOOLBAR VISUALIZZAZIONE
                 */
                ButtonStateVis();
                /**
                 * DISATTIVO I CAMPI
                 */
                ListinoDisabilitato();

                // Modifica was set to 1 at the top of this method, so this branch runs here. It
                // reads prevcli and nextcli of IdC to set the navigation buttons, clears Modifica,
                // and reloads the listino with delta 0, which sets the buttons again from the same
                // markers.
                if (Modifica != 0) {
                    int delta = 0;
                    Document XMLCliente = Main.ServerCall("magazzino/listino",
                            "idlistino=".concat(String.valueOf(IdC))
                                    .concat("&delta=").concat(String.valueOf(delta))
                                    .concat("&azione=load")
                                    .concat("&idazienda=").concat(String.valueOf(Main.sysUtente.getIdAzienda())));

                    /**
                     * GESTIONE BUTTON NAV ATTIVO TUTTI I BUTTON
                     */
                    NavButtonON();
                    if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")) {
                        /**
                         * DISATTIVO BOTTONI NAV PER L'INIZIO
                         */
                        NavButtonFirst();
                    }
                    if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")) {
                        /**
                         * DISATTIVO BOTTONI NAV PER LA FINE
                         */
                        NavButtonLast();
                    }
                    if (      XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("x")
                            && XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("x")) {
                        /**
                         * GESTIONE BUTTON TOOLBAR MANTIENE VISIBILI SOLO I BUTTON UTILI SE LA RICERCA RITORNA UN SOLO VALORE
                         */
                        MODIFICA.setEnabled(false);
                        STAMPA.setEnabled(false);
                        CERCA.setEnabled(false);
                        ELIMINA.setEnabled(false);
                        /**
                         * GESTIONE BUTTON NAV MANTIENE VISIBILI SOLO I BUTTON UTILI SE LA RICERCA RITORNA UN SOLO VALORE
                         */
                        NavButtonLast();
                        NavButtonFirst();
                    }
                    Modifica = 0;
                    RichiamaListino(0);
                } else {
                    /**
                     * GESTIONE BUTTON NAV ATTIVO TUTTI I BUTTON
                     */
                    NavButtonON();
                    /**
                     * DISATTIVO BOTTONI LAST
                     */
                    NavButtonLast();

                    RichiamaListino(999);
                }
            } else {

                tab_main.removeAll();
                /**
                 * AGGIUNGO I PANNELLI AL TAB DEL MAIN
                 */
                tab_main.addTab("Listino", null, Listino, "Listino");
                tab_main.addTab("Articoli", null, art_tab, "Articoli");

                // The short path only rebuilds the tabs, clears ricerca and re-enables SALVA,
                // without a reload.
                ricerca = 0;
                SALVA.setEnabled(true);
            }
            /**
             * FINE LOCK()
             */
            cybMessage.LOCK(this, "Listino");
        } else {
            this.lock_lbl.setVisible(true);
            this.lock_lbl.setToolTipText(null);
        }

        // Focus goes to the description in both outcomes, since codice is not editable in edit
        // mode.
        Main.RequestFocus(descrizione_text);

    }

    /**
     * Saves the header, then every complete spedizione row, then reloads in view mode. Unsaved
     * article rows stop it before any server call is made.
     */
    private void but_saveActionPerformed() {
        // vari becomes 2 when an article row has data but no server id.
        int vari = 1;
        lbl_wait.setVisible(true);
        Boolean validate = true;
        String testo1 = "";

        // Stopping the editors first commits any value still being typed, so the checks and the
        // request read it from the models.
        if (spedizione_table.isEditing()) {
            spedizione_table.getCellEditor().stopCellEditing();
        }
        // removeRowSelectionInterval needs at least one row, hence the test.
        if (model.getRowCount() != 0) {
            spedizione_table.removeRowSelectionInterval(0, spedizione_table.getRowCount() - 1);
        }
        if (articolo_table.isEditing()) {
            articolo_table.getCellEditor().stopCellEditing();
        }

        /**
         * RIPRISTINO IL BORDO DEI COMPONENTI per errore
         */
        TipoListino_combo.setBorder(new RoundedBorder(6, Main.defaultBorder));
        // Error marking from an earlier failed save is cleared before the new attempt.
        TipoListino_combo.setBackground(Main.defaultBg);
        ragsoc_pane.setBorder(new RoundedBorder(6, Main.defaultBorder));
        descrizione_text.setBackground(Main.defaultBg);
        codice_listino.setBorder(new RoundedBorder(6, Main.defaultBorder));
        codice_listino.setBackground(Main.defaultBg);
        Data_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        Data_text.setBackground(Main.defaultBg);
        DataFine_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        DataFine_text.setBackground(Main.defaultBg);

        cybMultiString tmp2 = TipoListino_combo.getSelectedItem();

        if (spedizione_table.isEditing()) {
            spedizione_table.getCellEditor().stopCellEditing();
        }
        if (articolo_table.isEditing()) {
            articolo_table.getCellEditor().stopCellEditing();
        }
        tmp2 = TipoListino_combo.getSelectedItem();
        String descrTipo;

        // The type is sent as its description text, Import or Export, not as its id. With no
        // selection an empty text is sent.
        if (TipoListino_combo.getSelectedItem() != null) {
            tmp2 = TipoListino_combo.getSelectedItem();
            descrTipo = tmp2.Descr;
        } else {
            descrTipo = "";
        }

        // The check runs only while the article table is enabled, that is while the articles of
        // some spedizione row are open.
        if (articolo_table.isEnabled() && (model2.getRowCount() != 0)) {
            for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
                // A row passes if its hidden id (column 4) is set, or if articolo, peso and prezzo
                // are all empty. Any other row, e.g. one with an articolo typed but never sent
                // through SALVA_RIGHE, sets vari to 2.
                if (!model2.getValueAt(i, 4).equals("") || (model2.getValueAt(i, 0).equals("") && (model2.getValueAt(i, 2).equals("")) && (model2.getValueAt(i, 3).equals("")))) {

                } else {
                    vari = 2;
                }
            }
            if (vari == 2) {
                // The spedizione row whose articles are pending is reselected, so the user sees
                // where they belong.
                spedizione_table.setRowSelectionInterval(rowsped, rowsped);
                testo1 += "Non hai salvato gli articoli\n";
                validate = false;
            }
        }
        if (!validate) {
            lbl_wait.setVisible(false);
            cybMessage.MSGBASE(this, testo1);
            return;
        }

        String msg = "E' necessario inserire: \n";

        String idDivisa;
        if (Divisa_combo.getSelectedItem() != null) {
            idDivisa = Divisa_combo.getSelectedItem().ID;
        } else {
            idDivisa = "";
        }
        String idlistino;

        // A new listino gets a temporary id for its rows: 9 followed by the user id padded to six
        // digits, so user 42 gives 9000042. The header request below still sends IdC, which is 0
        // here.
        if (IdC == 0) {
            idlistino = "9" + String.format("%06d", Main.sysUtente.getIdUtente());
            IdC = IdC++;
        } else {
            idlistino = String.valueOf(IdC);
        }

        // Codice and descrizione are URL-encoded. The dates, currency id and type text are
        // concatenated as they are.
        Document XMLSave = Main.ServerCall("magazzino/listino",
                "idlistino=".concat(String.valueOf(IdC))
                        .concat("&azione=save")
                        .concat("&data=").concat(Data_text.getDateAsString())
                        .concat("&dataFine=").concat(DataFine_text.getDateAsString())
                        .concat("&divisa=").concat(String.valueOf(idDivisa))
                        .concat("&codice=").concat(cybStr.urlEncode(codice_listino.getText()))
                        .concat("&descrizione=").concat(cybStr.urlEncode(descrizione_text.getText()))
                        .concat("&tipolistino=").concat(descrTipo)
                        .concat("&idazienda=").concat(String.valueOf(Main.sysUtente.getIdAzienda()))
                        .concat("&modifica=").concat(String.valueOf(Modifica)));

        // An empty errori element means the data was accepted, and stato then tells OK from USED.
        // USED is reported against the codice field.
        if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
                cybMessage.MSGSAVEOK(this);
                String id = "";
                id = XMLSave.getElementsByTagName("idlistino").item(0).getTextContent();
                // IdC takes the id from the reply, so the reload at the end shows the saved
                // listino. Integer.valueOf throws if that text is not a number.
                IdC = Integer.valueOf(id);

                String idSpedizione = "";
                String idZonaAz = "";
                System.out.println("Ciaooooooo " + model.getRowCount());

                if (model.getRowCount() != 0) {
                    System.out.println("Ciao " + model.getRowCount());
                    // Rows missing tipo spedizione or zona azienda are skipped. Each saved row is
                    // sent with a 1-based position, e.g. the third row with posizione=3, and its
                    // hidden column 3 then holds the id the server returned.
                    for (int i = 0; i <= (model.getRowCount() - 1); i++) {
                        System.out.println("Ciao1");
                        if (model.getValueAt(i, 0).equals("") || model.getValueAt(i, 2).equals("")) {
                        } else {
                            System.out.println("Ciao2");
                            idSpedizione = String.valueOf(model.getValueAt(i, 5));
                            idZonaAz = String.valueOf(model.getValueAt(i, 7));
                            // These requests use idlistino, which was computed before the header
                            // save. For a new listino that is the temporary 9-prefixed id, while
                            // IdC already holds the id just returned.
                            Document XMLGet2 = Main.ServerCall("magazzino/listino",
                                    "idriga=".concat(String.valueOf(model.getValueAt(i, 3)))
                                            .concat("&id=").concat(String.valueOf(idlistino))
                                            .concat("&azione=saveRiga")
                                            .concat("&spedizione=").concat(idSpedizione.trim())
                                            .concat("&zonaAz=").concat(idZonaAz.trim())
                                            .concat("&posizione=").concat(String.valueOf(i + 1)));
                            NodeList XMLListaGet2 = XMLGet2.getElementsByTagName("righe");
                            // Only the first child of the first righe element is checked, and its
                            // text is taken as the row id when that child is named id.
                            if (XMLListaGet2.item(0).getChildNodes().item(0).getNodeName().equals("id")) {
                                System.out.println("Ciao3");
                                String idfatt = XMLListaGet2.item(0).getChildNodes().item(0).getTextContent();
                                model.setValueAt(cybStr.ToObj(idfatt), i, 3);
                                spedizione_table.setModel(model);
                            }
                        }
                    }
                }
                // Sent once after all rows, with the saved IdC. The query carries idlistino twice:
                // first empty, then with IdC.
                Document XMLSave1 = Main.ServerCall("magazzino/listino",
                        "idlistino=".concat("&azione=deleteDef")
                                .concat("&idlistino=").concat(String.valueOf(IdC)));
                // The articles are cleared because view mode shows none until a row is picked
                // again.
                if (model2.getRowCount() != 0) {
                    for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
                        model2.removeRow(i);
                    }
                }
                tipoSped_text.setText("");
                zonaAz_text.setText("");
                ButtonStateVis();
                ListinoDisabilitato();
                RichiamaListino(0);
            } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                cybMessage.MSGSAVEUSED(this, "Codice");
                codice_listino.setBorder(new RoundedBorder(6, Main.errorBorder));
                codice_listino.setBackground(Main.errorBg);
            }
        } else {
            // Errors come back as comma-separated lists. errori goes to setErrors to mark fields,
            // and each item of testo becomes one line of the message.
            PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);

            String testi[] = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
            for (String testo : testi) {
                msg = msg + testo + "\n";
            }
            cybMessage.MSGBASE(this, msg);
        }
        // Reached on every path except the unsaved-articles return, which hides the wait icon
        // itself.
        lbl_wait.setVisible(false);

    }

    /**
     * The navigation handlers only pass a delta to RichiamaListino, and the server picks the
     * target relative to IdC: 1 next, -1 previous, -999 first, 999 last.
     */
    private void but_nextActionPerformed() {
        RichiamaListino(1);
    }

    /**
     * Delta -1 asks for the listino before IdC.
     */
    private void but_prevActionPerformed() {
        RichiamaListino(-1);
    }

    /**
     * The undo button only delegates to Annulla, which holds the confirmation and the reload.
     */
    private void but_undoActionPerformed() {
        Annulla();
    }

    /**
     * Leaves new, edit or search mode without saving: it asks first only while SALVA is enabled,
     * sends annulla for IdC, restores view mode and reloads. res starts at 0, and
     * JOptionPane.YES_OPTION is also 0, so a caller gets 0 both when no question was asked and
     * when the user confirmed. It gets another answer code when the user refused.
     */
    @Override
    public int Annulla()
    {
        int ok = 1, res = 0;
        // SALVA is on the hidden Menu, and its enabled state is the test for pending changes.
        if (SALVA.isEnabled()) {
            ok = 0;
            res = cybMessage.CFRBASE(this, "Le modifiche andranno perse. Vuoi annullare ugualmente?");
            if (res == JOptionPane.YES_OPTION) {
                ok = 1;
            }
        }

        // ok stays 0 only when the user declined, and then nothing changes.
        if (ok == 1) {
            lbl_wait.setVisible(false);
            if (spedizione_table.isEditing()) {
                spedizione_table.getCellEditor().stopCellEditing();
            }
            if (model.getRowCount() != 0) {
                spedizione_table.removeRowSelectionInterval(0, spedizione_table.getRowCount() - 1);
            }
            if (articolo_table.isEditing()) {
                articolo_table.getCellEditor().stopCellEditing();
            }

            if (ricerca == 0) {
                // The annulla request goes out with IdC as it is, 0 for a new listino, while its
                // id parameter is sent empty.
                Document XMLSave1 = Main.ServerCall("magazzino/listino",
                        "id=".concat("&azione=annulla")
                                .concat("&idlistino=").concat(String.valueOf(IdC)));
                // IdC 0 becomes 1 before reloading, as in the edit handler.
                if (IdC == 0) {
                    IdC = 1;
                }

                tab_main.removeAll();
                /**
                 * AGGIUNGO I PANNELLI AL TAB DEL MAIN
                 */
                tab_main.addTab("Listino", null, Listino, "Dettagli");
                tab_main.addTab("Articoli", null, art_tab, "Articoli");

                /**
                 * RIPRISTINO IL BORDO DEI COMPONENTI
                 */
                TipoListino_combo.setBorder(new RoundedBorder(6, Main.defaultBorder));
                // Error marking from a failed save is cleared here as well.
                TipoListino_combo.setBackground(Main.defaultBg);
                ragsoc_pane.setBorder(new RoundedBorder(6, Main.defaultBorder));
                descrizione_text.setBackground(Main.defaultBg);
                codice_listino.setBorder(new RoundedBorder(6, Main.defaultBorder));
                codice_listino.setBackground(Main.defaultBg);
                Data_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
                Data_text.setBackground(Main.defaultBg);
                DataFine_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
                DataFine_text.setBackground(Main.defaultBg);

                /**
                 * IMPOSTO LO STATO DEL GRUPPO DI BUTTON
                 */
                NEW.setEnabled(true);
                // Same hidden-button reset as in the edit handler, again leaving MODIFICA and
                // ELIMINA alone while stato is "L".
                CERCA.setEnabled(true);
                SALVA.setEnabled(false);
                NEXT.setEnabled(true);
                PRIMO.setEnabled(true);
                ULTIMO.setEnabled(true);
                BACK.setEnabled(true);
                if (!stato.equals("L")) {
                    MODIFICA.setEnabled(true);
                    ELIMINA.setEnabled(true);
                }
                FILTRO.setEnabled(false);
                RITORNA.setEnabled(false);
                COPIA.setEnabled(true);


                /**
                 * GESTIONE BUTTON TOOLBAR VISUALIZZAZIONE
                 */
                ButtonStateVis();
                /**
                 * DISATTIVO I CAMPI
                 */
                ListinoDisabilitato();
                // Modifica is 1 only when edit mode was entered through but_editActionPerformed
                // and not left since. The same listino is then reloaded with delta 0. Otherwise
                // the last listino is shown with 999, e.g. after cancelling a new entry or a
                // search.
                if (Modifica != 0) {
                    int delta = 0;

                    Document XMLCliente = Main.ServerCall("magazzino/listino",
                            "idlistino=".concat(String.valueOf(IdC))
                                    .concat("&delta=").concat(String.valueOf(delta))
                                    .concat("&azione=load")
                                    .concat("&idazienda=").concat(String.valueOf(Main.sysUtente.getIdAzienda())));

                    /**
                     * GESTIONE BUTTON NAV ATTIVO TUTTI I BUTTON
                     */
                    NavButtonON();
                    if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")) {
                        /**
                         * DISATTIVO BOTTONI NAV PER L'INIZIO
                         */
                        NavButtonFirst();
                    }
                    if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")) {
                        /**
                         * DISATTIVO BOTTONI NAV PER LA FINE
                         */
                        NavButtonLast();
                    }
                    if (      XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("x")
                            && XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("x")) {
                        /**
                         * GESTIONE BUTTON TOOLBAR MANTIENE VISIBILI SOLO I BUTTON UTILI SE LA RICERCA RITORNA UN SOLO VALORE
                         */
                        MODIFICA.setEnabled(false);
                        STAMPA.setEnabled(false);
                        CERCA.setEnabled(false);
                        ELIMINA.setEnabled(false);
                        /**
                         * GESTIONE BUTTON NAV MANTIENE VISIBILI SOLO I BUTTON UTILI SE LA RICERCA RITORNA UN SOLO VALORE
                         */
                        NavButtonLast();
                        NavButtonFirst();
                    }
                    Modifica = 0;
                    RichiamaListino(0);
                } else {
                    /**
                     * GESTIONE BUTTON NAV ATTIVO TUTTI I BUTTON
                     */
                    NavButtonON();
                    /**
                     * DISATTIVO BOTTONI LAST
                     */
                    NavButtonLast();
                    RichiamaListino(999);
                }
            } else {
                // The short path selects the Articoli tab and re-enables SALVA without sending
                // annulla or reloading.
                tab_main.removeAll();
                /**
                 * AGGIUNGO I PANNELLI AL TAB DEL MAIN
                 */
                tab_main.addTab("Listino", null, Listino, "Listino");
                tab_main.addTab("Articoli", null, art_tab, "Articoli");
                tab_main.setSelectedIndex(1);
                ricerca = 0;
                SALVA.setEnabled(true);
            }
        }
        return res;
    }

    /**
     * Delta -999 asks for the first listino.
     */
    private void but_beginActionPerformed() {
        RichiamaListino(-999);
    }

    /**
     * Delta 999 asks for the last listino.
     */
    private void but_endActionPerformed() {
        RichiamaListino(999);
    }

    /**
     * After confirmation it empties both tables, works out where the listino sits among the
     * others, deletes it on the server and moves to a neighbour.
     */
    private void but_deleteActionPerformed() {
        int res = cybMessage.CFRBASE(this, "Eliminare il listino?");
        if (res == JOptionPane.YES_OPTION) {
            if (articolo_table.isEditing()) {
                articolo_table.getCellEditor().stopCellEditing();
            }
            if (model2.getRowCount() != 0) {
                for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
                    model2.removeRow(i);
                }
            }
            tipoSped_text.setText("");
            zonaAz_text.setText("");

            if (spedizione_table.isEditing()) {
                spedizione_table.getCellEditor().stopCellEditing();
            }
            if (model.getRowCount() != 0) {
                for (int i = (model.getRowCount() - 1); i >= 0; i--) {
                    model.removeRow(i);
                }
            }
            int delta = 0;
            // Decide which listino to show after the delete from its position among the others
            int posizioneListino = 0;
            // This load with delta 0 is read only for prevcli and nextcli. The screen is not
            // refreshed from it.
            Document XMLCliente = Main.ServerCall("magazzino/listino",
                    "idlistino=".concat(String.valueOf(IdC))
                            .concat("&delta=").concat(String.valueOf(delta))
                            .concat("&azione=load")
                            .concat("&idazienda=").concat(String.valueOf(Main.sysUtente.getIdAzienda())));

            // posizioneListino is 1 for the first listino and 2 for the last. It is also 2 for the only listino,
            // because the nextcli test comes second. posizioneListino is 3 when there are neighbours on both
            // sides.
            if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")) {
                posizioneListino = 1;
            }
            if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")) {
                posizioneListino = 2;
            }
            if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("") == false
                    && XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("") == false) {
                posizioneListino = 3;
            }
            // The neighbours are read by the load above before this request removes the listino.
            Document XMLSave1 = Main.ServerCall("magazzino/listino",
                    "azione=delete"
                            .concat("&idlistino=").concat((String.valueOf(IdC)))
                            .concat("&idazienda=").concat(String.valueOf(Main.sysUtente.getIdAzienda())));

            // Position 1 reloads the first listino and position 2 the last. Otherwise delta 1 from
            // the deleted IdC asks the server for the one that followed it.
            if (posizioneListino == 1) {
                RichiamaListino(-999);
                NavButtonON();
                NavButtonFirst();
            } else if (posizioneListino == 2) {
                RichiamaListino(999);
                NavButtonON();
                NavButtonLast();
            } else {
                RichiamaListino(1);
            }
        }
    }

    private void but_printActionPerformed() {

    }

    /**
     * Receives the row picked in the search form. search says whether the row is a listino, which
     * gets loaded, or an article, which gets copied into the article row being edited.
     */
    @Override
    public void Get(cybTable modelSearch, int rowselect) {
        String IdCa;

        // An out-of-range row is ignored and leaves search unchanged, so the next Get still
        // belongs to the same search.
        if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {
            if (search == 1) {
                // Column 0 of a listino search result is the listino id, parsed into IdC before
                // the reload.
                IdCa = modelSearch.getValueAt(rowselect, 0).toString();
                IdC = Integer.parseInt(IdCa);

                // Mode 0 is the view-mode mode that ButtonStateVis also uses.
                ToolBar.buttonManager(0);
                RichiamaListino(0);
            }
            if (search == 2) {
                // Result columns 1, 3 and 4 go to articolo, peso and prezzo of the selected
                // article row. The article row must still be selected when the result comes back.
                articolo_table.setValueAt(modelSearch.getValueAt(rowselect, 1).toString(), articolo_table.getSelectedRow(),0);
                articolo_table.setValueAt(modelSearch.getValueAt(rowselect, 3).toString(), articolo_table.getSelectedRow(),2);
                articolo_table.setValueAt(modelSearch.getValueAt(rowselect, 4).toString(), articolo_table.getSelectedRow(),3);
            }
            search = 0;
        }
    }

    /**
     * Runs the search with the codice and descrizione typed in search mode, both URL-encoded, and
     * opens the search form for this frame. The chosen row returns through Get with search 1.
     */
    private void but_launchActionPerformed() {
        Document XMLSearch = Main.ServerCall("magazzino/listino",
                "azione=search".concat("&codice=").concat(cybStr.urlEncode(codice_listino.getText())).concat("&descrizione=").concat(cybStr.urlEncode(descrizione_text.getText())).concat("&idazienda=").concat(String.valueOf(Main.sysUtente.getIdAzienda())));
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    /**
     * Enters search mode. The header becomes a form in which only codice and descrizione can be
     * typed as criteria.
     */
    private void but_searchActionPerformed() {//GEN-FIRST:event_but_searchActionPerformed
        Main.RequestFocus(codice_listino);
        /**
         * GESTIONE BUTTON TOOLBAR SEARCH
         */
        ButtonStateSearch();

        // IdC 0 because no listino is shown while searching, and search 1 routes the result to the
        // listino branch of Get.
        IdC = 0;
        search = 1;
        // ListinoAbilitato(1) empties the header and rows, ListinoDisabilitato then locks
        // everything, and only the two criteria fields are reopened after it.
        ListinoAbilitato(1);
        ListinoDisabilitato();
        codice_listino.setEditable(true);
        codice_listino.setOpaque(true);
        descrizione_text.setEditable(true);
        descrizione_text.setOpaque(true);
    }//GEN-LAST:event_but_searchActionPerformed

    /**
     * Sends WINDOW_CLOSING through processWindowEvent, so the exit button runs formWindowClosing
     * exactly like the title-bar close.
     */
    private void but_exitActionPerformed() {//GEN-FIRST:event_but_exitActionPerformed
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }//GEN-LAST:event_but_exitActionPerformed

    /**
     * TipoListino_combo is enabled only after the new or edit handler, so it acts as the
     * unsaved-changes test. Both paths send annulla for IdC and close the anag_listino_copia phase
     * before dispose, and answering no leaves the window open.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        if (TipoListino_combo.isEnabled()) {
            int res = cybMessage.CFRBASE(this, "Eventuali modifiche andranno perse. Continuare?");
            if (res == JOptionPane.YES_OPTION) {
                Document XMLClose = Main.ServerCall("magazzino/listino",
                        "id=".concat("&azione=annulla")
                                .concat("&idlistino=").concat(String.valueOf(IdC)));
                Main.ChiudiFase("anag_listino_copia");
                dispose();
            }
        } else {
            Document XMLClose = Main.ServerCall("magazzino/listino",
                    "id=".concat("&azione=annulla")
                            .concat("&idlistino=").concat(String.valueOf(IdC)));
            Main.ChiudiFase("anag_listino_copia");
            dispose();
        }
    }//GEN-LAST:event_formWindowClosing


    /**
     * Mirrors the selected currency's description into the read-only divisa_text, or empties it
     * when nothing is selected.
     */
    private void Divisa_comboItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_Divisa_comboItemStateChanged
        if (Divisa_combo.getSelectedItem() != null) {
            cybMultiString tmp = Divisa_combo.getSelectedItem();
            divisa_text.setText(String.valueOf(tmp.Descr));
        } else {
            divisa_text.setText(String.valueOf(""));
        }
    }//GEN-LAST:event_Divisa_comboItemStateChanged



    /**
     * When tipo spedizione changes in a row that already has a zona azienda, the article list
     * opens for that row and is reloaded by the row id in column 3.
     */
    private void Combo_CodiceItemStateChanged(ItemEvent evt) {
        if (spedizione_table.getSelectedRow() != -1 && (!model.getValueAt(spedizione_table.getSelectedRow(), 2).toString().equals(""))) {
            articolo_table.setEnabled(true);
            // addTab with art_tab, which is already in the tabbed pane, moves the existing tab
            // instead of adding a second one, since JTabbedPane removes a component before
            // inserting it again.
            tab_main.addTab("Articoli", art_tab);
            articolo_table.setBackground(Color.white);
            tipoSped_text.setText(model.getValueAt(spedizione_table.getSelectedRow(), 0).toString());
            zonaAz_text.setText(model.getValueAt(spedizione_table.getSelectedRow(), 2).toString());
            // tipoSped_text is set from the model just above and then overwritten here with the
            // combo's description.
            tipoSped_text.setText(combo_codice.getSelectedItemDescr());
            CaricaRigheArticoli(model.getValueAt(spedizione_table.getSelectedRow(), 3).toString());
            NUOVA_RIGA1.setEnabled(true);
            // Delete and save need at least one article row, and moving up or down needs two.
            if (articolo_table.getRowCount() >= 1) {
                DELETE1.setEnabled(true);
                SALVA_RIGHE.setEnabled(true);
            } else {
                DELETE1.setEnabled(false);
                SALVA_RIGHE.setEnabled(false);
            }
            if (articolo_table.getRowCount() >= 2) {
                SU1.setEnabled(true);
                GIU1.setEnabled(true);
            } else {
                SU1.setEnabled(false);
                GIU1.setEnabled(false);
            }
        }
    }

    /**
     * The mirror of Combo_CodiceItemStateChanged: a zona azienda change opens the articles when
     * tipo spedizione is filled, and zonaAz_text ends with the combo's description.
     */
    private void Combo_AziendaItemStateChanged(ItemEvent evt) {
        if (spedizione_table.getSelectedRow() != -1 && (!model.getValueAt(spedizione_table.getSelectedRow(), 0).toString().equals(""))) {
            articolo_table.setEnabled(true);
            tab_main.addTab("Articoli", art_tab);
            articolo_table.setBackground(Color.white);
            tipoSped_text.setText(model.getValueAt(spedizione_table.getSelectedRow(), 0).toString());
            zonaAz_text.setText(model.getValueAt(spedizione_table.getSelectedRow(), 2).toString());
            zonaAz_text.setText(combo_zonaaz.getSelectedItemDescr());
            CaricaRigheArticoli(model.getValueAt(spedizione_table.getSelectedRow(), 3).toString());
            NUOVA_RIGA1.setEnabled(true);
            if (articolo_table.getRowCount() >= 1) {
                DELETE1.setEnabled(true);
                SALVA_RIGHE.setEnabled(true);
            } else {
                DELETE1.setEnabled(false);
                SALVA_RIGHE.setEnabled(false);
            }
            if (articolo_table.getRowCount() >= 2) {
                SU1.setEnabled(true);
                GIU1.setEnabled(true);
            } else {
                SU1.setEnabled(false);
                GIU1.setEnabled(false);
            }
        }
    }

    /**
     * Any typed character other than Tab empties divisa_text until the item listener fills it
     * again. Tab is let through, so moving focus out keeps the description.
     */
    private void Divisa_comboKeyTyped(KeyEvent evt) {//GEN-FIRST:event_Divisa_comboKeyTyped

        if (evt.getKeyChar() != java.awt.event.KeyEvent.VK_TAB) {
            divisa_text.setText(String.valueOf(""));
        }
    }

    /**
     * Closes the anag_listino_copia phase and opens it again, so each press starts that window
     * afresh.
     */
    private void COPIAActionPerformed() {//GEN-FIRST:event_COPIAActionPerformed
        Main.ChiudiFase("anag_listino_copia");
        Main.ApriFase("anag_listino_copia");
    }


    private void DELETE1ActionPerformed(ActionEvent evt) {
        if (articolo_table.isEditing()) {
            articolo_table.getCellEditor().stopCellEditing();
        }
        // A selected article row and a selected spedizione row are both required. With no article
        // row selected nothing is deleted; with no spedizione row selected, getSelectedRow returns
        // -1 and the getValueAt call throws.
        if (model2.getRowCount() > 0 && articolo_table.getSelectedRow() != -1) {
            Dimension a = articolo_table.getSize();
            // From 29 rows on, the table had been grown for scrolling, so its preferred height
            // shrinks by 18 pixels for the removed row.
            if (model2.getRowCount() >= 29) {
                a.setSize(959, (int) articolo_table.getSize().getHeight() - 18);
                articolo_table.setPreferredSize(a);
                articolo_table.repaint();
            }

            // deleteArtProv receives the article row id (column 4, empty for a row never sent),
            // the spedizione row id and IdC. The local row is removed after the request.
            Document XMLSave10 = Main.ServerCall("magazzino/listino",
                    "azione=deleteArtProv"
                            .concat("&id=").concat(model2.getValueAt(articolo_table.getSelectedRow(), 4).toString())
                            .concat("&idriga=").concat(model.getValueAt(spedizione_table.getSelectedRow(), 3).toString())
                            .concat("&idlistino=").concat(String.valueOf(IdC)));

            model2.removeRow(articolo_table.getSelectedRow());
        }
        // The buttons are recomputed from the new row count, even when nothing was deleted.
        if (articolo_table.getRowCount() >= 2) {
            SU1.setEnabled(true);
            GIU1.setEnabled(true);
        } else {
            SU1.setEnabled(false);
            GIU1.setEnabled(false);
        }
        if (articolo_table.getRowCount() >= 1) {
            DELETE1.setEnabled(true);
            SALVA_RIGHE.setEnabled(true);
        } else {
            DELETE1.setEnabled(false);
            SALVA_RIGHE.setEnabled(false);
        }
    }

    /**
     * Moves the selected article row down by swapping every column value, ids and positions
     * included, with the next row, then keeps the moved row selected.
     */
    private void GIU1ActionPerformed(ActionEvent evt) {
        if (articolo_table.isEditing()) {
            articolo_table.getCellEditor().stopCellEditing();
        }
        int num = articolo_table.getSelectedRow();

        // The last row and no selection (-1) do nothing. With 3 rows, row 1 swaps with row 2, and
        // row 2 cannot move.
        if (num >= 0 && num < model2.getRowCount() - 1) {
            for (int i = 0; i <= (model2.getColumnCount() - 1); i++) {
                Object cella = model2.getValueAt(num, i);
                Object cellaVicina = model2.getValueAt(num + 1, i);
                model2.setValueAt(cella, num + 1, i);
                model2.setValueAt(cellaVicina, num, i);
                // The selection is set once per column inside the loop, and the outcome is the
                // single selection of num + 1.
                articolo_table.setRowSelectionInterval(num + 1, num + 1);
            }
        }

    }

    /**
     * Moves the selected article row up by swapping it with the previous row. Row 0 and no
     * selection (-1) fail the num > 0 test and do nothing.
     */
    private void SU1ActionPerformed(ActionEvent evt) {
        if (articolo_table.isEditing()) {
            articolo_table.getCellEditor().stopCellEditing();
        }
        int num = articolo_table.getSelectedRow();

        if (num > 0) {
            for (int i = 0; i <= (model2.getColumnCount() - 1); i++) {
                Object cella = model2.getValueAt(num, i);
                Object cellaVicina = model2.getValueAt(num - 1, i);
                model2.setValueAt(cella, num - 1, i);
                model2.setValueAt(cellaVicina, num, i);
                articolo_table.setRowSelectionInterval(num - 1, num - 1);
            }
        }
    }


    /**
     * Sends the selected spedizione row and then its article rows to the server, as provisional or
     * final rows, and stores the returned ids in the hidden id columns. A spedizione row must be
     * selected, because every request here reads getSelectedRow.
     */
    private void SALVA_RIGHEActionPerformed(ActionEvent evt) {
        if (spedizione_table.isEditing()) {
            spedizione_table.getCellEditor().stopCellEditing();
        }
        if (articolo_table.isEditing()) {
            articolo_table.getCellEditor().stopCellEditing();
        }

        int validate = 1;
        // A row with articolo or prezzo but an empty peso blocks the whole save. A fully empty row
        // passes, and the loop below skips it because its articolo is empty.
        for (int u = 0; u <= (model2.getRowCount() - 1); u++) {
            if (model2.getValueAt(u, 2).equals("") && (!model2.getValueAt(u, 0).equals("") || !model2.getValueAt(u, 3).equals(""))) {
                validate = 0;
            }
        }
        if (validate == 1) {

            if (model.getRowCount() != 0) {

                String idlistino;
                // Same temporary id as in but_save for a listino not yet saved: 9 and the user id
                // padded to six digits.
                if (IdC == 0) {
                    idlistino = "9" + String.format("%06d", Main.sysUtente.getIdUtente());
                } else {
                    idlistino = String.valueOf(IdC);
                }
                String idfatt = "";
                // The ids sent for tipo spedizione and zona azienda come from hidden columns 5 and
                // 7, not from the visible descriptions.
                String idSpedizione = String.valueOf(model.getValueAt(spedizione_table.getSelectedRow(), 5));
                String idZonaAz = String.valueOf(model.getValueAt(spedizione_table.getSelectedRow(), 7));
                // The selected row is remembered so it can be selected again after the model has
                // been updated.
                Integer rowSel = -1;
                rowSel = spedizione_table.getSelectedRow();
                // An empty row id means the spedizione row is new, so it goes out as saveRigaProv,
                // otherwise as saveRiga. posizione here is the 0-based selected index, while
                // but_save sends 1-based positions.
                if (model.getValueAt(spedizione_table.getSelectedRow(), 3).equals("")) {
                    Document XMLGet = Main.ServerCall("magazzino/listino",
                            "idriga=".concat(String.valueOf(model.getValueAt(spedizione_table.getSelectedRow(), 3)))
                                    .concat("&id=").concat(String.valueOf(idlistino))
                                    .concat("&azione=saveRigaProv")
                                    .concat("&spedizione=").concat(idSpedizione.trim())
                                    .concat("&zonaAz=").concat(idZonaAz.trim())
                                    .concat("&posizione=").concat(String.valueOf(spedizione_table.getSelectedRow())));
                    NodeList XMLListaGet = XMLGet.getElementsByTagName("righe");
                    if (XMLListaGet.item(0).getChildNodes().item(0).getNodeName().equals("id")) {
                        idfatt = XMLListaGet.item(0).getChildNodes().item(0).getTextContent();
                        model.setValueAt(cybStr.ToObj(idfatt), spedizione_table.getSelectedRow(), 3);
                        spedizione_table.setModel(model);
                    }
                } else {
                    Document XMLGet = Main.ServerCall("magazzino/listino",
                            "idriga=".concat(String.valueOf(model.getValueAt(spedizione_table.getSelectedRow(), 3)))
                                    .concat("&id=").concat(String.valueOf(idlistino))
                                    .concat("&azione=saveRiga")
                                    .concat("&spedizione=").concat(idSpedizione.trim())
                                    .concat("&zonaAz=").concat(idZonaAz.trim())
                                    .concat("&posizione=").concat(String.valueOf(spedizione_table.getSelectedRow())));
                    NodeList XMLListaGet = XMLGet.getElementsByTagName("righe");
                    if (XMLListaGet.item(0).getChildNodes().item(0).getNodeName().equals("id")) {
                        idfatt = XMLListaGet.item(0).getChildNodes().item(0).getTextContent();
                        model.setValueAt(cybStr.ToObj(idfatt), spedizione_table.getSelectedRow(), 3);
                        spedizione_table.setModel(model);
                    }
                }
                // The row is selected again, so the article loop below reads the same spedizione
                // row id from column 3.
                spedizione_table.setRowSelectionInterval(rowSel, rowSel);

                if (model2.getRowCount() != 0) {
                    for (int i = 0; i <= (model2.getRowCount() - 1); i++) {
                        // Rows without articolo are skipped. The same empty-id test picks
                        // saveRigaArtProv or saveRigaArt, and each reply id is stored in column 4,
                        // which marks the row as saved for the guards.
                        if (!model2.getValueAt(i, 0).equals("")) {
                            if (model2.getValueAt(i, 4).equals("")) {
                                // Peso and prezzo go back to dot-decimal form: 1.234,50 loses its
                                // dots to become 1234,50, and the comma then becomes a dot, giving
                                // 1234.50. posizione is the 0-based row index.
                                Document XMLGet2 = Main.ServerCall("magazzino/listino",
                                        "idrigalistino=".concat(String.valueOf(model.getValueAt(spedizione_table.getSelectedRow(), 3)))
                                                .concat("&idlistino=").concat(String.valueOf(idlistino))
                                                .concat("&id=").concat(String.valueOf(model2.getValueAt(i, 4)))
                                                .concat("&azione=saveRigaArtProv")
                                                .concat("&articolo=").concat(String.valueOf(model2.getValueAt(i, 0)))
                                                .concat("&peso=").concat(String.valueOf(model2.getValueAt(i, 2)).replace(".", "").replace(",", "."))
                                                .concat("&prezzo=").concat(String.valueOf(model2.getValueAt(i, 3)).replace(".", "").replace(",", "."))
                                                .concat("&posizione=").concat(String.valueOf(i)));
                                NodeList XMLListaGet2 = XMLGet2.getElementsByTagName("righe");
                                if (XMLListaGet2.item(0).getChildNodes().item(0).getNodeName().equals("id")) {
                                    idfatt = XMLListaGet2.item(0).getChildNodes().item(0).getTextContent();
                                    model2.setValueAt(cybStr.ToObj(idfatt), i, 4);
                                    articolo_table.setModel(model2);
                                }
                            } else {
                                Document XMLGet2 = Main.ServerCall("magazzino/listino",
                                        "idrigalistino=".concat(String.valueOf(model.getValueAt(spedizione_table.getSelectedRow(), 3)))
                                                .concat("&idlistino=").concat(String.valueOf(idlistino))
                                                .concat("&id=").concat(String.valueOf(model2.getValueAt(i, 4)))
                                                .concat("&azione=saveRigaArt")
                                                .concat("&articolo=").concat(String.valueOf(model2.getValueAt(i, 0)))
                                                .concat("&peso=").concat(String.valueOf(model2.getValueAt(i, 2)).replace(".", "").replace(",", "."))
                                                .concat("&prezzo=").concat(String.valueOf(model2.getValueAt(i, 3)).replace(".", "").replace(",", "."))
                                                .concat("&posizione=").concat(String.valueOf(i)));
                                NodeList XMLListaGet2 = XMLGet2.getElementsByTagName("righe");
                                if (XMLListaGet2.item(0).getChildNodes().item(0).getNodeName().equals("id")) {
                                    idfatt = XMLListaGet2.item(0).getChildNodes().item(0).getTextContent();
                                    model2.setValueAt(cybStr.ToObj(idfatt), i, 4);
                                    articolo_table.setModel(model2);
                                }
                            }
                        }
                    }
                    // Shown once after all requests, and only when there were article rows.
                    cybMessage.MSGBASE(this, "Articoli temporaneamente salvati." , 1);
                }
            }
        } else {
            // Reached when the peso check above failed. Nothing was sent to the server.
            cybMessage.MSGBASE(this, "Salvataggio non possibile. Controllare l'inserimento degli articoli.");
        }
    }


    /**
     * Appends an empty article row for the spedizione row that is open, and updates the article
     * buttons.
     */
    private void NUOVA_RIGA1ActionPerformed(ActionEvent evt) {
        if (articolo_table.isEditing()) {
            articolo_table.getCellEditor().stopCellEditing();
        }
        // The widths are fixed again before the row is added, keeping the id and position columns
        // hidden.
        DimensioneColonne(0, 426,articolo_table);
        DimensioneColonne(1, 20,articolo_table);
        DimensioneColonne(2, 220,articolo_table);
        DimensioneColonne(3, 220,articolo_table);
        DimensioneColonne(4, 0,articolo_table);
        DimensioneColonne(5, 0,articolo_table);

        // Five values for six columns: DefaultTableModel pads the row with null, so posizione
        // starts as null and id starts empty, which marks the row as unsaved.
        model2.addRow(new Object[]{"", "", "", "", ""});
        articolo_table.setModel(model2);
        Dimension a = articolo_table.getSize();
        // From 29 rows on, each new row adds 16 pixels to the preferred height so the scroll pane
        // can reach it.
        if (model2.getRowCount() >= 29) {
            a.setSize(959, ((int) (articolo_table.getSize().getHeight() + 16)));
            articolo_table.setPreferredSize(a);
            articolo_table.repaint();
        }
        // With at least one row present, delete and save are always possible after an add.
        DELETE1.setEnabled(true);
        SALVA_RIGHE.setEnabled(true);

        if (articolo_table.getRowCount() >= 2) {
            SU1.setEnabled(true);
            GIU1.setEnabled(true);
        } else {
            SU1.setEnabled(false);
            GIU1.setEnabled(false);
        }
    }



    /**
     * Removes the selected spedizione row, but only when the articles open for the current row
     * have no unsaved data.
     */
    private void DELETEActionPerformed(ActionEvent evt) {
        if (spedizione_table.isEditing()) {
            spedizione_table.getCellEditor().stopCellEditing();
        }
        if (articolo_table.isEditing()) {
            articolo_table.getCellEditor().stopCellEditing();
        }
        int var = 1;
        // Same unsaved-article test as in but_save: a row passes with an id in column 4, or with
        // articolo, peso and prezzo all empty. It applies only while the article table is enabled.
        if (articolo_table.isEnabled() && (model2.getRowCount() != 0)) {
            for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
                if (!model2.getValueAt(i, 4).equals("") || (model2.getValueAt(i, 0).equals("") && (model2.getValueAt(i, 2).equals("")) && (model2.getValueAt(i, 3).equals("")))) {

                } else {
                    var = 2;
                }
            }
        }
        if (var == 2) {
            // Refusal puts the selection back on rowsped and shows the message. Nothing is
            // removed.
            spedizione_table.setRowSelectionInterval(rowsped, rowsped);
            JOptionPane.showMessageDialog(this, " Non hai salvato gli articoli");
        }
        // The article list is closed before the row goes, since it belongs to the spedizione row
        // being changed.
        if (var == 1) {
            SALVA_RIGHE.setEnabled(false);
            NUOVA_RIGA1.setEnabled(false);
            SU1.setEnabled(false);
            GIU1.setEnabled(false);
            DELETE1.setEnabled(false);
            articolo_table.setEnabled(false);
            articolo_table.setBackground(new Color(240, 240, 240));
            if (model2.getRowCount() != 0) {
                for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
                    model2.removeRow(i);
                }
            }
            tipoSped_text.setText("");
            zonaAz_text.setText("");
            // From 29 rows on, the height shrinks by 18 pixels, as in the article delete.
            if (model.getRowCount() > 0 && spedizione_table.getSelectedRow() != -1) {
                Dimension a = spedizione_table.getSize();
                if (model.getRowCount() >= 29) {
                    a.setSize(956, ((int) (spedizione_table.getSize().getHeight() - 18)));
                    spedizione_table.setPreferredSize(a);
                    spedizione_table.repaint();
                }
                // deleteProv is sent with the row id from hidden column 3 before the selected row
                // is removed. With no spedizione row selected, nothing is deleted.
                Document XMLSave1 = Main.ServerCall("magazzino/listino",
                        "azione=deleteProv"
                                .concat("&idriga=").concat(model.getValueAt(spedizione_table.getSelectedRow(), 3).toString())
                                .concat("&idlistino=").concat(String.valueOf(IdC)));
                model.removeRow(spedizione_table.getSelectedRow());
            }
            // Move and delete buttons are recomputed from the remaining row count.
            if (spedizione_table.getRowCount() >= 2) {
                SU.setEnabled(true);
                GIU.setEnabled(true);
            } else {
                SU.setEnabled(false);
                GIU.setEnabled(false);
            }

            if (spedizione_table.getRowCount() >= 1) {
                DELETE.setEnabled(true);
            } else {
                DELETE.setEnabled(false);
            }
        }
    }



    /**
     * Moves the selected spedizione row down after the unsaved-article test. Every column is
     * swapped, hidden ids and positions included, and but_save later numbers positions by row
     * order.
     */
    private void GIUActionPerformed(ActionEvent evt) {
        if (spedizione_table.isEditing()) {
            spedizione_table.getCellEditor().stopCellEditing();
        }
        if (articolo_table.isEditing()) {
            articolo_table.getCellEditor().stopCellEditing();
        }
        int var = 1;
        if (articolo_table.isEnabled() && (model2.getRowCount() != 0)) {
            for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
                if (!model2.getValueAt(i, 4).equals("") || (model2.getValueAt(i, 0).equals("") && (model2.getValueAt(i, 2).equals("")) && (model2.getValueAt(i, 3).equals("")))) {

                } else {
                    var = 2;
                }
            }
        }
        if (var == 2) {
            spedizione_table.setRowSelectionInterval(rowsped, rowsped);
            JOptionPane.showMessageDialog(this, " Non hai salvato gli articoli");
        }
        if (var == 1) {
            int num = spedizione_table.getSelectedRow();

            // The last row and no selection do nothing, as in GIU1ActionPerformed.
            if (num >= 0 && num < model.getRowCount() - 1) {
                for (int i = 0; i <= (model.getColumnCount() - 1); i++) {
                    Object cella = model.getValueAt(num, i);
                    Object cellaVicina = model.getValueAt(num + 1, i);
                    model.setValueAt(cella, num + 1, i);
                    model.setValueAt(cellaVicina, num, i);
                    spedizione_table.setRowSelectionInterval(num + 1, num + 1);
                }
            }
        }
    }



    /**
     * Moves the selected spedizione row up after the same unsaved-article test. Row 0 and no
     * selection fail num > 0.
     */
    private void SUActionPerformed(ActionEvent evt) {
        if (spedizione_table.isEditing()) {
            spedizione_table.getCellEditor().stopCellEditing();
        }
        if (articolo_table.isEditing()) {
            articolo_table.getCellEditor().stopCellEditing();
        }
        int var = 1;
        if (articolo_table.isEnabled() && (model2.getRowCount() != 0)) {
            for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
                if (!model2.getValueAt(i, 4).equals("") || (model2.getValueAt(i, 0).equals("") && (model2.getValueAt(i, 2).equals("")) && (model2.getValueAt(i, 3).equals("")))) {

                } else {
                    var = 2;
                }
            }
        }
        if (var == 2) {
            spedizione_table.setRowSelectionInterval(rowsped, rowsped);
            JOptionPane.showMessageDialog(this, " Non hai salvato gli articoli");
        }
        if (var == 1) {
            int num = spedizione_table.getSelectedRow();

            if (num > 0) {
                for (int i = 0; i <= (model.getColumnCount() - 1); i++) {
                    Object cella = model.getValueAt(num, i);
                    Object cellaVicina = model.getValueAt(num - 1, i);
                    model.setValueAt(cella, num - 1, i);
                    model.setValueAt(cellaVicina, num, i);
                    spedizione_table.setRowSelectionInterval(num - 1, num - 1);
                }
            }
        }
    }



    /**
     * Appends an empty spedizione row and selects it after the same unsaved-article test. The
     * article list is closed, because the new row has no articles yet.
     */
    private void NUOVA_RIGAActionPerformed(ActionEvent evt) {
        if (spedizione_table.isEditing()) {
            spedizione_table.getCellEditor().stopCellEditing();
        }
        if (articolo_table.isEditing()) {
            articolo_table.getCellEditor().stopCellEditing();
        }
        int var = 1;
        if (articolo_table.isEnabled() && (model2.getRowCount() != 0)) {
            for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
                if (!model2.getValueAt(i, 4).equals("") || (model2.getValueAt(i, 0).equals("") && (model2.getValueAt(i, 2).equals("")) && (model2.getValueAt(i, 3).equals("")))) {

                } else {
                    var = 2;
                }
            }
        }
        if (var == 2) {
            spedizione_table.setRowSelectionInterval(rowsped, rowsped);
            JOptionPane.showMessageDialog(this, " Non hai salvato gli articoli");
        }
        // Only the closing of the article list and the row append happen here. Refusal left
        // everything as it was.
        if (var == 1) {
            SALVA_RIGHE.setEnabled(false);
            NUOVA_RIGA1.setEnabled(false);
            SU1.setEnabled(false);
            GIU1.setEnabled(false);
            DELETE1.setEnabled(false);
            articolo_table.setEnabled(false);
            articolo_table.setBackground(new Color(240, 240, 240));
            if (model2.getRowCount() != 0) {
                for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
                    model2.removeRow(i);
                }
            }
            tipoSped_text.setText("");
            zonaAz_text.setText("");
            // Widths are reset only for columns 0 to 4 here. Columns 5 to 7 keep the 0 width set
            // in the constructor.
            DimensioneColonne(0, 465,spedizione_table);
            DimensioneColonne(1, 0,spedizione_table);
            DimensioneColonne(2, 437,spedizione_table);
            DimensioneColonne(3, 0,spedizione_table);
            DimensioneColonne(4, 0,spedizione_table);
            // Five values for eight columns: DefaultTableModel pads with null, so the hidden tipo,
            // contr and zona ids start as null and idriga starts empty.
            model.addRow(new Object[]{"", "", "", "",""});
            spedizione_table.setModel(model);
            // The new last row is selected, so the combos edit it and the model listener reads the
            // right row.
            spedizione_table.setRowSelectionInterval(model.getRowCount() - 1, model.getRowCount() - 1);

            Dimension a = spedizione_table.getSize();
            // From 29 rows on, each new row adds 16 pixels to the preferred height.
            if (model.getRowCount() >= 29) {
                a.setSize(956, ((int) (spedizione_table.getSize().getHeight() + 16)));
                spedizione_table.setPreferredSize(a);
                spedizione_table.repaint();
            }
            DELETE.setEnabled(true);
            if (spedizione_table.getRowCount() >= 2) {
                SU.setEnabled(true);
                GIU.setEnabled(true);
            } else {
                SU.setEnabled(false);
                GIU.setEnabled(false);
            }
        }
    }



    /**
     * Any key paints the selection white, giving the same unselected look as the click toggle.
     */
    private void articolo_tableKeyPressed(KeyEvent evt) {
        articolo_table.setSelectionBackground(Color.white);
    }

    /**
     * Toggles how the article selection looks. A first single press on a row paints it blue and
     * records click2 and row2. A further press on the same row, or a multi-click, paints it white
     * and resets the state. The row stays selected in the table either way; only the colour
     * changes.
     */
    private void articolo_tableMousePressed(MouseEvent evt) {
        if (click2 == 1 && articolo_table.getSelectedRow() == row2) {
            articolo_table.setSelectionBackground(Color.white);
            click2 = 0;
            row2 = 0;
        } else if (evt.getClickCount() == 1) {
            click2 = 1;
            row2 = articolo_table.getSelectedRow();
            articolo_table.setSelectionBackground(new Color(51, 153, 255));
        } else {
            articolo_table.setSelectionBackground(Color.white);
            click2 = 0;
            row2 = 0;
        }
    }


    /**
     * As in the article table, a key press only changes the selection colour to white.
     */
    private void spedizione_tableKeyPressed(KeyEvent evt) {
        spedizione_table.setSelectionBackground(Color.white);
    }

    /**
     * Handles a press on the spedizione table. It refuses to leave a row whose articles are
     * unsaved; otherwise it records rowsped, runs the colour toggle, and opens the row's articles
     * or closes the article list.
     */
    private void spedizione_tableMousePressed(MouseEvent evt) {
        int var = 1;
        if (articolo_table.isEnabled() && (model2.getRowCount() != 0)) {
            for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
                if (!model2.getValueAt(i, 4).equals("") || (model2.getValueAt(i, 0).equals("") && (model2.getValueAt(i, 2).equals("")) && (model2.getValueAt(i, 3).equals("")))) {

                } else {
                    var = 2;
                }
            }
        }
        // The table has already moved the selection to the pressed row, so the guard selects
        // rowsped again, the row with the pending articles.
        if (var == 2) {
            spedizione_table.setRowSelectionInterval(rowsped, rowsped);
            cybMessage.MSGBASE(this, " Non hai salvato gli articoli");
        }
        if (var == 1) {
            if (articolo_table.isEditing()) {
                articolo_table.getCellEditor().stopCellEditing();
            }
            // rowsped is taken only after the guard has passed, so it always names a row whose
            // articles were saved or empty when it was left.
            rowsped = spedizione_table.getSelectedRow();

            // A second press on the same row only repaints and resets the toggle. The articles
            // already shown stay as they are.
            if (click == 1 && spedizione_table.getSelectedRow() == row) {
                spedizione_table.setSelectionBackground(Color.white);
                tab_main.addTab("Articoli", art_tab);
                click = 0;
                row = 0;
            } else if (evt.getClickCount() == 1) {
                click = 1;
                row = spedizione_table.getSelectedRow();
                spedizione_table.setSelectionBackground(new Color(51, 153, 255));
                if (spedizione_table.isEditing()) {
                    spedizione_table.getCellEditor().stopCellEditing();
                }
                if (spedizione_table.getSelectedRow() != -1) {
                    // Articles open only when both tipo spedizione (0) and zona azienda (2) are
                    // filled. The row id in column 3 is then the key passed to
                    // CaricaRigheArticoli.
                    if (!model.getValueAt(spedizione_table.getSelectedRow(), 0).toString().equals("") && !model.getValueAt(spedizione_table.getSelectedRow(), 2).equals("")) {
                        articolo_table.setEnabled(true);
                        tab_main.addTab("Articoli", art_tab);
                        articolo_table.setBackground(Color.white);
                        tipoSped_text.setText(model.getValueAt(spedizione_table.getSelectedRow(), 0).toString());
                        zonaAz_text.setText(model.getValueAt(spedizione_table.getSelectedRow(), 2).toString());
                        CaricaRigheArticoli(model.getValueAt(spedizione_table.getSelectedRow(), 3).toString());
                        NUOVA_RIGA1.setEnabled(true);
                        if (articolo_table.getRowCount() >= 1) {
                            DELETE1.setEnabled(true);
                            SALVA_RIGHE.setEnabled(true);
                        }else {
                            DELETE1.setEnabled(false);
                            SALVA_RIGHE.setEnabled(false);
                        }
                        if (articolo_table.getRowCount() >= 2) {
                            SU1.setEnabled(true);
                            GIU1.setEnabled(true);
                        } else {
                            SU1.setEnabled(false);
                            GIU1.setEnabled(false);
                        }
                    } else {
                        // A row still missing one of the two values closes the article list and
                        // empties its captions.
                        SALVA_RIGHE.setEnabled(false);
                        NUOVA_RIGA1.setEnabled(false);
                        SU1.setEnabled(false);
                        GIU1.setEnabled(false);
                        DELETE1.setEnabled(false);
                        articolo_table.setEnabled(false);
                        articolo_table.setBackground(new Color(240, 240, 240));
                        if (model2.getRowCount() != 0) {
                            for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
                                model2.removeRow(i);
                            }
                        }
                        tipoSped_text.setText("");
                        zonaAz_text.setText("");
                    }
                }
            } else {
                // A double click resets the toggle and the colour without reloading the articles.
                spedizione_table.setSelectionBackground(Color.white);
                tab_main.addTab("Articoli", art_tab);
                click = 0;
                row = 0;
            }
        }
    }

    /**
     * Handles a click in a result list. It reads the listino id from column 0 of the clicked row,
     * restores view mode with both tabs, and loads that listino with delta 0. The row index is
     * written to status_MessageLabel first.
     */
    private void lst_resultMouseClicked(MouseEvent evt) {
        JTable lst_result = (JTable) evt.getSource();
        status_MessageLabel.setText(Integer.toString(lst_result.getSelectedRow()));
        if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
            /**
             * RICHIAMO I VALORI CHE MI SERVONO
             */
            String IdAz = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
            tab_main.removeAll();
            /**
             * AGGIUNGO I PANNELLI AL TAB DEL MAIN
             */
            tab_main.addTab("Listino", null, Listino, "Dettagli");
            tab_main.addTab("Articoli", null, art_tab, "Articoli");

            NEW.setEnabled(true);
            SALVA.setEnabled(false);
            NEXT.setEnabled(true);
            PRIMO.setEnabled(true);
            ULTIMO.setEnabled(true);
            BACK.setEnabled(true);
            if (!stato.equals("L")) {
                MODIFICA.setEnabled(true);
                ELIMINA.setEnabled(true);
            }
            ListinoDisabilitato();
            COPIA.setEnabled(true);

            // Integer.valueOf throws if column 0 does not hold a number.
            IdC = Integer.valueOf(IdAz);
            RichiamaListino(0);
            tab_main.revalidate();
            tab_main.repaint();
        }
    }

    /**
     * Disables the hidden Menu's first and previous buttons, then calls ToolBar.NavButtonFirst for
     * the main toolbar. NavButtonLast does the same for next and last.
     */
    private void NavButtonFirst() {
        BACK.setEnabled(false);
        PRIMO.setEnabled(false);
        /**
         * Mi serve una toolBar manager che lavorai bottoni principali
         */
        ToolBar.NavButtonFirst();
    }

    /**
     * Re-enables only the four hidden Menu navigation buttons. The main toolbar's buttons are not
     * touched here.
     */
    private void NavButtonON() {
        /**
         * Setto il button PRIMO e BACK visibili
         */
        PRIMO.setEnabled(true);
        BACK.setEnabled(true);
        // Setto il button DOPO e ULTIMO visibili
        NEXT.setEnabled(true);
        ULTIMO.setEnabled(true);
    }

    /**
     * Closes navigation at the end on both the hidden Menu and the main toolbar.
     */
    private void NavButtonLast() {
        /**
         * Disattivo i bottoni NEXT e LAST
         */
        NEXT.setEnabled(false);
        ULTIMO.setEnabled(false);
        /**
         * Mi serve una toolBar manager che lavorai bottoni principali
         */
        ToolBar.NavButtonLast();
    }

    /**
     * Mode numbers passed to ToolBar.buttonManager: 2 here when entering search, 1 for new and
     * edit, 0 after loads and for view mode.
     */
    private void ButtonStateSearch() {
        //**** PANNELLO DI RICERCA
        ToolBar.buttonManager(2);
    }

    /**
     * Mode 1, used by the new and edit handlers.
     */
    private void ButtonStateEdit() {
        //**** PANNELLO DI Edit
        ToolBar.buttonManager(1);
    }

    /**
     * Mode 0, also passed directly by Get after a listino search.
     */
    private void ButtonStateVis() {
        //**** PANNELLO DI VISUALIZZAZIONE
        ToolBar.buttonManager(0);
    }

    /**
     * Starts an article search with the articolo text of the selected article row. search 2 makes
     * Get copy the chosen article back into that row.
     */
    private void icona2ActionPerformed(ActionEvent evt) {
        search = 2;
        Document XMLSearch2 = Main.ServerCall("magazzino/listino",
                "azione=searchArticoli&articolo=".concat(articolo_table.getModel().getValueAt(articolo_table.getSelectedRow(), 0).toString()));
        Main.ApriFaseRicerca("search_form", XMLSearch2, this, "", "");
    }

    /**
     * Copies an article from a result-list click into the selected article row: columns 1, 3 and 4
     * become articolo, peso and prezzo. The tabs are rebuilt with Articoli selected, and SALVA is
     * enabled.
     */
    private void lst_resultMouseClicked2(MouseEvent evt) {
        JTable lst_result2 = (JTable) evt.getSource();
        status_MessageLabel.setText(Integer.toString(lst_result2.getSelectedRow()));
        if (lst_result2.getSelectedRow() >= 0 && lst_result2.getSelectedRow() < lst_result2.getRowCount()) {
            /**
             * RICHIAMO I VALORI CHE MI SERVONO
             */
            String id = lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 0).toString();
            String cod = lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 1).toString();
            String prez = lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 2).toString();
            tab_main.removeAll();
            /**
             * AGGIUNGO I PANNELLI AL TAB DEL MAIN
             */
            tab_main.addTab("Listino", null, Listino, "Listino");
            tab_main.addTab("Articoli", null, art_tab, "Articoli");
            tab_main.setSelectedIndex(1);
            tab_main.revalidate();
            tab_main.repaint();
            ricerca = 0;
            SALVA.setEnabled(true);
            // The editor is stopped first. Otherwise it would write its own value into the cell
            // after these setValueAt calls.
            if (articolo_table.isEditing()) {
                articolo_table.getCellEditor().stopCellEditing();
            }
            // The row that receives the values is whatever article row is selected at this moment.
            articolo_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 1).toString(), articolo_table.getSelectedRow(),0);
            articolo_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 3).toString(), articolo_table.getSelectedRow(),2);
            articolo_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 4).toString(), articolo_table.getSelectedRow(),3);
        }
    }

    /**
     * Opens the window on the event dispatch thread. The constructor already calls the server
     * there for its lists and for the last listino.
     */
    public static void main(final String args[]) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new AnagListino().setVisible(true);
            }
        });
    }

}
