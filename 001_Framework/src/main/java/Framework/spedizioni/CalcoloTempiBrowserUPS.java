/*
 * Opens the carrier's Italian transit-time calculator page with cybFile.execFile as soon as the
 * class is constructed.
 */
package Framework.spedizioni;

import torrelor.disk.cybFile;

public class CalcoloTempiBrowserUPS {

    public CalcoloTempiBrowserUPS() {
        cybFile.execFile("https://wwwapps.ups.com/ctc/request?loc=it_IT");
    }
}
