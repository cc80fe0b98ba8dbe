package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** P15: sped_tempi (CalcoloTempiBrowser): the FedEx rate and transit-time page handed to the desktop's opener (nothing fetched). */
public class P15_CalcoloTempiBrowserTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @Test
    void apre() throws Exception {
        assertEquals("http://www.fedex.com/ratefinder/home?cc=IT&language=it&locId=express",
                P13_CondizioniBrowserTest.aperto("sped_tempi"));
    }
}
