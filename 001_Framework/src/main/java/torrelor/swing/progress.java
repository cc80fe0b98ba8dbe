package torrelor.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Finestra non modale con una barra che avanza mentre il chiamante aspetta il server.
 * Uso: start() la mostra e avvia timer; il chiamante, col suo timer, controlla timer.isRunning().
 * Arrivata la risposta il chiamante mette finish a 1: al tick successivo la barra si ferma,
 * status torna 0 e la finestra si chiude. Se il chiamante mette in testo un errore la barra si
 * ferma con status 2. Mentre gira status vale 1, quindi chi aspetta status == 0 non procede.
 */
public class progress extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	/** Avanzamento della barra; fermo quando il lavoro e' finito **/
	public Timer timer;
	/** 0 finito bene, 1 in corso, 2 finito con errore **/
	public int status = 0;
	/** Messo a 1 dal chiamante quando il lavoro e' finito **/
	public int finish = 0;
	/** Testo d'errore messo dal chiamante; non vuoto ferma la barra **/
	public String testo = "";
	private JProgressBar bar;
	private int min;
	private int max;
	private int passo;

	/**
	 * @param owner finestra proprietaria
	 * @param title titolo
	 * @param min valore iniziale della barra
	 * @param max valore finale della barra
	 * @param n avanzamento a ogni tick (100 ms); arrivata a max la barra ricomincia
	 */
	public progress(Frame owner, String title, int min, int max, int n) {
		super(owner, title, false);
		this.min = min;
		this.max = max;
		this.passo = n;
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		bar = new JProgressBar(min, max);
		bar.setPreferredSize(new Dimension(300, 20));
		JPanel pan = new JPanel(new BorderLayout());
		pan.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pan.add(bar, BorderLayout.CENTER);
		getContentPane().add(pan);
		pack();
		timer = new Timer(100, this);
	}

	public void start() {
		finish = 0;
		testo = "";
		status = 1;
		bar.setValue(min);
		setLocationRelativeTo(getOwner());
		setVisible(true);
		timer.start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (finish == 1) {
			bar.setValue(max);
			timer.stop();
			status = 0;
			setVisible(false);
		} else if (testo != null && !testo.isEmpty()) {
			timer.stop();
			status = 2;
			setVisible(false);
		} else {
			int v = bar.getValue() + passo;
			bar.setValue(v > max ? min : v);
		}
	}
}
