/*
 * Opens the carrier's Italian rate-finder web page with cybFile.execFile as soon as the class is
 * constructed.
 */
package Framework.spedizioni;

import torrelor.disk.cybFile;

public class CalcoloTempiBrowser {

    public CalcoloTempiBrowser() {
        cybFile.execFile("http://www.fedex.com/ratefinder/home?cc=IT&language=it&locId=express");
    }
}
