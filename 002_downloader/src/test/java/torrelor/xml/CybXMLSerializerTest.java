/*
 * Writes a Config to a temporary config.xml through cybXMLSerializer, reads it back, and also
 * reads the app folder's config.xml, checking the base URL each one yields.
 */
package torrelor.xml;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import lanmeRix.Config;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** resources/config.xml is written and read by both the client and the downloader through cybXMLSerializer. */
public class CybXMLSerializerTest {

    @Test
    void configRoundTrip(@TempDir Path dir) throws Exception {
        Config c = new Config();
        c.setServer_Host("localhost");
        c.setServer_Port(8181);
        c.setServer_Dir("spedizioni");
        c.setPrinter("PDF");
        String f = dir.resolve("config.xml").toString();
        cybXMLSerializer.write(c, f);

        Config r = new Config();
        // The decoded object is copied into a fresh Config through LoadFromOld, so the assertions
        // check what that copy carries over.
        r.LoadFromOld((Config) cybXMLSerializer.read(f));
        // Host, port and dir are expected to combine into one URL with a trailing slash.
        assertEquals("http://localhost:8181/spedizioni/", r.getServer_BaseUrl());
        assertEquals("PDF", r.getPrinter());
        assertArrayEquals(c.getDatabases(), r.getDatabases());
    }

    @Test
    void appFolderConfigPointsAtThisMachine() throws Exception {
        // The relative path resolves only when the working folder sits beside 003_Launch.
        Config r = (Config) cybXMLSerializer.read("../003_Launch/src/app/resources/config.xml");
        assertEquals("http://127.0.0.1:8080/", r.getServer_BaseUrl());
    }
}
