/*
 * Implements the application's main window: a frame that shows an internal login form over a
 * background image and, after a good login, a menu driven by the server. The menu is a toolbar of
 * top-level items, a left tree of second-level items and a right tree of third-level items, all
 * read from one XML reply to Main.ServerCall("mainmenu"). The constructor preloads icons and
 * report files, builds every widget in initComponents, then calls initLogin or initMenu depending
 * on whether Main.IdSessione is empty. A login runs btnLoginAccediActionPerformed, then askLogin,
 * then doLogin, which fills Main.sysUtente and Main.IdSessione before initMenu; logOut clears that
 * state and goes back to initLogin. The visibility of frmLogin is the shared flag that blocks the
 * menu handlers while nobody is logged in.
 */
package Framework;

import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.http.cybHTTP;
import torrelor.string.cybStr;
import torrelor.swing.ClosableTabbedPane;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybFrame;
import torrelor.swing.cybMenuLabel;
import torrelor.swing.cybNodeRenderer;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTreeNode;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Screen built once; login and logout reuse the same widgets and only swap their contents and
 * visibility.
 */
public class Menu extends JFrame{

	private static final long serialVersionUID = 1L;

	/**
	 * Whole reply to the "mainmenu" call, kept so initMenu can read its "dati" element after
	 * loadMenu has run.
	 */
	private Document MenuXML;
	/**
	 * First "menu" element of MenuXML. Each child is one menu entry whose tag name is its ID and
	 * which holds group, parent, label, icon and action children. loadMenu and MenuAddNode scan
	 * these children.
	 */
	private Node XMLMenu;

	public ButtonGroup mnuMainGroup;
	public FrameServer srv;
	public TrayIcon trayIcon;
	private PopupMenu appPopup;
	private MenuItem appPopupItemExit;
	private MenuItem appPopupItemSite;
	

	/**
	 * Calls Main.RetrieveIcon for each name up front and discards the result, so these icons are
	 * fetched before any window is built.
	 */
	public Menu() {
		// Carica tutte le Icone
		Main.RetrieveIcon("bug_16");

		Main.RetrieveIcon("new_24");
		Main.RetrieveIcon("save_24");
		Main.RetrieveIcon("edit_24");
		Main.RetrieveIcon("copy_24");
		Main.RetrieveIcon("print_24");
		Main.RetrieveIcon("delete_24");
		Main.RetrieveIcon("filtro_24");
		Main.RetrieveIcon("first_24");
		Main.RetrieveIcon("exit_24");
		Main.RetrieveIcon("last_24");
		Main.RetrieveIcon("search_24");
		Main.RetrieveIcon("search_16");
		Main.RetrieveIcon("undo_24");
		Main.RetrieveIcon("after_24");
		Main.RetrieveIcon("next_24");

		Main.RetrieveIcon("search_small");
		Main.RetrieveIcon("check_on");
		Main.RetrieveIcon("check_off");

		Main.RetrieveIcon("lock");

		Main.RetrieveIcon("print_16");
		Main.RetrieveIcon("mail_16");
		Main.RetrieveIcon("mail_24");
		Main.RetrieveIcon("closeTab");
		Main.RetrieveIcon("closeTabHover");
		

		Main.RetrieveIcon("bordo_tondo_grey");
		Main.RetrieveIcon("bordo_tondo_white");
		
		// Carica i modelli di stampa e le immagini aggiuntive
		
		Main.ServerFile(Main.AppPath().concat("temp/report/mensile_sped.jrxml"), "jrxml/mensile_sped.jrxml");
		Main.ServerFile(Main.AppPath().concat("temp/report/mensile_sped_barre.jrxml"), "jrxml/mensile_sped_barre.jrxml");
		Main.ServerFile(Main.AppPath().concat("temp/report/img/testata.jpg"), "logos/e4u_pdf.jpg");
		
		// Filled before initComponents because initComponents passes Main.imageList to
		// setIconImages.
		Main.imageList.add(Main.RetrieveIcon("logo15").getImage());
        Main.imageList.add(Main.RetrieveIcon("logo16").getImage());
		Main.imageList.add(Main.RetrieveIcon("logo24").getImage());
		Main.imageList.add(Main.RetrieveIcon("logo32").getImage());
		Main.imageList.add(Main.RetrieveIcon("logo64").getImage());

		// Must run before initLogin or initMenu, since both use the fields it creates.
		initComponents();
	    this.setResizable(false);
		
		// An empty session ID means nobody is logged in, so the login form is shown; otherwise the
		// menu is built at once for the existing session.
		if (Main.IdSessione.isEmpty()) {
			initLogin();
		} else {
			initMenu();
		}
			
	}

	/**
	 * Builds the widget tree. The content pane stacks cybPanel, which holds tab_main, above the
	 * jPanel1 status bar. The first tab, "Menu", holds toolbarMenu over cybPanel_2. cybPanel_2
	 * contains jLayeredPane1, which overlaps frmLogin, the background label jLabel1 and the panel
	 * with the two menu trees. Ends with pack().
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		jSeparator1 = new JSeparator();
		lblStatus = new JLabel();
		lblVersion = new JLabel();
		lblUtente = new JLabel();
		lblAzienda = new JLabel();
		lblCyber = new JLabel();
		// The window only closes through formWindowClosing, which can refuse when
		// Main.CloseAllWindows returns false.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Spedizioni");
		setMinimumSize(new Dimension(800, 600));
		setIconImages(Main.imageList);
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent evt) {
				formWindowClosed(evt);
			}
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		lblStatus.setText("Pronto");
		lblStatus.setName("lblStatus");

		lblVersion.setHorizontalAlignment(SwingConstants.TRAILING);

		// Its handlers act only while lblUtente has text, which is true only after initMenu and
		// false after logOut.
		lblUtente.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent evt) {
				lblUtenteMouseEntered(evt);
			}
			public void mouseExited(MouseEvent evt) {
				lblUtenteMouseExited(evt);
			}
			public void mousePressed(MouseEvent evt) {
				lblUtenteMousePressed(evt);
			}
		});

		lblAzienda.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent evt) {
				lblAziendaMouseEntered(evt);
			}
			public void mouseExited(MouseEvent evt) {
				lblAziendaMouseExited(evt);
			}
			public void mousePressed(MouseEvent evt) {
				lblAziendaMousePressed(evt);
			}
		});

		lblCyber.setIcon(Main.RetrieveIcon("logo_cyberproject"));
		lblCyber.setCursor(new Cursor(Cursor.HAND_CURSOR));
		lblCyber.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				lblCyberMouseClicked(evt);
			}
		});

		// In the status bar only lblStatus and the separator stretch; the azienda, user, logo and
		// version labels keep fixed widths of 205, 193, 68 and 110.
		GroupLayout gl_jPanel1 = new GroupLayout(jPanel1);
		gl_jPanel1.setHorizontalGroup(
			gl_jPanel1.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_jPanel1.createSequentialGroup()
					.addComponent(lblStatus, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE)
					.addGap(57)
					.addComponent(lblAzienda, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblUtente, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
					.addGap(73)
					.addComponent(lblCyber, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblVersion, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
				.addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 940, Short.MAX_VALUE)
		);
		gl_jPanel1.setVerticalGroup(
			gl_jPanel1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel1.createSequentialGroup()
					.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING, false)
						.addComponent(lblVersion, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblAzienda, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblUtente, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblCyber, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		jPanel1.setLayout(gl_jPanel1);
		lblStatus.getAccessibleContext().setAccessibleName("lblStatus");
		lblVersion.getAccessibleContext().setAccessibleName(
				"lblVersion");
		// Placeholder root used as the first model of both trees until emptyTreeMenu or a menu
		// click replaces it.
		DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode(
				"Selezionare un'area");
		treeNode1 = new DefaultMutableTreeNode("Selezionare un'area");
		
		cybPanel = new cybPanel();
		GroupLayout layout = new GroupLayout(getContentPane());
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addComponent(jPanel1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 940, Short.MAX_VALUE)
				.addComponent(cybPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 940, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
					.addComponent(cybPanel, GroupLayout.DEFAULT_SIZE, 581, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
		);
		// Tab pane whose Chiudibile override decides whether the tab at selectedTab may close. It
		// returns false only when the user declines to lose unsaved data or when an exception
		// occurs.
		tab_main = new ClosableTabbedPane(){
			private static final long serialVersionUID = 2040174739835704759L;
			
			public boolean Chiudibile(int selectedTab){
				// Override del metodo Chiudibile della classe ClosableTabbedPane
				try {
					// Stays null when the tab holds neither a cybPanel nor a JScrollPane; then
					// nothing is torn down and true is returned.
					cybFrame recuperato = null;
					// Prendi il panel corrispondente alla scheda
					if (tab_main.getComponentAt(selectedTab) instanceof cybPanel) {
						
						String id = ((cybPanel) tab_main.getComponentAt(selectedTab)).getID();
						recuperato = (cybFrame)Main.RecuperaTab(((cybPanel) tab_main.getComponentAt(selectedTab)).getName(), id);
					} else if (tab_main.getComponentAt(selectedTab) instanceof JScrollPane) {
						
						// In a scroll pane the ID comes from the cybPanel in the viewport, while
						// the name passed to Main.RecuperaTab comes from the JScrollPane itself.
						String id = ((cybPanel)((JScrollPane) tab_main.getComponentAt(selectedTab)).getViewport().getComponent(0)).getID();
						recuperato = (cybFrame)Main.RecuperaTab(((JScrollPane) tab_main.getComponentAt(selectedTab)).getName(), id);
					} 
					try {
						if (recuperato != null) {
							
							// An enabled save button is taken to mean unsaved changes. On Yes the
							// window is undone with Annulla and then torn down; on No the method
							// returns false and the tab stays.
							if (recuperato.ToolBar.getButton("but_save").isEnabled()) {
								int res = cybMessage.CFRBASE(Main.frmMenu, "I dati inseriti andranno persi. Vuoi uscire ugualmente?");
								if (res == JOptionPane.YES_OPTION){
									recuperato.Annulla();
									recuperato.PreClose();
									Main.lstWindows.removeElement(recuperato);
									recuperato.dispose();
									return true;
								}
								return false;
							}
							// Teardown order: PreClose, then removal from Main.lstWindows, then
							// dispose.
							recuperato.PreClose();
							Main.lstWindows.removeElement(recuperato);
							recuperato.dispose();
						}
					} catch (Exception e) {
						// Inner catch covers teardown failures (error 2001); the outer catch
						// covers lookup and cast failures (error 2002).
						cybMessage.MSGBASE(Main.frmMenu, "Impossibile Chiudere la finestra. Errore 2001");
						return false;
					}
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					cybMessage.MSGBASE(Main.frmMenu, "Impossibile Chiudere la finestra. Errore 2002");
					return false;
				}
			}
		};
		// Keeps the tabs on one scrolling row however many windows are open.
		tab_main.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		tab_main.setFocusable(false);
		// Points the tab pane at the local temp/icons/ folder under the application path.
		tab_main.setPath(Main.AppPath().concat("temp/icons/"));
		
		GroupLayout gl_cybPanel = new GroupLayout(cybPanel);
		gl_cybPanel.setHorizontalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE)
		);
		gl_cybPanel.setVerticalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE)
		);
		
		cybPanel_1 = new cybPanel();
		
		// Tab index 0. logOut and the Home item remove tabs from the end until only one remains,
		// which relies on this tab staying first.
		tab_main.addTab("Menu", null, cybPanel_1, null);
		
		toolbarMenu = new JToolBar();
		toolbarMenu.setFloatable(false);
		toolbarMenu.setRollover(true);
		
		cybPanel_2 = new cybPanel();
		
		GroupLayout gl_cybPanel_1 = new GroupLayout(cybPanel_1);
		gl_cybPanel_1.setHorizontalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(cybPanel_2, GroupLayout.DEFAULT_SIZE, 679, Short.MAX_VALUE)
				.addComponent(toolbarMenu, GroupLayout.DEFAULT_SIZE, 935, Short.MAX_VALUE)
		);
		gl_cybPanel_1.setVerticalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addComponent(toolbarMenu, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, 457, Short.MAX_VALUE))
		);
		
		// Holds three overlapping children: frmLogin, 300 px from the left and 160 px down at
		// 270x183; jLabel1, from x 370 and y 30; and the tree panel, which fills the whole area.
		jLayeredPane1 = new JLayeredPane();
		
		frmLogin = new JInternalFrame();
		
		cmbLoginDatabase = new JComboBox<Object>();
		
		lblLoginDatabase = new JLabel();
		
		txtLoginUsername = new JTextField();
		
		pwdLoginPassword = new JPasswordField();
		
		lblLoginUsername = new JLabel();
		
		lblLoginPassword = new JLabel();
		
		btnLoginAccedi = new JButton();
		
		jLabel1 = new JLabel();
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		
		jLayeredPane1.setMinimumSize(new Dimension(500, 480));
		
		frmLogin.setTitle("Login");
		frmLogin.setFrameIcon(Main.RetrieveIcon("logo5", "gif"));
		// While this frame is visible, the menu handlers treat the user as logged out and ignore
		// clicks.
		frmLogin.setVisible(true);
		
		cmbLoginDatabase.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		cmbLoginDatabase.setBorder(new RoundedBorder(Main.RADIUS));
		
		lblLoginDatabase.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		lblLoginDatabase.setText("Database:");
		
		txtLoginUsername.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		txtLoginUsername.setBorder(new RoundedBorder(Main.RADIUS));
		// Enter in the username field moves focus to the password field; Enter in the password
		// field submits the login.
		txtLoginUsername.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				txtLoginUsernameKeyPressed(evt);
			}
		});
		
		pwdLoginPassword.setBorder(new RoundedBorder(Main.RADIUS));
		pwdLoginPassword.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				pwdLoginPasswordKeyPressed(evt);
			}
		});
		
		lblLoginUsername.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		lblLoginUsername.setText("Username:");
		
		lblLoginPassword.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		lblLoginPassword.setText("Password:");
		
		btnLoginAccedi.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		btnLoginAccedi.setText("Accedi");
		btnLoginAccedi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnLoginAccediActionPerformed(evt);
			}
		});
		
		GroupLayout frmLoginLayout = new GroupLayout(frmLogin.getContentPane());
		frmLogin.getContentPane().setLayout(frmLoginLayout);
		frmLoginLayout.setHorizontalGroup(
			frmLoginLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(frmLoginLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(frmLoginLayout.createParallelGroup(Alignment.TRAILING)
						.addComponent(lblLoginDatabase)
						.addComponent(lblLoginUsername)
						.addComponent(lblLoginPassword))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(frmLoginLayout.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(pwdLoginPassword, Alignment.LEADING)
						.addComponent(txtLoginUsername, Alignment.LEADING)
						.addComponent(cmbLoginDatabase, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(Alignment.TRAILING, frmLoginLayout.createSequentialGroup()
					.addContainerGap(172, Short.MAX_VALUE)
					.addComponent(btnLoginAccedi)
					.addContainerGap())
		);
		frmLoginLayout.setVerticalGroup(
			frmLoginLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(frmLoginLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(frmLoginLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblLoginDatabase)
						.addComponent(cmbLoginDatabase, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(frmLoginLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(txtLoginUsername, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblLoginUsername))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(frmLoginLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(pwdLoginPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblLoginPassword))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(btnLoginAccedi)
					.addContainerGap(25, Short.MAX_VALUE))
		);
		
		jLabel1.setIcon(Main.RetrieveIcon("e4u_sfondo"));
		
		GroupLayout gl_cybPanel_2 = new GroupLayout(cybPanel_2);
		gl_cybPanel_2.setHorizontalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 935, Short.MAX_VALUE)
		);
		gl_cybPanel_2.setVerticalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE)
					.addGap(34))
		);
		
		panel = new JPanel();
		
		jScrollPane1 = new JScrollPane();
		
		treeSecondMenu = new JTree();
		treeSecondMenu.setBorder(javax.swing.BorderFactory
				.createEmptyBorder(2, 2, 2, 2));
		treeSecondMenu.setModel(new javax.swing.tree.DefaultTreeModel(
				treeNode1));
		// Starts with the default renderer; initLogin installs the folder-icon renderer once both
		// icons are found.
		treeSecondMenu.setCellRenderer(null);
		treeSecondMenu.setRootVisible(false);
		treeSecondMenu.setScrollsOnExpand(false);
		treeSecondMenu.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				treeSecondMenuMousePressed(evt);
			}
		});
		jScrollPane1.setViewportView(treeSecondMenu);
		
		jScrollPane2 = new JScrollPane();
		
		treeThirdMenu = new JTree();
		treeThirdMenu.setBorder(javax.swing.BorderFactory
				.createEmptyBorder(2, 2, 2, 2));
		treeThirdMenu.setModel(new javax.swing.tree.DefaultTreeModel(
				treeNode1));
		treeThirdMenu.setCellRenderer(null);
		treeThirdMenu.setRootVisible(false);
		treeThirdMenu.setScrollsOnExpand(false);
		treeThirdMenu.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				treeThirdMenuMousePressed(evt);
			}
		});
		jScrollPane2.setViewportView(treeThirdMenu);
		GroupLayout gl_jLayeredPane1 = new GroupLayout(jLayeredPane1);
		// Frame and label get fixed left gaps while the panel spans everything, so the login form
		// sits over the background image and the tree panel.
		gl_jLayeredPane1.setHorizontalGroup(
			gl_jLayeredPane1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jLayeredPane1.createSequentialGroup()
					.addGap(300)
					.addComponent(frmLogin, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_jLayeredPane1.createSequentialGroup()
					.addGap(370)
					.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE)
					.addGap(85))
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		gl_jLayeredPane1.setVerticalGroup(
			gl_jLayeredPane1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jLayeredPane1.createSequentialGroup()
					.addGap(160)
					.addComponent(frmLogin, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_jLayeredPane1.createSequentialGroup()
					.addGap(30)
					.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
					.addGap(31))
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		
		// The second-level tree keeps a fixed 249 px width and the third-level tree takes the
		// rest, from 680 px up.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 249, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE)
				.addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE)
		);
		panel.setLayout(gl_panel);
		jLayeredPane1.setLayout(gl_jLayeredPane1);
		cybPanel_2.setLayout(gl_cybPanel_2);
		cybPanel_1.setLayout(gl_cybPanel_1);
		cybPanel.setLayout(gl_cybPanel);
		getContentPane().setLayout(layout);
		pack();
	}

	/**
	 * Resets the window to the fixed 910x581 login size and centres it. On a 1920x1080 screen, for
	 * example, x = (1920-910)/2 = 505 and y = (1080-581)/2 = 249 with integer division.
	 */
	public void initLogin() {
		// Imposta la dimensione della finestra
		this.setPreferredSize(new Dimension(910, 581));
		this.setSize(new Dimension(910, 581));

		// Centra la finestra
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation((dim.width - this.getSize().width) / 2,
				(dim.height - this.getSize().height) / 2);
		this.setResizable(false);
		// Shows at most the first five characters of the version, so "1.2.34" becomes "Release:
		// 1.2.3".
		if (Main.appVersion.length() > 5) {
			lblVersion.setText("Release: ".concat(Main.appVersion.substring(0, 5)));
		} else {
			lblVersion.setText("Release: ".concat(Main.appVersion));
		}

		// Scrive i possibili db di collegamento
		this.cmbLoginDatabase.removeAllItems();

		// The list is cleared first, so repeated logouts do not duplicate database entries.
		for (String dbname : Main.sysconf.getDatabases()) {
			cmbLoginDatabase.addItem(cybStr.ToObj(dbname));
		}
		cmbLoginDatabase.validate();

		// Clears both fields so a previous user's credentials are not left after logout.
		pwdLoginPassword.setText("");
		txtLoginUsername.setText("");

		this.frmLogin.setVisible(true);
		this.frmLogin.grabFocus();
		this.frmLogin.requestFocus();
		this.frmLogin.requestFocusInWindow();
		this.txtLoginUsername.requestFocus();
		this.txtLoginUsername.requestFocusInWindow();
		this.txtLoginUsername.grabFocus();
		// The folder renderer is set only when both icons are found; otherwise the trees keep
		// whatever renderer they had.
		ImageIcon closeIcon = Main.RetrieveIcon("folder");
		ImageIcon openIcon = Main.RetrieveIcon("folder_open");
		if ((closeIcon != null) && (openIcon != null)) {
			cybNodeRenderer renderer = new cybNodeRenderer();
			renderer.setLeafIcon(closeIcon);
			renderer.setClosedIcon(closeIcon);
			renderer.setOpenIcon(openIcon);
			this.treeSecondMenu.setCellRenderer(renderer);
			this.treeThirdMenu.setCellRenderer(renderer);
		}

	}
	
	/**
	 * Fetches the menu from the server and adds one toolbar label for each entry whose group is
	 * "1". The label text gets a trailing space and the entry's tag name becomes its ID. Each
	 * child of "menu" must be an Element with group, label and icon children, or the cast or
	 * item(0) call ends in an exception.
	 */
	private void loadMenu() {
		// Chiede al server la composizione del menu e ne separa gli items
		MenuXML = Main.ServerCall("mainmenu", "");
		XMLMenu = (Element) MenuXML.getElementsByTagName("menu").item(0);
		Element menuItem;
		String itemName = "";
		String itemIcon = "";
		String itemID = "";
		for (int i = 0; i < XMLMenu.getChildNodes().getLength(); i++) {
			itemID = "";
			itemIcon = "";
			itemName = "";
			menuItem = (Element) XMLMenu.getChildNodes().item(i);
			
			if (menuItem.getElementsByTagName("group").item(0).getTextContent().trim().equals("1")) {
				itemName = menuItem.getElementsByTagName("label").item(0).getTextContent();
				itemIcon = menuItem.getElementsByTagName("icon").item(0).getTextContent();
				itemID = menuItem.getNodeName();

				cybMenuLabel mnuItems = new cybMenuLabel(itemName + " ",itemID, Main.RetrieveIcon(itemIcon));
				mnuItems.setIconTextGap(1);
				mnuItems.setBorder(new EmptyBorder(1, 1, 1, 1));
				mnuItems.setFont(Main.AppDefaultFont);
				mnuItems.addMouseListener(horizMenuListener);
				this.toolbarMenu.add(mnuItems);
			}
		}
	}
	
	/**
	 * One listener shared by all toolbar labels, including the fixed Home, Info and Logout items.
	 * Clicks are refused with a login message while frmLogin is visible.
	 */
	MouseListener horizMenuListener = new MouseAdapter() {
		public void mouseClicked(MouseEvent evt) {
			if (!frmLogin.isVisible()) {	// Menu bloccato quando logout
				cybMenuLabel Bottone = (cybMenuLabel) evt.getComponent();
				horizMenuClicked(Bottone);
			} else {
				cybMessage.MSGMKLOGIN(rootPane);
			}
			
			// The cursor is reset after every click, because a click that opens a new view may
			// leave no mouseExited event to restore it.
			Main.frmMenu.tab_main.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			Main.frmMenu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

		public void mouseEntered(MouseEvent evt) {
			JLabel Bottone = (JLabel) evt.getComponent();
			// Translucent grey with alpha 50 out of 255, drawn only while the label is opaque.
			Color Blu = new Color(150, 150, 150, 50);
			Bottone.setBackground(Blu);
			Bottone.setOpaque(true);
			toolbarMenu.revalidate();
			toolbarMenu.repaint();

			Main.frmMenu.tab_main.setCursor(new Cursor(Cursor.HAND_CURSOR));
			Main.frmMenu.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}

		public void mouseExited(MouseEvent evt) {
			JLabel Bottone = (JLabel) evt.getComponent();
			Bottone.setBackground(null);
			Bottone.setOpaque(false);
			toolbarMenu.revalidate();
			toolbarMenu.repaint();

			Main.frmMenu.tab_main.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			Main.frmMenu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	};

	/**
	 * Installs one placeholder model in both trees, so neither shows stale entries from a previous
	 * area or user.
	 */
	private void emptyTreeMenu(){
		cybTreeNode rootNode = new cybTreeNode("Selezionare un'area");
		DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
		
		treeSecondMenu.setModel(treeModel);
		treeSecondMenu.revalidate();
		treeSecondMenu.repaint();
		treeThirdMenu.setModel(treeModel);
		treeThirdMenu.revalidate();
		treeThirdMenu.repaint();
		
	}
	/**
	 * Rebuilds the menu after login or Home: server items first, then a transparent spacer of at
	 * least 228x32, then the fixed Home, Informazioni and Logout items. horizMenuClicked handles
	 * their IDs app_home, app_info and user_logout.
	 */
	private void initMenu() {

		Main.AggiornaLogo(Main.sysUtente.getDataSessione());
		
		this.setResizable(true);
		
		// Clearing the toolbar first keeps Home from duplicating items that were already shown.
		toolbarMenu.removeAll();
		loadMenu();
		toolbarMenu.setFloatable(false);
		toolbarMenu.setRollover(true);

		treeSecondMenu.setShowsRootHandles(false);
		
		emptyTreeMenu();
		
		// Inserisce un separatore trasparente
		JPanel mnuSeparator = new JPanel();
		mnuSeparator.setBackground(null);
		mnuSeparator.setOpaque(false);
		GroupLayout mnuSeparatorLayout = new GroupLayout(mnuSeparator);
		mnuSeparator.setLayout(mnuSeparatorLayout);
		mnuSeparatorLayout.setHorizontalGroup(
			mnuSeparatorLayout.createParallelGroup(Alignment.LEADING)
				.addGap(0, 228, Short.MAX_VALUE)
		);
		mnuSeparatorLayout.setVerticalGroup(
			mnuSeparatorLayout.createParallelGroup(Alignment.LEADING)
				.addGap(0, 32, Short.MAX_VALUE)
		);
		toolbarMenu.add(mnuSeparator);
		
		cybMenuLabel mnuAppHome = new cybMenuLabel("Home ", "app_home", Main.RetrieveIcon("home_32"));
		mnuAppHome.setFont(Main.AppDefaultFont);
		mnuAppHome.addMouseListener(horizMenuListener);
		this.toolbarMenu.add(mnuAppHome);
		
		cybMenuLabel mnuAppInfo = new cybMenuLabel("Informazioni ", "app_info", Main.RetrieveIcon("information_32"));
		mnuAppInfo.setFont(Main.AppDefaultFont);
		mnuAppInfo.addMouseListener(horizMenuListener);
		this.toolbarMenu.add(mnuAppInfo);
		
		cybMenuLabel mnuLogout = new cybMenuLabel("Logout ", "user_logout", Main.RetrieveIcon("exit_32"));
		mnuLogout.setFont(Main.AppDefaultFont);
		mnuLogout.addMouseListener(horizMenuListener);
		this.toolbarMenu.add(mnuLogout);
		
		toolbarMenu.revalidate();
		toolbarMenu.repaint();

		// Reads MenuXML, so loadMenu must have run earlier in this call.
		Element ELdati = (Element) MenuXML.getElementsByTagName("dati").item(0);
		lblUtente.setText("Utente: ".concat(ELdati.getElementsByTagName("utente").item(0).getTextContent()));

		// The azienda label is filled only when the company type is not "cli"; Main.descAzienda
		// and Main.codAzienda are set in every case.
		if (!Main.sysUtente.getTipoAzienda().equals("cli"))
			lblAzienda.setText("Azienda: ".concat(ELdati.getElementsByTagName("azienda").item(0).getTextContent()));
		
		Main.descAzienda = ELdati.getElementsByTagName("azienda").item(0).getTextContent();
		Main.codAzienda = ELdati.getElementsByTagName("codazienda").item(0).getTextContent();
	}

	/**
	 * Handles a toolbar click. It empties the third-level tree, handles the three fixed IDs, and
	 * for any other item builds the second-level tree from entries with group "2" whose parent is
	 * the clicked ID. For example, clicking an item with ID X gives a root titled with its text
	 * and children taken from the group-2 entries with parent X, each with its own group-2
	 * children below it.
	 */
	private void horizMenuClicked(cybMenuLabel mnuItem) { 
		treeThirdMenu.setModel(null);
		treeThirdMenu.revalidate();
		treeThirdMenu.repaint();
		
		if (mnuItem.getLabelID().equals("user_logout")) {
			// Logout goes ahead only if every open window agrees to close; the server session is
			// dropped before the local state is reset.
			if (Main.CloseAllWindows()) {
				if (!Main.IdSessione.isEmpty()) {
					Main.ServerCall("disconnect",""); // per cancellare la sessione da server
				}
				logOut();
			}
			return;
		} else if (mnuItem.getLabelID().equals("app_info")) {
			Main.ApriFase("app_info");
			return;
		} else if (mnuItem.getLabelID().equals("app_home")) {
			if (Main.CloseAllWindows()) {
				// Home closes every tab except the first and then calls initMenu, which fetches
				// the menu from the server again.
				while(tab_main.getTabCount()!=1)
					tab_main.removeTabAt(tab_main.getTabCount()-1);
				initMenu();
			}
			return;
		}

		cybTreeNode rootNode = new cybTreeNode(mnuItem.getText());
		MenuAddNode(rootNode, mnuItem.getLabelID(),"2");
		DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);

		treeSecondMenu.setModel(treeModel);
		treeSecondMenu.revalidate();
		treeSecondMenu.repaint();
	}

	/**
	 * Clearing IdSessione first makes later checks treat the user as logged out. Emptying
	 * lblUtente and lblAzienda also turns off their click and hover handlers.
	 */
	public void logOut() {
		Main.IdSessione = ""; // per ritornare al login quando chiudo tutte le
								// finestre

		toolbarMenu.removeAll();
		toolbarMenu.revalidate();
		toolbarMenu.repaint();

		// Chiude tutte le schede aperte tranne il menu
		while(tab_main.getTabCount()!=1)
			tab_main.removeTabAt(tab_main.getTabCount()-1);

		lblUtente.setText("");
		lblAzienda.setText("");
		emptyTreeMenu();

		initLogin();
	}

	/**
	 * Adds to rootNode each entry whose parent equals parentID and whose group equals group, then
	 * recurses with that entry's tag name as the new parent. All levels share the same group
	 * value. Each call scans every entry, and the parent links must form no cycle, or the
	 * recursion never ends.
	 */
	private void MenuAddNode(cybTreeNode rootNode, String parentID, String group) {
		cybTreeNode menuNode = null;
		Element menuItem;
		String itemName = "";
		String itemIcon = "";
		String itemID = "";
		
		for (int i = 0; i < XMLMenu.getChildNodes().getLength(); i++) {
			itemIcon = "";
			itemID = "";
			itemName = "";
			menuItem = (Element) XMLMenu.getChildNodes().item(i);
			if (menuItem.getElementsByTagName("parent").item(0).getTextContent().trim().equals(parentID) && (menuItem.getElementsByTagName("group").item(0).getTextContent().trim().equals(group))) {
				itemName = menuItem.getElementsByTagName("label").item(0).getTextContent();
				itemID = menuItem.getNodeName();
				menuNode = new cybTreeNode();
				menuNode.setUserObject(itemName);
				menuNode.setNodeID(itemID);
				menuNode.setAction(menuItem.getElementsByTagName("action").item(0).getTextContent());
				itemIcon = menuItem.getElementsByTagName("icon").item(0).getTextContent();
				// An empty icon text leaves the node with no icon of its own, so the renderer's
				// folder icon shows.
				if (!itemIcon.isEmpty()) {
					menuNode.setIcon(Main.RetrieveIcon(itemIcon));
				}
				MenuAddNode(menuNode, itemID, group);
				rootNode.add(menuNode);
			}
		}
	}

	/**
	 * Drops the server session, if there is one, when the frame is disposed, and clears the local
	 * ID.
	 */
	private void formWindowClosed(WindowEvent evt) {
		if (!Main.IdSessione.isEmpty()) {
			Main.ServerCall("disconnect",""); // per cancellare la sessione da server
		}

		Main.IdSessione = "";
	}
	/**
	 * Exits only when Main.CloseAllWindows agrees. It then drops the session and empties "temp",
	 * which is resolved against the working directory and not Main.AppPath(), before System.exit.
	 */
	private void formWindowClosing(WindowEvent evt) {
		if (Main.CloseAllWindows()) {
			if (!Main.IdSessione.isEmpty()) {
				Main.ServerCall("disconnect",""); // per cancellare la sessione da server
			}
			Main.IdSessione = "";

			File tempdirectory = new File("temp");
			cybFile.cleanDirectory(tempdirectory);
			
			dispose();
			System.exit(0);
		}
	}

	/**
	 * Checks the fields in order: empty username, then empty password, then the fixed
	 * configuration pair, which opens sys_config without contacting the server. Otherwise it sends
	 * the MD5 of the password through askLogin. A reply with a "result" element logs in. Error
	 * 1006 instead asks whether to kick the other session and retries with kick set; that retry
	 * logs in on any non-null reply. evt may be null when called from the password field.
	 */
	private void btnLoginAccediActionPerformed(ActionEvent evt) {
		String PwdToSend;
		Document Result;
		String Password = new String(pwdLoginPassword.getPassword());
		if (txtLoginUsername.getText().isEmpty()) {
			cybMessage.MSGINSERTUSER(this);
			return;
		} else
		if (Password.isEmpty()) {
			cybMessage.MSGINSERTPSWD(this);
			return;
		} else if (txtLoginUsername.getText().equals("administration") && Password.equals("<ADMIN_PASSWORD>")) {
			Main.ApriFase("sys_config");
			return;
		}
		
		PwdToSend = String.valueOf(cybStr.MD5(Password));

		Result = askLogin(txtLoginUsername.getText(), PwdToSend, false);

		if ((Result != null) && (Result.getElementsByTagName("result").getLength()>0)) {
			doLogin(Result);
		} else {
			if (cybHTTP.ERROR_CODE==1006) { // KICK
				int res = cybMessage.CFRKICK(this);
				if (res == JOptionPane.YES_OPTION){
					Result = askLogin(txtLoginUsername.getText(), PwdToSend, true);
					if (Result != null) doLogin(Result);
				} 
			}
		}
	}
	
	/**
	 * Closes the windows with Main.CloseAllWindowsUpdate, drops the session and empties "temp",
	 * then starts Downloader.jar from the working directory and exits. If the start fails, the
	 * error is logged and shown, and the program stays open with IdSessione already cleared.
	 */
	public void UPDATE () {
		cybMessage.MSGNEWVERSION();
		if (Main.CloseAllWindowsUpdate()) {
		
			if (!Main.IdSessione.isEmpty()) {
				Main.ServerCall("disconnect",""); // per cancellare la sessione da server
			}
			Main.IdSessione = "";
			
			File tempdirectory = new File("temp");
			cybFile.cleanDirectory(tempdirectory);
			
			
			try {
				Runtime.getRuntime().exec("java -jar Downloader.jar");
				Main.cybLog.info("UPDATING...");
				System.exit(0);
			} catch (IOException ex) {
				Main.cybLog.severe(ex.toString());
				cybMessage.MSGBASE(this, "Impossibile avviare l'aggiornamento. Chiudere il programma e riprovare.");
			}
		}
	}
	
	/**
	 * Reads the login reply. A "block" of "1" or "L" only shows a message, the second with the
	 * server's "long" text. A version different from Main.appVersion leads to UPDATE, after
	 * authenticating when "stato" is OK or CHANGE so that UPDATE can disconnect that session. A
	 * matching version authenticates, hides the login form, builds the menu and opens change_pwd
	 * when "stato" is CHANGE.
	 */
	private void doLogin(Document Result) {
		
		
		if (Result.getElementsByTagName("block").item(0).getTextContent().trim().equals("1")) {
			cybMessage.UPDATE(null, "Aggiornamento in corso. Chiudere il programma e riprovare tra qualche minuto.");
		} else if (Result.getElementsByTagName("block").item(0).getTextContent().trim().equals("L")) {
			cybMessage.UPDATE(null, Result.getElementsByTagName("long").item(0).getTextContent().trim());
		} else if (!Result.getElementsByTagName("versione").item(0).getTextContent().trim().equals(Main.appVersion)) {
			if (Result.getElementsByTagName("stato").item(0).getTextContent().equals("OK") || Result.getElementsByTagName("stato").item(0).getTextContent().equals("CHANGE")) {
				// Settaggio delle varibili di sessione che verranno successivamente
				// utilizzate dall'intero APP

				Main.sysUtente.Auth(Integer.parseInt(Result.getElementsByTagName("idutente").item(0).getTextContent()), 
									Integer.parseInt(Result.getElementsByTagName("idazienda").item(0).getTextContent()), 
									Result.getElementsByTagName("tipoutente").item(0).getTextContent(), 
									Result.getElementsByTagName("tipoazienda").item(0).getTextContent(), 
									Result.getElementsByTagName("sessione").item(0).getTextContent(),
									Result.getElementsByTagName("data").item(0).getTextContent());
				Main.IdSessione = Main.sysUtente.getIdSessione();
			} 
			UPDATE();
		} else {
			// Settaggio delle varibili di sessione che verranno successivamente
			// utilizzate dall'intero APP
			Main.sysUtente.Auth(Integer.parseInt(Result.getElementsByTagName("idutente").item(0).getTextContent()), 
			Integer.parseInt(Result.getElementsByTagName("idazienda").item(0).getTextContent()), 
			Result.getElementsByTagName("tipoutente").item(0).getTextContent(), 
			Result.getElementsByTagName("tipoazienda").item(0).getTextContent(), 
			Result.getElementsByTagName("sessione").item(0).getTextContent(),
			Result.getElementsByTagName("data").item(0).getTextContent());
			Main.IdSessione = Main.sysUtente.getIdSessione();
			
			// Attiva il menu
			this.frmLogin.setVisible(false);
			initMenu();
			
		if (Result.getElementsByTagName("stato").item(0).getTextContent().equals("CHANGE")) {
				Main.ApriFase("change_pwd");
			}	
		} 
	}

	/**
	 * Builds the checklogin parameters. For user "anna" with kick set they are "user=anna&pass="
	 * followed by the hash, then "&kick=1". Only the user is URL-encoded; the hash is appended as
	 * is.
	 */
	private Document askLogin(String user, String encodedpwd, boolean kick) {
		String params;
		Document Result;
		
		params = "user=".concat(cybStr.urlEncode(user)).concat("&pass=").concat(encodedpwd);
		
		if (kick) params = params.concat("&kick=1");
		Result = Main.ServerCall("checklogin", params, true);
		
		// HTTP errors are shown here except 1006, which the caller handles with the kick dialog.
		if ((Result==null) && (cybHTTP.ERROR_CODE!=1006)) cybMessage.MSGHTTPERROR(String.valueOf(cybHTTP.ERROR_CODE), cybHTTP.ERROR_MESSAGE);
		return Result;
	}
	
	private void txtLoginUsernameKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			this.pwdLoginPassword.grabFocus();
		}
	}

	private void pwdLoginPasswordKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			this.btnLoginAccediActionPerformed(null);
		}
	}

	/**
	 * Opens the selected node's action as a tab when it has one. The selection is then cleared so
	 * the same entry can be pressed again.
	 */
	private void treeThirdMenuMousePressed(MouseEvent evt) {
		if (!frmLogin.isVisible()) { // Menu bloccato quando logout
			cybTreeNode selectedNode = (cybTreeNode) treeThirdMenu.getLastSelectedPathComponent();
			if ((selectedNode != null) && (!selectedNode.getAction().isEmpty())) {
				Main.ApriTab(selectedNode.getAction(), "");
			}
			treeThirdMenu.clearSelection();
		}
	}
	/**
	 * Toggles expansion of the pressed second-level node and fills the third-level tree from its
	 * group-"3" children. The root is titled with the node's ID and is hidden because root
	 * visibility is off. With nothing selected, treeModel stays null and the third tree stays
	 * empty.
	 */
	private void treeSecondMenuMousePressed(MouseEvent evt) {
		treeThirdMenu.setModel(null);
		treeThirdMenu.revalidate();
		treeThirdMenu.repaint();
		
		// The third tree is cleared before this check, so it empties even while logged out.
		if (!frmLogin.isVisible()) { // Menu bloccato quando logout
			if (treeSecondMenu.isExpanded(treeSecondMenu.getSelectionPath())) {
				treeSecondMenu.collapsePath(treeSecondMenu.getSelectionPath());
			} else {
				treeSecondMenu.expandPath(treeSecondMenu.getSelectionPath());
			}
			cybTreeNode selectedNode = (cybTreeNode) treeSecondMenu.getLastSelectedPathComponent();
			DefaultTreeModel treeModel = null;
			if (selectedNode != null) {
				cybTreeNode rootNode = new cybTreeNode(selectedNode.getNodeID());
				MenuAddNode(rootNode, selectedNode.getNodeID(),"3");
				treeModel = new DefaultTreeModel(rootNode);
			}
			treeSecondMenu.clearSelection();
			treeThirdMenu.setModel(treeModel);
			treeThirdMenu.revalidate();
			treeThirdMenu.repaint();
		}
	}

	/**
	 * Opens the user's own data only while logged in, shown by lblUtente having text.
	 */
	private void lblUtenteMousePressed(MouseEvent evt) {
		if (!lblUtente.getText().isEmpty()) { // Menu bloccato quando logout

			Main.frmMenu.tab_main.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			Main.frmMenu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			Main.ApriFase("miei_dati");
		}
	}

	/**
	 * Opens the company record for every company type except "cli"; the cursor is reset either
	 * way.
	 */
	private void lblAziendaMousePressed(MouseEvent evt) {
		if (!Main.sysUtente.getTipoAzienda().equals("cli"))
			Main.ApriTab("anag_azienda", "");
		Main.frmMenu.tab_main.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		Main.frmMenu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Shows a hand cursor only where a click would do something: company type not "cli" and label
	 * not empty.
	 */
	private void lblAziendaMouseEntered(MouseEvent evt) {
		if (!Main.sysUtente.getTipoAzienda().equals("cli") && !lblAzienda.getText().isEmpty()) {

			Main.frmMenu.tab_main.setCursor(new Cursor(Cursor.HAND_CURSOR));
			Main.frmMenu.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
	}

	private void lblAziendaMouseExited(MouseEvent evt) {
		if (!lblAzienda.getText().isEmpty()) {

			Main.frmMenu.tab_main.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			Main.frmMenu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private void lblUtenteMouseEntered(MouseEvent evt) {
		if (!lblUtente.getText().isEmpty()) {

			Main.frmMenu.tab_main.setCursor(new Cursor(Cursor.HAND_CURSOR));
			Main.frmMenu.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
	}

	private void lblUtenteMouseExited(MouseEvent evt) {
		if (!lblUtente.getText().isEmpty()) {

			Main.frmMenu.tab_main.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			Main.frmMenu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Opens a fixed web address through cybFile.execFile when the logo label is clicked.
	 */
	private void lblCyberMouseClicked(MouseEvent evt) {
		cybFile.execFile("http://www.vendor.example");
	}
	
	public cybPanel cybPanel;

	public JLayeredPane jLayeredPane1;

	public JPanel jPanel1;
	public JSeparator jSeparator1;

	/**
	 * Reached by this class's own handlers as Main.frmMenu.tab_main; the code keeps the Menu tab
	 * at index 0.
	 */
	public ClosableTabbedPane tab_main;
	public cybPanel cybPanel_1;
	public cybPanel cybPanel_2;
	public JPanel panel;
	public JLabel jLabel1;
	public JComboBox cmbLoginDatabase;
	public JLabel lblLoginDatabase;
	public JTextField txtLoginUsername;
	public JPasswordField pwdLoginPassword;
	public JLabel lblLoginUsername;
	public JLabel lblLoginPassword;
	public JButton btnLoginAccedi;
	/**
	 * Its visibility doubles as the logged-out flag read by horizMenuListener and both tree
	 * handlers.
	 */
	public JInternalFrame frmLogin;
	public JLabel lblStatus;
	public JLabel lblAzienda;
	public JLabel lblUtente;
	/**
	 * Emptied by logOut and refilled by initMenu, so it is empty while the login form is shown.
	 */
	public JToolBar toolbarMenu;
	public JLabel lblCyber;
	public JLabel lblVersion;
	/**
	 * Second-level tree, rebuilt by horizMenuClicked.
	 */
	public JTree treeSecondMenu;
	/**
	 * Third-level tree, rebuilt by treeSecondMenuMousePressed.
	 */
	public JTree treeThirdMenu;
	public JScrollPane jScrollPane1;
	public JScrollPane jScrollPane2;
}
