/*
 * Shows a form for choosing a shuttle (navetta) and a date range, asks the server to build a
 * pickups print, then fetches the resulting PDF and opens it. The constructor builds the form
 * through initComponents, sets up the toolbar buttons and fills the shuttle combo from a server
 * call. Toolbar events go to but_launchActionPerformed, which sends the chosen shuttle ID and both
 * dates and then either downloads the file or shows the server's status text. Closing the window
 * by any route ends in formWindowClosing, which disposes the frame.
 */
package Framework.spedizioni;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RitiriStampa extends cybFrame {

    private static final long serialVersionUID = 1L;
    public String codcliente = "";
    public boolean getsearch=false;
    private JButton but_exit;
    private JButton but_launch;
    private JToolBar main_ToolBar;
    public cybPanel PanelContainer;
    public JTabbedPane tabbedPane;
    public JPanel panel;
    public JPanel panel_1;
    public JLabel lblNavetta;
    public cybComboBox combo_navetta;
    public JLabel lblDaData;
    public cybDatePicker data_da;
    public cybDatePicker data_a;
    public JLabel lblAData;
    public cybToolBar ToolBar;

    /**
     * Creates new form RitiriStampa
     */
    public RitiriStampa() {
        // initComponents must run before the toolbar and combo are touched below, because it is
        // what creates ToolBar and combo_navetta.
        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        initComponents();
        ToolBar.buttonManager(5);
        // The New button is repurposed as the print trigger: its event calls
        // but_launchActionPerformed, the same handler as Launch.
        ToolBar.getButton("but_new").setVisible(true);
        ToolBar.getButton("but_new").setEnabled(true);
        ToolBar.getButton("but_new").setIcon(Main.RetrieveIcon("print_24"));
        ToolBar.getButton("but_new").setToolTipText("Genera Lista");
        // The Edit button is shown as "Stop", enabled here and then disabled again at the end of
        // this block, so it appears greyed out; its toolbar event handler is empty.
        ToolBar.getButton("but_edit").setVisible(true);
        ToolBar.getButton("but_edit").setEnabled(true);
        ToolBar.getButton("but_edit").setIcon(Main.RetrieveIcon("stop_24"));
        ToolBar.getButton("but_edit").setToolTipText("Stop");
        ToolBar.getButton("but_edit").setEnabled(false);

        // The reply is read as XML; each navetta element needs codice and descrizione children,
        // otherwise item(0) is null and the text lookup throws a NullPointerException while the
        // window is being built.
        Document temp = Main.ServerCall("tabelle/navette", "RPC_azione=fill");
        NodeList nlnavy = temp.getElementsByTagName("navetta");

        // With no navetta elements in the reply the loop adds nothing and the combo stays empty.
        for (int i = 0; i<nlnavy.getLength(); i++){
               Element navy = (Element) nlnavy.item(i);

            // codice is passed first and descrizione second; the launch request later sends
            // combo_navetta.getSelectedItemID() as the navetta parameter.
            combo_navetta.addItem(navy.getElementsByTagName("codice").item(0).getTextContent(),navy.getElementsByTagName("descrizione").item(0).getTextContent());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The window does not close on its own; the listener below routes the close request to
        // formWindowClosing, so a close from the title bar and the Exit button both end in the
        // same dispose call.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setTitle("Stampa Ritiri");
        // The same name is copied onto PanelContainer near the end of this method, so it must be
        // set before that point.
        setName("print_ritiri");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        PanelContainer = new cybPanel();
        // The tabbed pane has a single "Filtro" tab holding the filter panel.
        tabbedPane = new JTabbedPane(javax.swing.JTabbedPane.TOP);
		tabbedPane.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        ToolBar = new cybToolBar();
        // New (shown as "Genera Lista") and Launch print, Exit closes; the other toolbar events are left empty.
        ToolBar.addToolBarEventListener(new cybToolBarEventListener() {

            @Override
            public void cybToolBarEventNew(cybToolBarEvent evt) {
                but_launchActionPerformed();
            }

            @Override
            public void cybToolBarEventEdit(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventSave(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventPrint(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventSearch(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventLaunch(cybToolBarEvent evt) {
                but_launchActionPerformed();
            }

            @Override
            public void cybToolBarEventBegin(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventPrev(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventNext(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventEnd(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventUndo(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventDelete(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventExit(cybToolBarEvent evt) {
                but_exitActionPerformed();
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
        });

        // The toolbar keeps a fixed width of 317 while the tabbed pane takes the full width and
        // every spare row of height below it.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.TRAILING)
                .addGroup(Alignment.LEADING, gl_PanelContainer.createSequentialGroup()
                    .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
                .addComponent(tabbedPane)
        );
        gl_PanelContainer.setVerticalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                    .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE))
        );

        panel = new JPanel();
        tabbedPane.addTab("Filtro", null, panel, null);

        panel_1 = new JPanel();
        panel_1.setBorder(Main.cybTitledBorder("Ritiro"));
        // The bordered "Ritiro" panel is fixed at 387 by 194 inside the tab, with flexible gaps to
        // its right and below.
        GroupLayout gl_panel = new GroupLayout(panel);
        gl_panel.setHorizontalGroup(
            gl_panel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 387, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        gl_panel.setVerticalGroup(
            gl_panel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        lblNavetta = new JLabel(" Navetta");
		lblNavetta.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        combo_navetta = new cybComboBox();
        combo_navetta.setEnabled(true);
        lblDaData = new JLabel(" Da Data");
		lblDaData.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        data_da = new cybDatePicker();
        data_da.setEnabled(true);
        data_a = new cybDatePicker();
        data_a.setEnabled(true);
        lblAData = new JLabel(" A Data");
		lblAData.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        // main_ToolBar is placed in the filter layout but is hidden and disabled; nothing else in
        // this class uses it.
        main_ToolBar = new JToolBar();
        main_ToolBar.setEnabled(false);
        main_ToolBar.setVisible(false);
        GroupLayout gl_panel_1 = new GroupLayout(panel_1);
        // Horizontally, the shuttle label and combo span the width of the two 110-wide date
        // pickers plus their 18 gap, with the "Da" column on the left and the "A" column on the
        // right.
        gl_panel_1.setHorizontalGroup(
            gl_panel_1.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_1.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(lblNavetta)
                        .addGroup(gl_panel_1.createSequentialGroup()
                            .addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
                                .addComponent(data_da, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                .addComponent(lblDaData))
                            .addGap(18)
                            .addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
                                .addComponent(lblAData)
                                .addComponent(data_a, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
                        .addComponent(combo_navetta, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED, 76, Short.MAX_VALUE)
                    .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addGap(33))
        );
        // Vertically: the shuttle label, then the 19-high combo, an 18 gap, the two date labels on
        // a shared baseline, and then the two 19-high date pickers.
        gl_panel_1.setVerticalGroup(
            gl_panel_1.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_1.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblNavetta)
                    .addGap(1)
                    .addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
                        .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addGroup(gl_panel_1.createSequentialGroup()
                            .addComponent(combo_navetta, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addGap(18)
                            .addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE)
                                .addComponent(lblDaData)
                                .addComponent(lblAData))
                            .addGap(1)
                            .addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
                                .addComponent(data_da, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                .addComponent(data_a, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))))
                    .addContainerGap(65, Short.MAX_VALUE))
        );
        // The layouts are attached only after both groups of each one are defined; each
        // GroupLayout was created for the same panel it is set on here.
        panel_1.setLayout(gl_panel_1);
        panel.setLayout(gl_panel);

        PanelContainer.setLayout(gl_PanelContainer);

        // The content pane stretches PanelContainer from a 412 by 307 minimum.
        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 412, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING).addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 307, Short.MAX_VALUE)
        );
        getContentPane().setLayout(groupLayout);

        PanelContainer.setName(getName());
        SetToolbar(ToolBar);

        // pack sizes the frame from these preferred sizes; setResizable(false) above then keeps
        // that size.
        pack();
    }

    /**
     * The event is never read, which is why but_exitActionPerformed can pass null.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        dispose();
    }

    /**
     * The request carries the selected shuttle ID and both dates, concatenated exactly as
     * getSelectedItemID and getDateAsString return them, e.g.
     * "RPC_azione=print&navetta=N1&data_da=<from>&data_a=<to>". The busy cursor is switched on
     * before the call and off after either branch.
     */
    private void but_launchActionPerformed() {
        Main.Cursor(true);
        Document stampa = Main.ServerCall("spedizioni/ritiristampa", "RPC_azione=print&navetta=".concat(combo_navetta.getSelectedItemID()).concat("&data_da=").concat(data_da.getDateAsString()).concat("&data_a=").concat(data_a.getDateAsString()));
        // Only the exact, case-sensitive text "OK" in the first stato element counts as success;
        // any other value is shown to the user as the message itself.
        if (stampa.getElementsByTagName("stato").item(0).getTextContent().equals("OK")) {
            String full_local_path =  Main.NomePDF("Ritiri");
            // The server file name is built on the client from the session ID and user ID, e.g.
            // session "abc" and user 7 give "temp/ritiri_abc_7.pdf", so it has to match the name
            // under which the print was produced.
            String full_server_path = "temp/ritiri_".concat(Main.sysUtente.getIdSessione()).concat("_").concat(String.valueOf(Main.sysUtente.getIdUtente())).concat(".pdf");
            // ServerFile takes the local path first and the server path second; OpenFile then
            // opens that same local path.
            Main.ServerFile(full_local_path, full_server_path);        
            Main.OpenFile(full_local_path);            
        } else {
            cybMessage.MSGBASE(this, stampa.getElementsByTagName("stato").item(0).getTextContent());
        }
        Main.Cursor(false);
    }

    private void but_exitActionPerformed() {
        this.formWindowClosing(null);
    }
}
