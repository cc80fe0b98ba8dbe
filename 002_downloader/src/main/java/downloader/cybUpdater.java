/*
 * Shows a small Swing window that runs a download, and optionally an unzip, in background threads
 * and tracks both on one progress bar. start() launches the download thread and a 100 ms Swing
 * timer, and each tick in actionPerformed reads the progress of the running thread. When the
 * download ends, the unzip thread starts on the same timer; with unzipping on, the download fills
 * the first half of the bar and the unzip the second. Registered listeners hear when the unzip
 * phase begins and when the whole update ends.
 */
package downloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.Timer;
import javax.swing.event.EventListenerList;

public class cybUpdater extends JFrame implements Serializable,ActionListener {
    private static final long serialVersionUID = 1L;
    /**
     * Decides whether a finished download is extracted. It is set by the constructors or
     * setUnzipFile, and the timer reads it on every tick.
     */
    protected boolean _unzipFile = false;
    private cybThreadedRetrieveFile _downer;
    private cybThreadedUnzipFile _unzipper;
    private String _fileURL = "";
    private String _fileDownloaded = "";
    private String _unzipPath = "";
    /**
     * This is the visibility that start() applies to the frame; it stays true unless setShowMe
     * changes it.
     */
    private boolean _showMe = true;
    /**
     * The URL and file path must be set first, because the thread receives them when it is
     * constructed. The timer delivers its ticks to actionPerformed on the event thread.
     */
    public void start()
    {
        _downer = new cybThreadedRetrieveFile(_fileURL,_fileDownloaded);
        _downer.start();
        Timer tempo = new Timer(100,this);
        tempo.start();
        this.setVisible(_showMe);
    }
    public final void setShowMe(boolean v)
    {
        _showMe = v;
    }
    public cybUpdater(String URL, String Path)
    {
        initComponents();
        this.setBounds(0,0,500,150);

        _fileURL = URL;
        _fileDownloaded = Path;
    }
    public cybUpdater(String URL, String Path, boolean UnzipFile)
    {
        this(URL,Path);

        setUnzipFile(UnzipFile);
        // An empty unzip path makes the entry names resolve against the current directory.
        setUnzipPath("");
    }
    public cybUpdater(String URL, String Path, String UnzipPath)
    {
        this(URL,Path);

        setUnzipFile(true);
        setUnzipPath(UnzipPath);
    }
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source instanceof Timer)
        {
                Timer tempo = (Timer)source;
                if (_downer != null)
                {
                    // While downloading, the bar shows the download percentage, halved when an
                    // unzip phase follows; for example, 60% shows 30.
                    if (_downer.isAlive())
                    {
                        if (_unzipFile)
                        {
                            barProg.setValue(_downer.getProgress()/2);
                        }
                        else
                        {
                            barProg.setValue(_downer.getProgress());
                        }
                    }
                    else if (_downer.isFailed())
                    {
                        // A failed download is neither unzipped nor reported as finished.
                        tempo.stop();
                        _downer = null;
                        lblStatus.setText("<html><font face=\"Dejavu Serif\" size=\"3\"><center>Recupero dei file del programma non riuscito.</center></font></html>");
                    }
                    else
                    {
                        // The download is done, so the timer is stopped and _downer cleared, which
                        // makes later ticks skip this block. With unzipping, the unzip thread
                        // starts, the phase event fires and the same timer resumes; otherwise the
                        // finish event fires and the window hides.
                        tempo.stop();
                        _downer = null;
                        if (_unzipFile)
                        {
                            _unzipper = new cybThreadedUnzipFile(_fileDownloaded,_unzipPath);
                            _unzipper.start();
                            firePhaseUpdated(new cybUpdaterEvent(this));
                            tempo.start();
                        }
                        else
                        {
                            fireUpdateFinished(new cybUpdaterEvent(this));
                            this.setVisible(false);
                        }
                    }
                }
                // This block runs in the same tick the unzip starts and in every later tick; for
                // example, unzip at 40% shows 50+20=70. Once that thread has ended for any reason,
                // the timer stops, the finish event fires and the window hides.
                if (_unzipper != null && _unzipFile)
                {
                    if (_unzipper.isAlive())
                    {
                        barProg.setValue(50 + (_unzipper.getProgress()/2));
                    }
                    else
                    {
                        tempo.stop();
                        fireUpdateFinished(new cybUpdaterEvent(this));
                        this.setVisible(false);
                    }
                }
            }
    }
    public void addUpdaterEventListener(cybUpdaterEventListener listener)
    {
        listenerList.add(cybUpdaterEventListener.class,listener);
    }
    public void removeUpdaterEventListener(cybUpdaterEventListener listener)
    {
        listenerList.remove(cybUpdaterEventListener.class,listener);
    }
    private void fireUpdateFinished(cybUpdaterEvent evt)
    {
        // EventListenerList keeps pairs of listener class and listener in one array. The loop
        // therefore steps by two and calls only the entries registered as cybUpdaterEventListener,
        // in array order.
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i = i+2)
        {
            if (listeners[i] == cybUpdaterEventListener.class)
            {
                ((cybUpdaterEventListener)listeners[i+1]).cybUpdaterEventUpdateFinished(evt);
            }
        }
    }
    private void firePhaseUpdated(cybUpdaterEvent evt)
    {
        // This uses the same pair walk as fireUpdateFinished, but calls the phase callback.
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i = i+2)
        {
            if (listeners[i] == cybUpdaterEventListener.class)
            {
                ((cybUpdaterEventListener)listeners[i+1]).cybUpdaterEventPhaseUpdated(evt);
            }
        }
    }
    public final void setUnzipFile(boolean v)
    {
        _unzipFile = v;
    }
    public final boolean isUnzipFile()
    {
        return _unzipFile;
    }
    public final void setFileURL(String URL)
    {
        _fileURL = URL;
    }
    public final String getFileURL()
    {
        return _fileURL;
    }
    public final void setFilePath(String Path)
    {
        _fileDownloaded = Path;
    }
    public final String getFilePath()
    {
        return _fileDownloaded;
    }
    public final void setUnzipPath(String Path)
    {
        _unzipPath = Path;
    }
    private void initComponents()
    {
        barProg = new JProgressBar();
        lblStatus = new JLabel();

        // Closing the window ends the whole JVM, even in the middle of a download or extraction.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        barProg.setValue(0);
        barProg.setStringPainted(true);

        lblStatus.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblStatus.setText("<html><font face=\"Dejavu Serif\" size=\"3\"><center>Recupero dei file del programma in corso...<br />Attendere prego...</center></font></html>");
        lblStatus.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The label and bar share the full width between the container gaps. Vertically, the bar
        // is 25 pixels tall and sits below the label.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblStatus, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE)
                    .addComponent(barProg, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(barProg, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(83, Short.MAX_VALUE))
        );
    }

    private JProgressBar barProg;
    private JLabel lblStatus;

    /**
     * Holds the cybUpdaterEventListener registrations used by the add, remove and fire methods.
     */
    protected EventListenerList listenerList = new EventListenerList();
    public final String getUnzipPath()
    {
        return _unzipPath;
    }
}
