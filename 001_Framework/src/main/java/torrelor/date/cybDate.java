/*
 * Static helpers that convert Italian dd/MM/yy(yy) or SQL yyyy-MM-dd strings to plain Calendar
 * objects and back, and read single fields. STRtoCAL chooses the parser by whether the text holds
 * "/" or "-".
 */
package torrelor.date;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class cybDate {

	public static Calendar STRtoCAL (String datastr) throws IllegalArgumentException {
		if (datastr.contains("/")) return ITAtoCAL(datastr); //ITA
		else
		if (datastr.contains("-")) return SQLtoCAL(datastr); //SQL
		else throw new IllegalArgumentException(datastr.concat(" non e' una data in un formato riconosciuto"));
	}
	
	public static Calendar ITAtoCAL (String datastr) throws IllegalArgumentException {
		if (!datastr.contains("/") || datastr.length()<8 || datastr.charAt(2)!='/' || datastr.charAt(5)!='/')
			throw new IllegalArgumentException(datastr.concat(" non e' una data italiana valida"));
		int giorno = Integer.parseInt(datastr.substring(0, 2));
		int mese = Integer.parseInt(datastr.substring(3, 5)) ;
		// Two-digit years become 20yy, and longer input takes four year digits from index 6.
		// Non-numeric parts throw NumberFormatException, itself an IllegalArgumentException.
		int anno = 2000 + Integer.parseInt(datastr.substring(6, 8));
		if (datastr.length()>8) anno = Integer.parseInt(datastr.substring(6, 10));
		return new GregorianCalendar(anno,mese-1,giorno);
	}
	
	public static Calendar SQLtoCAL (String datastr) throws IllegalArgumentException {
		if (!datastr.contains("-") || datastr.length()!=10 || datastr.charAt(4)!='-' || datastr.charAt(7)!='-')
			throw new IllegalArgumentException(datastr.concat(" non e' una data SQL valida"));
		int giorno = Integer.parseInt(datastr.substring(8, 10));
		int mese = Integer.parseInt(datastr.substring(5, 7));
		int anno = Integer.parseInt(datastr.substring(0, 4)) ;
		// The new calendar uses the default zone and locale, with the time at midnight.
		return new GregorianCalendar(anno,mese-1,giorno);
	}
	
	
	public static String CALtoITA (Calendar data)
	{
		return String.format("%02d/%02d/%04d", data.get(Calendar.DAY_OF_MONTH), data.get(Calendar.MONTH)+1, data.get(Calendar.YEAR));
	}
	
	public static String CALtoSQL (Calendar data)
	{
		return String.format("%04d-%02d-%02d", data.get(Calendar.YEAR), data.get(Calendar.MONTH)+1, data.get(Calendar.DAY_OF_MONTH));
	}
	
	public static int Giorno (Calendar data)
	{
		return data.get(Calendar.DAY_OF_MONTH);
	}
	
	public static int Mese (Calendar data)
	{
		// Returns the zero-based Calendar month, so March is 2, unlike the one-based month printed
		// by CALtoITA and CALtoSQL.
		return data.get(Calendar.MONTH);
	}
	
	public static int Anno (Calendar data)
	{
		return data.get(Calendar.YEAR);
	}
	
}
