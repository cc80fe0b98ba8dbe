/*
 * Loads an image file and paints it at a translated position on a small white test canvas.
 * WolfCoderImage reads the file once in its constructor, and TestCanvas paints through the shared
 * static testImage, which must be assigned before the canvas first paints.
 */
package torrelor.swing;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class ImageTest extends JFrame{
  
  public static WolfCoderImage testImage;
  
  /**
   * An image that can be loaded and displayed on a Graphics2D object.
   */
  public static class WolfCoderImage{
    /**
     * Stays null when reading fails, and then both draw methods return without painting.
     */
    private BufferedImage bufferedImage;
    private File imageFile;
    private static ImageIO imageIO;
    private static AffineTransform transformer;
    
    public WolfCoderImage(String fileName){
      imageFile = new File(fileName);
      try{
        bufferedImage =
          ImageIO.read(imageFile);
      }catch(IOException e){
        // Read errors are printed rather than thrown, so construction completes even for a missing
        // file.
        System.out.println("Error loading " + fileName);
        System.out.println(e.toString());
      }
    }

    public void draw(Graphics2D g, double x, double y){
      if(bufferedImage == null) return;
      // The translation places the image's top-left corner at (x, y).
      g.drawRenderedImage(bufferedImage, AffineTransform.getTranslateInstance(x, y));
    }

    public void draw(Graphics g, double x, double y){
      if(bufferedImage == null) return;
      ((Graphics2D)g).drawRenderedImage(bufferedImage, AffineTransform.getTranslateInstance(x, y));
    }

  }
  
  public static class TestCanvas extends Canvas{
    public TestCanvas(){
      setSize(new Dimension(128,128));
      setBackground(Color.WHITE);
    }

    @Override
    public void paint(Graphics g){
      Graphics2D g2d = (Graphics2D)g;
      g2d.clearRect(0,0,getWidth(), getHeight());
      g2d.setColor(new Color(128, 128, 128));
      // With the 128x128 size set above, a 123-pixel frame at (2, 2) ends at 125, leaving a
      // 2-pixel margin on each side.
      g2d.drawRect(2, 2, 123, 123);
      testImage.draw(g2d, 0.0, 0.0);
    }
  }
}
