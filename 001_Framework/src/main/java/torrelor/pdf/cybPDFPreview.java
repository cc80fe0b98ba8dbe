/*
 * Frame that shows a PDF in an embedded cybPDFViewer and lets callers swap the document and toggle
 * zooming. The close button disposes the frame instead of hiding it or exiting, through a window
 * listener paired with DO_NOTHING_ON_CLOSE. The layout stretches the viewer horizontally and keeps
 * it at its preferred height, and pack sizes the fixed-size frame around it.
 */
package torrelor.pdf;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.JFrame;

public class cybPDFPreview extends JFrame {
    private cybPDFViewer viewer;

    public cybPDFPreview() {
        initComponents();        
    }
    public void setPDF(File f) throws IOException
    {
        // The current document is closed before the new one is opened, so the viewer holds only
        // one file.
        viewer.doClose();
        viewer.openFile(f);
    }

    public void setZoomable(boolean zoom)
    {
        // Writes go through useZoomTool, while isZoomable reads the page's useZoom field directly.
        viewer.page.useZoomTool(zoom);
    }

    public boolean isZoomable()
    {
        return viewer.page.useZoom;
    }

    private void initComponents() {
        viewer = new cybPDFViewer();

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Anteprima");
        setName("pdf_preview"); // NOI18N
        setResizable(false);
        // With DO_NOTHING_ON_CLOSE set, this listener is the only thing that reacts to the close
        // button.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the viewer grows from its default size with a preferred width of 807 and no
        // maximum; vertically it stays at its preferred size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(viewer, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 807, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(viewer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    private void formWindowClosing(WindowEvent evt) {
        dispose();
    }
}
