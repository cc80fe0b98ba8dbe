package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** P16: sped_tempiUPS (CalcoloTempiBrowserUPS): the UPS time-in-transit page handed to the desktop's opener (nothing fetched). */
public class P16_CalcoloTempiBrowserUPSTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @Test
    void apre() throws Exception {
        assertEquals("https://wwwapps.ups.com/ctc/request?loc=it_IT", P13_CondizioniBrowserTest.aperto("sped_tempiUPS"));
    }
}
