/*
 * Shows Swing dialogs with fixed Italian texts through JOptionPane, each text wrapped in an HTML
 * font tag so the dialogs share one look. The CFR methods ask a yes/no question and return the
 * JOptionPane result (YES_OPTION 0, NO_OPTION 1, or CLOSED_OPTION -1 when the window is closed).
 * The others show a message and return nothing, except MSGNEWVERSION, which returns the button
 * pressed. The Component argument positions the dialog; methods without it pass null, and each
 * call blocks until the dialog is closed.
 */
package torrelor.check;

import torrelor.string.cybStr;

import java.awt.Component;

import javax.swing.JOptionPane;

public class cybMessage {

	static public int CFRUNDO(Component obj) {
		return JOptionPane.showConfirmDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">Eventuali modifiche andranno perse. Continuare?</font></html>", "ATTENZIONE!",JOptionPane.YES_NO_OPTION);	
	}
	static public int CFRBASE(Component obj, String msg) {
		// The message is HTML, so newlines become <br />; JOptionPane splits a String message at
		// each newline into separate labels, which would leave the opening and closing tags in
		// different labels.
		return JOptionPane.showConfirmDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + msg.replace("\n", "<br />") + "</font></html>", "ATTENZIONE!",JOptionPane.YES_NO_OPTION);	
	}
	static public void EXIT(Component obj) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + "Chiudere le finestre aperte" + "</font></html>", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);
	}
	static public void UPDATE(Component obj, String msg) {
		// msg goes in unchanged: unlike CFRBASE and MSGBASE, its newlines are not turned into
		// break tags, so JOptionPane splits it at each newline.
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + msg + "</font></html>", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);
	}
	static public void EXITUPDATE(Component obj) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + "Chiudere le finestre aperte per effettuare l'aggiornamento" + "</font></html>", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);	
	}
	static public void LOCK(Component obj, String oggetto) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + oggetto + " in lavorazione da un'altro utente" + "</font></html>", "ATTENZIONE!",JOptionPane.INFORMATION_MESSAGE);
	}
	static public void LOCK_Paniccia(Component obj, String oggetto) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + oggetto + " diviso fra due monteore, impossibile modificarlo." + "</font></html>", "ATTENZIONE!",JOptionPane.INFORMATION_MESSAGE);
	}
	static public int CFRCOPY(Component obj, String oggetto) {
		return JOptionPane.showConfirmDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">Copiare " + oggetto + "?" + "</font></html>", "ATTENZIONE!",JOptionPane.YES_NO_OPTION);
	}
	static public int CFRDELETE(Component obj, String oggetto) {
		return JOptionPane.showConfirmDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">Eliminare " + oggetto + "?" + "</font></html>", "ATTENZIONE!",JOptionPane.YES_NO_OPTION);
	}
	static public int CFRKICK(Component obj) {
		return JOptionPane.showConfirmDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">Utente gia connesso, interrompere la sessione e iniziarne una nuova?" + "</font></html>", "ATTENZIONE!",JOptionPane.YES_NO_OPTION);	
	}
	static public int CFRINSERT(Component obj, String oggetto) {
		return JOptionPane.showConfirmDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">Nessun" + oggetto + " trovato. Effettuare un inserimento ora?" + "</font></html>", "ATTENZIONE!",JOptionPane.YES_NO_OPTION);	
	}
	static public int CFRADD(Component obj, String oggetto) {
		// oggetto appears twice, giving "X non trovato. Vuoi salvarlo come nuovo X?".
		return JOptionPane.showConfirmDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" +  oggetto +  " non trovato. Vuoi salvarlo come nuovo " + oggetto + "?" + "</font></html>", "ATTENZIONE!",JOptionPane.YES_NO_OPTION);	
	}
	static public int CFRNEWVERSION() {
		// Only the first line is HTML: JOptionPane splits the String at each newline, so the two
		// following lines become plain labels without the font tag.
		return JOptionPane.showConfirmDialog(null, "<html><font face=\"Dejavu Serif\" size=\"3\">Una nuova versione dell'applicazione è disponibile,</font></html>\n" + //
				"è necessario procedere all'aggiornamento per poter continuare?\n" + //
				"Eseguire l'aggiornamento ora?", "ATTENZIONE!",JOptionPane.YES_NO_OPTION);	
	}
	static public void MSGPRINTFAIL(Component obj) {
		// No title or message type is given, so JOptionPane uses its default title and information
		// icon.
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + "Impossibile connettersi alla stampante" + "</font></html>");	
	}

	static public void MSGSAVEOK(Component obj) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + "Salvataggio eseguito" + "</font></html>", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);	
	}
	static public void MSGSAVEFAIL(Component obj, String oggetto) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + "Salvataggio " + oggetto + " non riuscito" + "</font></html>", "ATTENZIONE!", JOptionPane.ERROR_MESSAGE);
	}
	static public void MSGSAVEUSED(Component obj, String oggetto) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" +  oggetto + " gia' utilizzato. Salvataggio non riuscito" + "</font></html>", "ATTENZIONE!", JOptionPane.WARNING_MESSAGE);
	}
	static public void MSGSAVEUSED(Component obj, String oggetto, String lettera) {
		// lettera completes the word after "utilizzat"; e.g. oggetto "X" with lettera "a" shows "X
		// gia' utilizzata. Salvataggio non riuscito".
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" +  oggetto + " gia' utilizzat" + lettera + ". Salvataggio non riuscito" + "</font></html>", "ATTENZIONE!", JOptionPane.WARNING_MESSAGE);
	}
	static public void MSGCONFIRMOK(Component obj, String oggetto) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" +  "Conferma " + oggetto + " eseguita" + "</font></html>", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);	
	}
	static public void MSGCONFIRMFAIL(Component obj, String oggetto) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" +  "Conferma " + oggetto + " non riuscita" + "</font></html>", "ATTENZIONE!", JOptionPane.ERROR_MESSAGE);
	}
	static public void MSGCONFIRMFAIL(Component obj, String oggetto, String errore) {
		// errore follows a break tag, so it shows on a second line after "Errore: ".
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" +  "Conferma " + oggetto + " non riuscita.<br />Errore: " + errore + "</font></html>", "ATTENZIONE!", JOptionPane.ERROR_MESSAGE);
	}	
	static public void MSGBASE(Component obj, String messaggio) {
		// Newlines become <br> so the whole text stays in one HTML label instead of being split by
		// JOptionPane. A null messaggio throws NullPointerException from replace.
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + messaggio.replace("\n", "<br>") + "</font></html>", "ATTENZIONE!", JOptionPane.WARNING_MESSAGE);
	}
	static public void MSGBASE(Component obj, String messaggio, int tipomess) {
		// tipomess is passed as the JOptionPane message type, such as ERROR_MESSAGE or
		// WARNING_MESSAGE, and picks the icon.
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + messaggio.replace("\n", "<br>") + "</font></html>", "ATTENZIONE!", tipomess);
	}
	static public void MSGBASEINF(Component obj, String messaggio) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + messaggio.replace("\n", "<br>") + "</font></html>", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);	
	}
	static public void MSGNORESULT(Component obj) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + "Nessun risultato trovato" + "</font></html>", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);	
	}
	static public void MSGNOINSERT(Component obj) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + "Nessuna elemento trovato" + "</font></html>", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);	
	}
	static public void MSGSEARCH(Component obj) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + "Affinare i criteri della ricerca" + "</font></html>", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);	
	}		

	static public void MSGNODELETE(Component obj, String oggetto) {
		// concat is called on oggetto, so a null oggetto throws NullPointerException instead of
		// showing "null".
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + oggetto.concat(" in uso. Impossibile eliminare") + "</font></html>", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);	
	}
	static public void MSGNOTIMPLEMENTED(Component obj) {				
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + "Non ancora implementato" + "</font></html>", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);	
	}
	static public void MSGNOTVALID(Component obj, String oggetto) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + oggetto + " non valido" + "</font></html>", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);	
	}
	static public int MSGNEWVERSION() {
		int opt;
		String msg;
		// Each line gets its own html wrapper because JOptionPane splits the string at the
		// newlines and renders each piece as a separate label; the center tag centres each one.
		msg = "<html><center><font face=\"Dejavu Serif\" size=\"3\">" + "Una nuova versione dell'applicazione è disponibile," + "</font></center></html>\n";
		msg = msg + "<html><center><font face=\"Dejavu Serif\" size=\"3\">" + "è necessario procedere all'aggiornamento per poter" + "</font></center></html>\n";
		msg = msg + "<html><center><font face=\"Dejavu Serif\" size=\"3\">" + "continuare" + "</font></center></html>";
		// DEFAULT_OPTION with no options array shows one OK button; the result is 0 for OK or
		// CLOSED_OPTION (-1) if the window is closed. Title and parent are both null.
		opt = JOptionPane.showOptionDialog(null, msg, null, JOptionPane.DEFAULT_OPTION, 
				JOptionPane.INFORMATION_MESSAGE, null, null, null);
				return opt;
	}
	static public void MSGNOCONNECT() {
		JOptionPane.showMessageDialog(null, "<html><font face=\"Dejavu Serif\" size=\"3\">Non è stato possibile collegarsi al server, contattare l'assistenza tecnica</font></html>");
	}

	static public void MSGMKLOGIN(Component obj) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + "E' necessario effettuare l'accesso" + "</font></html>", "ATTENZIONE!", JOptionPane.ERROR_MESSAGE);
	}
	static public void MSGINSERTUSER(Component obj) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + "Inserire un nome utente" + "</font></html>", "ATTENZIONE!", JOptionPane.ERROR_MESSAGE);
	}
	static public void MSGINSERTPSWD(Component obj) {
		JOptionPane.showMessageDialog(obj, "<html><font face=\"Dejavu Serif\" size=\"3\">" + "Inserire una password" + "</font></html>", "ATTENZIONE!", JOptionPane.ERROR_MESSAGE);
	}
	static public void MSGHTTPERROR(String code, String error) {
		// Unlike the other methods, no HTML font wrapper is added; "Errore <code> : <error>" is
		// passed through cybStr.BRToNL and shown with a null parent.
		JOptionPane.showMessageDialog(null, 
				cybStr.BRToNL("Errore ".concat(code).concat(" : ").concat(error)), 
				"ATTENZIONE!", JOptionPane.ERROR_MESSAGE);
	}
}
