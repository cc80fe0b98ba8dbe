package torrelor.xml;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes a bean (the lanmeRix.Config of resources/config.xml) as java.beans XML.
 * The downloader and the client share the file, so it lives here, in 002_downloader.
 */
public class cybXMLSerializer {

    public static void write(Object obj, String path) throws IOException
    {
        XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(path)));
        try
        {
            encoder.writeObject(obj);
        }
        finally
        {
            encoder.close();
        }
    }

    public static Object read(String path) throws IOException
    {
        XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(path)));
        try
        {
            return decoder.readObject();
        }
        finally
        {
            decoder.close();
        }
    }
}
