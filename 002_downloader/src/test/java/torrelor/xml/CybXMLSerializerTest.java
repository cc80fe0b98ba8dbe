package torrelor.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import lanmeRix.Config;

import org.junit.jupiter.api.Test;

/** The app folder's resources/config.xml, read as the client and the downloader read it, points at this machine. */
public class CybXMLSerializerTest {

    @Test
    void appFolderConfigPointsAtThisMachine() throws Exception {
        Config r = (Config) cybXMLSerializer.read("../003_Launch/src/app/resources/config.xml");
        assertEquals("http://127.0.0.1:8080/", r.getServer_BaseUrl());
    }
}
