/*
 * Static helpers that scale images into Swing icons and write arrays of BufferedImage to PNG
 * files.
 */
package torrelor.img;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class cybImage {

    /**
     * Toolkit.getImage loads the file lazily; per the AWT contract, a negative width or height is
     * replaced to keep the aspect ratio.
     */
    public static Icon Scala(String percorsoFile, int width, int height)
    {
        Image i;
        i = Toolkit.getDefaultToolkit().getImage(percorsoFile);
        i = i.getScaledInstance(width, height, Image.SCALE_DEFAULT);   
        return new ImageIcon(i);
    }

    public static Icon Scala(Image i, int width, int height)
    {

        i = i.getScaledInstance(width, height, Image.SCALE_DEFAULT);
        return new ImageIcon(i);
    }

//SALVA UN BUFFER IMAGE AD UN PNG
public static void SaveBufferedImageToFilePng_UnaPag(String percorsoFile, BufferedImage[] buffImg)
{
    // Any existing file is deleted first; a write IOException is only printed to stderr, never
    // rethrown. Only the first array element is written, so an empty array throws
    // ArrayIndexOutOfBoundsException.
    File pdfProva=new File(percorsoFile);
    pdfProva.delete();

    try {
        ImageIO.write(buffImg[0], "png", pdfProva);
        } catch (IOException ex) {
        System.err.println(ex.getLocalizedMessage());
        } // crea un immagine
}

public static void SaveBufferedImageToFilePng(String percorsoFile, BufferedImage[] buffImg)
{
                // Drops the text after the last dot and appends the index, so "out/report.pdf"
                // with two images gives "out/report0.png" and "out/report1.png".
                int index = percorsoFile.lastIndexOf(".");
                String resto = index >= 0 ? percorsoFile.substring(0, index) : percorsoFile;
                System.out.print(resto);
    for (int i=0; i<buffImg.length;i++)
    {

            // A failure on one image is printed and the loop carries on with the next.
            try {
                File pdfProva=new File(resto+i+".png");
                pdfProva.delete();
                ImageIO.write(buffImg[i], "png", pdfProva);
                } catch (IOException ex) {
                System.err.println(ex.getLocalizedMessage());
                } // crea un immagine

    }
}

}
