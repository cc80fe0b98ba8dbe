package torrelor.audio;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

/**
 * getProgress and Stop use audioPlayer, which is assigned only inside run().
 */
public class AudioBgPlayer extends Thread {

	private InputStream audioStream;
	private Player audioPlayer;
	private boolean stopRequested;

	/**
	 * Costruttore che riceve in input il path di un file mp3 nel filesystem.
	 * 
	 * @param f
	 */
	public AudioBgPlayer(String f) {
		// If the file cannot be opened, only the message is printed and audioStream stays null.
		try {
			File aFile = new File(f);
			audioStream = new FileInputStream(aFile);
		} catch(Exception e) {
			System.err.println(e.getMessage());
		}		
	}

	public AudioBgPlayer(InputStream s) {
		this.audioStream = s;
	}	

	@Override
	public void run() {
		try {
			synchronized (this) {
				audioPlayer = new Player(audioStream);
				if (stopRequested) {
					audioPlayer.close();
				}
			}
			// play() returns once the stream ends or the player is closed.
			audioPlayer.play();
		} catch (JavaLayerException ex) {
			System.err.println(ex.getMessage());
		} 		
	}

	/**
	 * Funzione che ritorna la posizione della riproduzione del flusso audio.
	 * 
	 * @return
	 */
	synchronized public int getProgress() {
		if (audioPlayer == null) {
			return 0;
		}
		return audioPlayer.getPosition();
	}
	
	synchronized public void Stop() {
		stopRequested = true;
		if (audioPlayer != null) {
			audioPlayer.close();
		}
	}	
	
}
