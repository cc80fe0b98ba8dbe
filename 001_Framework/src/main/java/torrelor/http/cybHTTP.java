/*
 * Client helpers for an HTTP server: ServerFile saves a URL's body to a local file, ServerCall
 * sends a parameter string and parses the XML reply, and OpenWebPage hands a URL to the desktop's
 * browser launcher. ServerCall records the last server error in the static ERROR_CODE and
 * ERROR_MESSAGE fields, which every caller shares, and reports problems both with Swing dialogs
 * and with exceptions.
 */
package torrelor.http;

import torrelor.string.cybStr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class cybHTTP {
	/**
	 * Reset on each parsed reply from ServerCall and filled from an error element of its
	 * system_messages; ERROR_CODE stays 0 when the reply carried no error.
	 */
	public static String ERROR_MESSAGE = "";
	public static int ERROR_CODE = 0;
	
	public static boolean ServerFile (String path, String serverUrl) throws MalformedURLException, IOException 
	{
		URL url = new URL (serverUrl);
		URLConnection connection = url.openConnection();
		connection.setDoInput(true);
		connection.setDoOutput(false);
		File f = new File(path);
		// The old file is deleted before getInputStream connects, so a failing request leaves no
		// file at path.
		f.delete();
		InputStream in = connection.getInputStream();
		try {
			OutputStream fileout = new FileOutputStream(path);
			try {
				byte[] buf = new byte[1024];
				int len;
				// Copies in 1 KB chunks until read returns -1; the finally blocks close both
				// streams even when a write fails.
				while ((len = in.read(buf)) > 0){
					fileout.write(buf, 0, len);
				}
			} finally {
				fileout.close();
			}
		} finally {
			in.close();
		}
		return true;
	}
	
	public static Document ServerCall(String call, String param, boolean errorHandled) throws Exception
	{
            // Conessione server
            try {
                    URL url = new URL(call);
                    URLConnection connection = url.openConnection();
                    connection.setDoInput(true);
                    // Output is enabled so the param string is sent as the request body, encoded
                    // in ISO-8859-15 like the reply.
                    connection.setDoOutput(true);
                    // Invio parametri
                    OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(),"ISO-8859-15");
                    out.write(param);
                    out.close();
                    // Lettura risultato
                    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(),"ISO-8859-15"));
                    String decodedString;
                    StringBuilder str = new StringBuilder();
                    while ((decodedString = in.readLine()) != null) {
                            // Lines are rejoined with "\n" so the XML text reaches the parser with
                            // its line breaks.
                            str.append(decodedString+"\n");
                    }
                    String message = str.toString();
                    // Creo il documento per il parser        
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    // Disabilita le entita' esterne
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                    // The builder is created only after external entities and external DTD loading
                    // are switched off, so parsing the reply does not fetch resources it names.
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document OutDoc = builder.parse( new InputSource( new StringReader( message ) ) );
                    in.close();
                    // Cleared here so the fields describe only this reply.
                    ERROR_CODE = 0;
                    ERROR_MESSAGE = "";
                    // Se non ho un result
                    if (OutDoc.getElementsByTagName("result").getLength() == 0) 
                    {    
                        // A reply without any result element always ends in an exception; only a
                        // reply that has one is returned.
                        Node SysMsg = OutDoc.getElementsByTagName("system_messages").item(0);
                        if (SysMsg.hasChildNodes()) 
                        {
                            message = "";
                            for (Integer i = 0; i < SysMsg.getChildNodes().getLength(); i++) 
                            {
                                // Text nodes between the messages are skipped; an error element
                                // supplies the numeric code and message, and every element's text
                                // is joined into the exception message, with BR tags turned into
                                // newlines by cybStr.BRToNL.
                                if (SysMsg.getChildNodes().item(i).getNodeType() != Node.ELEMENT_NODE) continue;
                                Element temp = (Element)SysMsg.getChildNodes().item(i);
                                if (temp.getNodeName().equals("error")) 
                                {
                                    ERROR_CODE = Integer.parseInt(temp.getElementsByTagName("code").item(0).getTextContent());
                                    ERROR_MESSAGE = temp.getElementsByTagName("message").item(0).getTextContent();
                                }
                                message = message.concat(cybStr.BRToNL(temp.getTextContent())).concat("\n");
                            }
                            // errorHandled suppresses the dialog only when an error code was
                            // found; messages without one are always shown before the exception is
                            // thrown.
                            if (ERROR_CODE != 0) { if (!errorHandled) JOptionPane.showMessageDialog(null, cybStr.BRToNL("Errore ".concat(String.valueOf(ERROR_CODE)).concat(" : ").concat(ERROR_MESSAGE)), "Errore", JOptionPane.ERROR_MESSAGE); }					
                            else JOptionPane.showMessageDialog(null, cybStr.BRToNL(message), "Errore", JOptionPane.ERROR_MESSAGE);
                            throw new Exception(cybStr.BRToNL(message));
                        } 
                        else 
                        {                     
                            // A system_messages element with no children is reported through its
                            // own text.
                            JOptionPane.showMessageDialog(null, cybStr.BRToNL(SysMsg.getTextContent()), "Errore", JOptionPane.ERROR_MESSAGE);
                            throw new Exception(cybStr.BRToNL(SysMsg.getTextContent()));
                        }
                    } 
                    else            //Se ho un result 
                    {
                        return OutDoc;
                    }
            } catch (IOException ex) {
                // A FileNotFoundException, such as a missing server path, shows a dialog and the
                // method falls through to return null; any other I/O failure shows a dialog and is
                // rethrown as a plain Exception with the original text.
                if(ex.getClass().getCanonicalName().equals("java.io.FileNotFoundException")) JOptionPane.showMessageDialog(null, 
                        "Percorso non trovato: " + ex.getLocalizedMessage(), "Errore I/O", JOptionPane.ERROR_MESSAGE);
                else
                {
                    JOptionPane.showMessageDialog(null, ex.getLocalizedMessage(), "Errore I/O", JOptionPane.ERROR_MESSAGE);
                    throw new Exception(ex.toString());
                }
            }
            return null;
	}
        
        public static void OpenWebPage(String url) {
            String os = System.getProperty("os.name").toLowerCase();
            Runtime rt = Runtime.getRuntime();
            try {
                    // The launcher command depends on os.name; an unrecognised system returns
                    // without opening anything, and every failure is swallowed.
                    if (os.indexOf( "win" ) >= 0) rt.exec( "rundll32 url.dll,FileProtocolHandler " + url);         
                    else 
                        if (os.indexOf( "mac" ) >= 0) rt.exec( "open " + url);                         
                        else 
                            if (os.indexOf( "nix") >=0 || os.indexOf( "nux") >=0) {               
                                //Prova in ordine xdg-open, kde-open, gnome-open
                                try {
                                    // The next launcher is tried only when exec itself throws, as
                                    // when the command cannot be started; a launcher that starts
                                    // but then fails is not detected.
                                    rt.exec( "xdg-open " + url); }
                                catch (Exception e) {
                                    try {
                                        rt.exec( "kde-open " + url);}
                                    catch (Exception ee) {
                                        rt.exec( "gnome-open " + url); }
                                }
                            }	else return;
            }
            catch (Exception e) {}
        }

}
