/*
 * Shows the signed-in user's own account, profile, company and access history in a fixed-size
 * window, filled once from a server XML reply and not edited afterwards. The constructor first
 * builds and lays out every widget through initComponents, then loads the two user-type choices,
 * calls Main.ServerCall and copies the text of child tags of the first "utente" element into the
 * fields. Text fields are set non-editable and the combo, checkbox and date picker start disabled,
 * so the window only displays data. The toolbar key button reopens the "change_pwd" phase through
 * Main. The exit button and the window's close box share one cleanup path, which closes that
 * phase, re-enables Main.frmMenu and disposes the frame.
 */
package Framework;

import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBarButton;

import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds no data of its own beyond its Swing components; each field is created in initComponents
 * and, for the data fields, written once by the constructor.
 */
public class MieiDati extends cybFrame {
    
    private static final long serialVersionUID = 1L;

    public MieiDati() {
	// Must run first, since every component field is null until initComponents creates it and the
	// lines below write into those fields.
	initComponents();
	// The two-argument RetrieveIcon call names the file type as well; getImage() turns the
	// returned icon into the Image the frame needs for its title bar.
	Image icon = Main.RetrieveIcon("logo5","gif").getImage();
	setIconImage(icon);
	
	// Nasconde i campi contenenti i dati azienda/utente
	text_codazienda.setVisible(false);
	text_idutente.setVisible(false);
	
	// Tipi Utente
	combo_tipoutente.addItem("amm","Amministratore");
	combo_tipoutente.addItem("op","Operatore");
	
	// Scarica i propri dati
	Document utente = Main.ServerCall("anagrafiche/utenti", "RPC_azione=dati");
	// Only the first "utente" element is read; the cast to Element lets the lookups below search
	// just that element's descendants, in document order.
	Element user = (Element)utente.getElementsByTagName("utente").item(0);
	// Each tag read here must exist in the reply: NodeList.item(0) returns null when no element
	// matches, and getTextContent on it would throw, ending the constructor before the window is
	// shown.
	text_account.setText(user.getElementsByTagName("account").item(0).getTextContent());
	text_descrizione.setText(user.getElementsByTagName("descrizione").item(0).getTextContent());
	// The selected ID drives combo_tipoutenteItemStateChanged, which copies the matching
	// description into text_tipo next to the combo.
	combo_tipoutente.setSelectedItemID(user.getElementsByTagName("tipo").item(0).getTextContent());

	text_mail.setText(user.getElementsByTagName("email").item(0).getTextContent());
	text_telefono.setText(user.getElementsByTagName("telefono").item(0).getTextContent());
	text_fax.setText(user.getElementsByTagName("fax").item(0).getTextContent());
	text_referente.setText(user.getElementsByTagName("referente").item(0).getTextContent());
	
	// Dati aziendali
	text_ragsoc.setText(user.getElementsByTagName("azienda").item(0).getTextContent());
	
	// Dati limite
	if (user.getElementsByTagName("limite").item(0).getTextContent().equals("0")) {
	    check_limite.setSelected(false);
	} else {
	    check_limite.setSelected(true);
	    // The "datalimite" tag is only read on this branch, so a reply with limite "0" may omit
	    // it.
	    date_scadenza.setDateFromString(user.getElementsByTagName("datalimite").item(0).getTextContent());
	}
	
	// Dati log
	text_ultimologin.setText(user.getElementsByTagName("ultimoaccesso").item(0).getTextContent());
	text_penultimologin.setText(user.getElementsByTagName("penultimoaccesso").item(0).getTextContent());
	text_ultimologout.setText(user.getElementsByTagName("logout").item(0).getTextContent());
	text_ultimaazione.setText(user.getElementsByTagName("ultimaazione").item(0).getTextContent());
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

	// Creates every component before any is configured, because the layout groups below refer to
	// all of them at once.
	toolbar_pwdchange = new JToolBar();
	but_changepwd = new cybToolBarButton();
	but_exit = new JButton();
	sfondo = new JPanel();
	panel_accessi = new JPanel();
	check_limite = new JCheckBox();
	date_scadenza = new cybDatePicker();
	label_7 = new JLabel();
	label_8 = new JLabel();
	text_ultimologin = new cybTextField();
	text_ultimaazione = new cybTextField();
	label_9 = new JLabel();
	label_12 = new JLabel();
	text_penultimologin = new cybTextField();
	label_13 = new JLabel();
	text_ultimologout = new cybTextField();
	panel_azienda = new JPanel();
	text_ragsoc = new cybTextField();
	label_11 = new JLabel();
	text_codazienda = new cybTextField();
	text_idutente = new cybTextField();
	panel_profilo = new JPanel();
	text_fax = new cybTextField();
	label_4 = new JLabel();
	label_3 = new JLabel();
	combo_tipoutente = new cybComboBox();
	label_10 = new JLabel();
	text_descrizione = new cybTextField();
	label_2 = new JLabel();
	text_account = new cybTextField();
	label_1 = new JLabel();
	label_5 = new JLabel();
	text_mail = new cybTextField();
	text_tipo = new cybTextField();
	text_telefono = new cybTextField();
	label_6 = new JLabel();
	text_referente = new cybTextField();
	
	// With DO_NOTHING_ON_CLOSE the close box only triggers the listener below; formWindowClosing
	// is what actually disposes the frame, so removing that listener would leave a window that
	// cannot be closed.
	setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
	setTitle("Dati Utente");
	setName("miei_dati"); // NOI18N
	setResizable(false);
	// Routes the close request to formWindowClosing, the single cleanup path also used by the exit
	// button.
	addWindowListener(new java.awt.event.WindowAdapter() {
		@Override
        public void windowClosing(java.awt.event.WindowEvent evt) {
		    formWindowClosing(evt);
		}
	});
	
	// A fixed toolbar keeps the two buttons inside the window, where the content pane layout
	// reserves its 34-pixel strip.
	toolbar_pwdchange.setFloatable(false);
	toolbar_pwdchange.setRollover(true);
	
	// The one-argument RetrieveIcon call is used for the toolbar icons, unlike the two-argument
	// one used for the frame icon.
	but_changepwd.setIcon(Main.RetrieveIcon("key_24")); // NOI18N
	but_changepwd.setToolTipText("Cambia Password");
	but_changepwd.setFocusable(false);
	but_changepwd.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	but_changepwd.setHorizontalTextPosition(SwingConstants.CENTER);
	but_changepwd.setVerticalTextPosition(SwingConstants.BOTTOM);
	// A click goes to but_changepwdActionPerformed, which restarts the "change_pwd" phase.
	but_changepwd.addActionListener(new java.awt.event.ActionListener() {
		@Override
        public void actionPerformed(java.awt.event.ActionEvent evt) {
		    but_changepwdActionPerformed(evt);
		}
	});
	toolbar_pwdchange.add(but_changepwd);
	
	// The plain JButton gets setBorderPainted(false) so it looks like the toolbar button beside
	// it.
	but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24")); // NOI18N
	but_exit.setToolTipText("Esci");
	but_exit.setBorderPainted(false);
	but_exit.setFocusable(false);
	but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
	but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
	// Does not close anything itself; the handler feeds a WINDOW_CLOSING event back to the frame
	// so that cleanup stays in formWindowClosing.
	but_exit.addActionListener(new java.awt.event.ActionListener() {
		@Override
        public void actionPerformed(java.awt.event.ActionEvent evt) {
		    but_exitActionPerformed(evt);
		}
	});
	toolbar_pwdchange.add(but_exit);
	
	// sfondo is the etched background panel that hosts the three titled groups.
	sfondo.setBorder(BorderFactory.createEtchedBorder());
	
	// The three titled panels share the same font and light grey title colour, repeated in each
	// createTitledBorder call.
	panel_accessi.setBorder(BorderFactory.createTitledBorder(null, "Accessi", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));
	
	check_limite.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	check_limite.setText("Limite accesi");
	// Disabled, so user clicks cannot reach check_limiteActionPerformed and the flag stays as the
	// server set it.
	check_limite.setEnabled(false);
	// Enables or disables the date picker to match the box; it runs only on an action event, not
	// on the constructor's setSelected call.
	check_limite.addActionListener(new java.awt.event.ActionListener() {
		@Override
        public void actionPerformed(java.awt.event.ActionEvent evt) {
		    check_limiteActionPerformed(evt);
		}
	});
	
	// Starts disabled to match the unticked box; only check_limiteActionPerformed can enable it.
	date_scadenza.setEnabled(false);
	
	label_7.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_7.setText("Attivo fino al");
	label_7.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	label_8.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_8.setText("Ultimo login");
	label_8.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	// The four access-log fields are read-only and centred, each with the rounded border sized by
	// Main.RADIUS.
	text_ultimologin.setEditable(false);
	text_ultimologin.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	text_ultimologin.setHorizontalAlignment(SwingConstants.CENTER);
	text_ultimologin.setBorder(new RoundedBorder(Main.RADIUS));
	
	text_ultimaazione.setEditable(false);
	text_ultimaazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	text_ultimaazione.setHorizontalAlignment(SwingConstants.CENTER);
	text_ultimaazione.setBorder(new RoundedBorder(Main.RADIUS));
	
	label_9.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_9.setText("Ultima azione");
	label_9.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	label_12.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_12.setText("Penultimo login");
	label_12.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	text_penultimologin.setEditable(false);
	text_penultimologin.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	text_penultimologin.setHorizontalAlignment(SwingConstants.CENTER);
	text_penultimologin.setBorder(new RoundedBorder(Main.RADIUS));
	
	label_13.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_13.setText("Ultimo logut");
	label_13.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	text_ultimologout.setEditable(false);
	text_ultimologout.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	text_ultimologout.setHorizontalAlignment(SwingConstants.CENTER);
	text_ultimologout.setBorder(new RoundedBorder(Main.RADIUS));
	
	// Horizontally, the top row puts check_limite, a 47-pixel gap, then label_7 over
	// date_scadenza; below it are two 136-pixel columns 18 pixels apart (last and second-to-last
	// login on the left, logout and last action on the right), and the fixed 219-pixel trailing
	// gap keeps the group clear of the panel's right part.
	GroupLayout panel_accessiLayout = new GroupLayout(panel_accessi);
	panel_accessi.setLayout(panel_accessiLayout);
	panel_accessiLayout.setHorizontalGroup(
	    panel_accessiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	    .addGroup(panel_accessiLayout.createSequentialGroup()
		      .addContainerGap()
		      .addGroup(panel_accessiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			      .addGroup(panel_accessiLayout.createSequentialGroup()
				      .addComponent(check_limite)
				      .addGap(47, 47, 47)
				      .addGroup(panel_accessiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					  .addGroup(panel_accessiLayout.createSequentialGroup()
					      .addComponent(label_7, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
					      .addGap(46, 46, 46))
					  .addComponent(date_scadenza, GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)))
			      .addGroup(panel_accessiLayout.createSequentialGroup()
				      .addGroup(panel_accessiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					  .addComponent(text_ultimologin, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
					  .addGroup(panel_accessiLayout.createSequentialGroup()
					      .addGap(2, 2, 2)
					      .addComponent(label_8))
					  .addGroup(panel_accessiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					      .addGroup(panel_accessiLayout.createSequentialGroup()
						  .addGap(2, 2, 2)
						  .addComponent(label_12))
					      .addComponent(text_penultimologin, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)))
				      .addGap(18, 18, 18)
				      .addGroup(panel_accessiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					  .addComponent(text_ultimologout, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
					  .addGroup(panel_accessiLayout.createSequentialGroup()
					      .addGap(3, 3, 3)
					      .addComponent(label_13))
					  .addComponent(label_9)
					  .addComponent(text_ultimaazione, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE))))
		      .addGap(219, 219, 219))
	);
	// Vertically, label_7 sits above the row shared by check_limite (14 high) and date_scadenza
	// (18 high); then two label-over-field rows follow, each label 14 high with a 1- or 2-pixel
	// gap before its field.
	panel_accessiLayout.setVerticalGroup(
	    panel_accessiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	    .addGroup(panel_accessiLayout.createSequentialGroup()
		      .addComponent(label_7, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
		      .addGap(2, 2, 2)
		      .addGroup(panel_accessiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			  .addComponent(check_limite, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
			  .addComponent(date_scadenza, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
		      .addGap(11, 11, 11)
		      .addGroup(panel_accessiLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
			  .addGroup(panel_accessiLayout.createSequentialGroup()
			      .addComponent(label_8, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
			      .addGap(2, 2, 2)
			      .addComponent(text_ultimologin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			  .addGroup(panel_accessiLayout.createSequentialGroup()
			      .addComponent(label_9, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
			      .addGap(2, 2, 2)
			      .addComponent(text_ultimaazione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		      .addGroup(panel_accessiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			  .addGroup(GroupLayout.Alignment.TRAILING, panel_accessiLayout.createSequentialGroup()
			      .addComponent(label_12)
			      .addGap(1, 1, 1)
			      .addComponent(text_penultimologin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			  .addGroup(GroupLayout.Alignment.TRAILING, panel_accessiLayout.createSequentialGroup()
			      .addComponent(label_13, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
			      .addGap(2, 2, 2)
			      .addComponent(text_ultimologout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
	);
	
	// Holds the company name and the two hidden fields that carry user and company IDs.
	panel_azienda.setBorder(BorderFactory.createTitledBorder(null, "Azienda", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));
	
	text_ragsoc.setEditable(false);
	text_ragsoc.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	text_ragsoc.setHorizontalAlignment(SwingConstants.LEFT);
	text_ragsoc.setBorder(new RoundedBorder(Main.RADIUS));
	// Each typed key clears text_codazienda, so the hidden company code no longer goes with a name
	// the user has started to change.
	text_ragsoc.addKeyListener(new java.awt.event.KeyAdapter() {
		@Override
        public void keyTyped(java.awt.event.KeyEvent evt) {
		    text_ragsocKeyTyped(evt);
		}
	});
	
	label_11.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_11.setText("Ragione Sociale");
	label_11.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	// text_idutente is only made non-editable; it keeps the default font and border since it is
	// never shown.
	text_idutente.setEditable(false);
	
	// In one row: the company name at 291 pixels, a 35-pixel gap, the 38-pixel user-ID field, then
	// a stretchable gap of at least 129 pixels that pushes text_codazienda to the right edge;
	// label_11 sits above the row.
	GroupLayout panel_aziendaLayout = new GroupLayout(panel_azienda);
	panel_azienda.setLayout(panel_aziendaLayout);
	panel_aziendaLayout.setHorizontalGroup(
	    panel_aziendaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	    .addGroup(panel_aziendaLayout.createSequentialGroup()
		      .addContainerGap()
		      .addGroup(panel_aziendaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			  .addGroup(panel_aziendaLayout.createSequentialGroup()
			      .addComponent(text_ragsoc, GroupLayout.PREFERRED_SIZE, 291, GroupLayout.PREFERRED_SIZE)
			      .addGap(35, 35, 35)
			      .addComponent(text_idutente, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
			      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 129, Short.MAX_VALUE)
			      .addComponent(text_codazienda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			  .addComponent(label_11))
		      .addContainerGap())
	);
	// The name and user-ID fields align on their text baseline, while text_codazienda only aligns
	// at the top of the row.
	panel_aziendaLayout.setVerticalGroup(
	    panel_aziendaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	    .addGroup(panel_aziendaLayout.createSequentialGroup()
		      .addComponent(label_11, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
		      .addGap(4, 4, 4)
		      .addGroup(panel_aziendaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			  .addComponent(text_codazienda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			  .addGroup(panel_aziendaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				    .addComponent(text_ragsoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				    .addComponent(text_idutente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		      .addContainerGap(12, Short.MAX_VALUE))
	);
	
	// Groups the identity and contact fields; every text field in it is read-only.
	panel_profilo.setBorder(BorderFactory.createTitledBorder(null, "Profilo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));
	
	text_fax.setEditable(false);
	text_fax.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	text_fax.setHorizontalAlignment(SwingConstants.LEFT);
	text_fax.setBorder(new RoundedBorder(Main.RADIUS));
	
	label_4.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_4.setText("Fax");
	label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	label_3.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_3.setText("Telefono");
	label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	// The combo is disabled, so it only shows the server's type; search-as-you-type and the ID
	// display flags matter only if it is enabled.
	combo_tipoutente.setBorder(new RoundedBorder(Main.RADIUS));
	combo_tipoutente.setEnabled(false);
	combo_tipoutente.setSearchAsYouType(true);
	combo_tipoutente.setSelectDescr(false);
	combo_tipoutente.setSelectID(true);
	combo_tipoutente.setViewID(true);
	// Every selection change, including the constructor's setSelectedItemID, goes to
	// combo_tipoutenteItemStateChanged.
	combo_tipoutente.addItemListener(new java.awt.event.ItemListener() {
		@Override
        public void itemStateChanged(java.awt.event.ItemEvent evt) {
		    combo_tipoutenteItemStateChanged(evt);
		}
	});
	
	label_10.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_10.setText("Tipo Utente");
	label_10.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	text_descrizione.setEditable(false);
	text_descrizione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	text_descrizione.setHorizontalAlignment(SwingConstants.LEFT);
	text_descrizione.setBorder(new RoundedBorder(Main.RADIUS));
	
	label_2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_2.setText("Nome Completo");
	label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	text_account.setEditable(false);
	text_account.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	text_account.setHorizontalAlignment(SwingConstants.LEFT);
	text_account.setBorder(new RoundedBorder(Main.RADIUS));
	
	label_1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_1.setText("Account");
	label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	label_5.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_5.setText("e-Mail");
	label_5.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	text_mail.setEditable(false);
	text_mail.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	text_mail.setHorizontalAlignment(SwingConstants.LEFT);
	text_mail.setBorder(new RoundedBorder(Main.RADIUS));
	
	text_tipo.setEditable(false);
	text_tipo.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	text_tipo.setHorizontalAlignment(SwingConstants.LEFT);
	text_tipo.setBorder(new RoundedBorder(Main.RADIUS));
	
	// Unlike its neighbours, text_telefono keeps the default horizontal alignment.
	text_telefono.setEditable(false);
	text_telefono.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	text_telefono.setToolTipText("Recapito telefonico (Obbligatorio)");
	text_telefono.setBorder(new RoundedBorder(Main.RADIUS));
	
	label_6.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	label_6.setText("Referente");
	label_6.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	text_referente.setEditable(false);
	text_referente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	text_referente.setHorizontalAlignment(SwingConstants.LEFT);
	text_referente.setBorder(new RoundedBorder(Main.RADIUS));
	
	// Horizontally, four rows: account (122) beside full name (at least 359), the type combo (96)
	// and text_tipo (220) beside phone, e-mail (334 plus a 10-pixel gap) beside fax, and referente
	// spanning the full width at a minimum of 499. Phone and fax share a column that stretches
	// from 137 pixels.
	GroupLayout panel_profiloLayout = new GroupLayout(panel_profilo);
	panel_profilo.setLayout(panel_profiloLayout);
	panel_profiloLayout.setHorizontalGroup(
	    panel_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	    .addGroup(GroupLayout.Alignment.TRAILING, panel_profiloLayout.createSequentialGroup()
		      .addContainerGap()
		      .addGroup(panel_profiloLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
			  .addComponent(text_referente, GroupLayout.DEFAULT_SIZE, 499, Short.MAX_VALUE)
			  .addGroup(GroupLayout.Alignment.LEADING, panel_profiloLayout.createSequentialGroup()
				    .addGroup(panel_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(label_1)
					.addComponent(text_account, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE))
				    .addGap(18, 18, 18)
				    .addGroup(panel_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(panel_profiloLayout.createSequentialGroup()
					    .addComponent(label_2)
					    .addGap(179, 179, 179))
					.addComponent(text_descrizione, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE)))
			  .addComponent(label_6, GroupLayout.Alignment.LEADING)
			  .addGroup(GroupLayout.Alignment.LEADING, panel_profiloLayout.createSequentialGroup()
				    .addGroup(panel_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(label_10)
					.addGroup(panel_profiloLayout.createSequentialGroup()
					    .addComponent(combo_tipoutente, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
					    .addGap(18, 18, 18)
					    .addComponent(text_tipo, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE))
					.addComponent(label_5)
					.addGroup(GroupLayout.Alignment.TRAILING, panel_profiloLayout.createSequentialGroup()
					    .addComponent(text_mail, GroupLayout.PREFERRED_SIZE, 334, GroupLayout.PREFERRED_SIZE)
					    .addGap(10, 10, 10)))
				    .addGap(18, 18, 18)
				    .addGroup(panel_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(label_4)
					.addComponent(label_3)
					.addComponent(text_telefono, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE)
					.addComponent(text_fax, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE))))
		      .addContainerGap())
	);
	// Vertically, each label is 14 high and 2 pixels above its field; an UNRELATED gap separates
	// the account row from the type/phone row, and RELATED gaps separate the rest.
	panel_profiloLayout.setVerticalGroup(
	    panel_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	    .addGroup(panel_profiloLayout.createSequentialGroup()
		      .addContainerGap()
		      .addGroup(panel_profiloLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
			  .addGroup(panel_profiloLayout.createSequentialGroup()
				    .addComponent(label_1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
				    .addGap(2, 2, 2)
				    .addComponent(text_account, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			  .addGroup(panel_profiloLayout.createSequentialGroup()
				    .addComponent(label_2, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
				    .addGap(2, 2, 2)
				    .addComponent(text_descrizione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		      .addGroup(panel_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			  .addGroup(panel_profiloLayout.createSequentialGroup()
				    .addComponent(label_3, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
				    .addGap(2, 2, 2)
				    .addComponent(text_telefono, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			  .addGroup(panel_profiloLayout.createSequentialGroup()
				    .addComponent(label_10, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
				    .addGap(2, 2, 2)
				    .addGroup(panel_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(combo_tipoutente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(text_tipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
		      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		      .addGroup(panel_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			  .addGroup(panel_profiloLayout.createSequentialGroup()
				    .addComponent(label_4, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
				    .addGap(2, 2, 2)
				    .addComponent(text_fax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			  .addGroup(panel_profiloLayout.createSequentialGroup()
				    .addComponent(label_5, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
				    .addGap(2, 2, 2)
				    .addComponent(text_mail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		      .addComponent(label_6, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
		      .addGap(2, 2, 2)
		      .addComponent(text_referente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		      .addContainerGap())
	);
	
	// sfondo stacks panel_accessi under panel_azienda in one group and places panel_profilo in a
	// second, overlapping group; none of the three panels resize vertically (their heights are
	// fixed to preferred size).
	GroupLayout sfondoLayout = new GroupLayout(sfondo);
	sfondo.setLayout(sfondoLayout);
	sfondoLayout.setHorizontalGroup(
	    sfondoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	    .addGroup(sfondoLayout.createSequentialGroup()
		      .addContainerGap()
		      .addGroup(sfondoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			  .addComponent(panel_accessi, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			  .addComponent(panel_azienda, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		      .addContainerGap())
	    .addGroup(sfondoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		      .addGroup(sfondoLayout.createSequentialGroup()
			      .addContainerGap()
			      .addComponent(panel_profilo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			      .addContainerGap()))
	);
	// The panels are kept apart only by fixed gaps: at least 239 pixels above panel_azienda, and
	// 266 below panel_profilo. Making any panel taller means adjusting these gaps, or the panels
	// will overlap.
	sfondoLayout.setVerticalGroup(
	    sfondoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	    .addGroup(GroupLayout.Alignment.TRAILING, sfondoLayout.createSequentialGroup()
		      .addContainerGap(239, Short.MAX_VALUE)
		      .addComponent(panel_azienda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		      .addComponent(panel_accessi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		      .addGap(22, 22, 22))
	    .addGroup(sfondoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		      .addGroup(GroupLayout.Alignment.TRAILING, sfondoLayout.createSequentialGroup()
			      .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			      .addComponent(panel_profilo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			      .addGap(266, 266, 266)))
	);
	
	// The content pane likewise overlaps two groups: the toolbar fills the top 34 pixels, and
	// sfondo (489 high) is pushed under it by a gap of at least 36.
	GroupLayout layout = new GroupLayout(getContentPane());
	getContentPane().setLayout(layout);
	layout.setHorizontalGroup(
	    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	    .addComponent(toolbar_pwdchange, GroupLayout.DEFAULT_SIZE, 555, Short.MAX_VALUE)
	    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		      .addComponent(sfondo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);
	layout.setVerticalGroup(
	    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	    .addGroup(layout.createSequentialGroup()
		      .addComponent(toolbar_pwdchange, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
		      .addContainerGap(491, Short.MAX_VALUE))
	    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		      .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
			      .addContainerGap(36, Short.MAX_VALUE)
			      .addComponent(sfondo, GroupLayout.PREFERRED_SIZE, 489, GroupLayout.PREFERRED_SIZE)))
	);
	
	// Sizes the frame from the preferred sizes above; because setResizable(false) was set, this
	// packed size is final.
	pack();
    }

    /**
     * Closes any phase named "change_pwd" and opens it again, so each click goes through the same
     * close-then-open sequence in Main.
     */
    private void but_changepwdActionPerformed(java.awt.event.ActionEvent evt) {
	Main.ChiudiFase("change_pwd");
	Main.ApriFase("change_pwd");
    }

    /**
     * Closes the password phase together with this window, re-enables Main.frmMenu and only then
     * disposes the frame; exit and the close box both end here.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {                                
	Main.ChiudiFase("change_pwd");
	Main.frmMenu.setEnabled(true);
	dispose();
    }

    /**
     * Copies the description of the selected item into the read-only text_tipo, so the type code
     * in the combo appears with its readable name beside it.
     */
    private void combo_tipoutenteItemStateChanged(java.awt.event.ItemEvent evt) {
	text_tipo.setText(combo_tipoutente.getSelectedItemDescr());
    }

    /**
     * Called on every keyTyped event from the company name field; setText(null) empties the hidden
     * company code.
     */
    private void text_ragsocKeyTyped(java.awt.event.KeyEvent evt) {
	text_codazienda.setText(null);
    }

    /**
     * Keeps the date picker's editable, enabled and opaque states in step with the box, so a
     * ticked limit shows an editable date and an unticked one shows a flat, disabled picker.
     */
    private void check_limiteActionPerformed(java.awt.event.ActionEvent evt) {
	if (check_limite.isSelected()) {
	    date_scadenza.setEditable(true);
	    date_scadenza.setEnabled(true);
	    date_scadenza.setOpaque(true);
	} else {
	    date_scadenza.setEditable(false);
	    date_scadenza.setEnabled(false);
	    date_scadenza.setOpaque(false);
	}
    }

    /**
     * processWindowEvent delivers the event to this frame's window listeners straight away instead
     * of posting it to the queue, so formWindowClosing runs before this handler returns.
     */
    private void but_exitActionPerformed(java.awt.event.ActionEvent evt) {
	processWindowEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
	// Builds and shows the window on the event dispatch thread, which Swing components expect; the
	// constructor's server call therefore also runs there.
	java.awt.EventQueue.invokeLater(new Runnable() {
		@Override
        public void run() {
		    new MieiDati().setVisible(true);
		}
	});
    }
    
    // Variables declaration
    private cybToolBarButton but_changepwd;
    private JButton but_exit;
    /**
     * Mirrors the server "limite" flag; it stays disabled, so only the constructor sets it.
     */
    private JCheckBox check_limite;
    private cybComboBox combo_tipoutente;
    /**
     * Filled from "datalimite" only when the limit flag is set, otherwise left empty.
     */
    private cybDatePicker date_scadenza;
    private JLabel label_1;
    private JLabel label_10;
    private JLabel label_11;
    private JLabel label_12;
    private JLabel label_13;
    private JLabel label_2;
    private JLabel label_3;
    private JLabel label_4;
    private JLabel label_5;
    private JLabel label_6;
    private JLabel label_7;
    private JLabel label_8;
    private JLabel label_9;
    private JPanel panel_accessi;
    private JPanel panel_azienda;
    private JPanel panel_profilo;
    private JPanel sfondo;
    private cybTextField text_account;
    /**
     * Hidden company code, cleared on typing in text_ragsoc.
     */
    private cybTextField text_codazienda;
    private cybTextField text_descrizione;
    private cybTextField text_fax;
    /**
     * Hidden and read-only, placed in the company row's layout.
     */
    private cybTextField text_idutente;
    private cybTextField text_mail;
    private cybTextField text_penultimologin;
    private cybTextField text_ragsoc;
    private cybTextField text_referente;
    private cybTextField text_telefono;
    /**
     * Shows the description of the type selected in combo_tipoutente; only
     * combo_tipoutenteItemStateChanged writes to it.
     */
    private cybTextField text_tipo;
    private cybTextField text_ultimaazione;
    private cybTextField text_ultimologin;
    private cybTextField text_ultimologout;
    /**
     * Holds both window actions, the password-change and exit buttons.
     */
    private JToolBar toolbar_pwdchange;
    // End of variables declaration                   
    
}
