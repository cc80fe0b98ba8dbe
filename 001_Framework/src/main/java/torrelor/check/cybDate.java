/*
 * Parses dd/MM/yyyy strings by fixed character positions. Ita2Cal builds a Calendar without
 * checks, while CheckDate returns null for a real date and an error message otherwise.
 */
package torrelor.check;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class cybDate {
	public static Calendar Ita2Cal(String data) 
	{
		// Starts from the current moment, so the time of day is kept. Out-of-range fields are
		// normalized, so 31 February becomes a day in early March.
		Calendar cal = new GregorianCalendar();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		int giorno = Integer.valueOf(data.substring(0,2));
		int mese = Integer.valueOf(data.substring(3,5)) - 1;
		int anno = Integer.valueOf(data.substring(6,10));
        cal.set(Calendar.YEAR, anno);
        cal.set(Calendar.MONTH, mese);
        cal.set(Calendar.DATE, giorno);		
		return cal;
	}

	public static String CheckDate(String data) 
	{
		Calendar cal = new GregorianCalendar();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		int giorno, mese, anno;
		try {
			giorno = Integer.valueOf(data.substring(0,2));
			mese = Integer.valueOf(data.substring(3,5)) - 1;
			anno = Integer.valueOf(data.substring(6,10));
		} catch (NumberFormatException e) {
			return "Data non valida";
		} catch (IndexOutOfBoundsException e) {
			return "Data non valida";
		}
        cal.set(Calendar.YEAR, anno);
        cal.set(Calendar.MONTH, mese);
        cal.set(Calendar.DATE, giorno);		
		
        // The lenient calendar normalizes impossible dates, so any field that reads back
        // differently, as with 31 February, marks the input invalid.
        if(	cal.get(Calendar.YEAR) == anno &&
        	cal.get(Calendar.MONTH) == mese &&
        	cal.get(Calendar.DATE) == giorno ) {
        	return null;
        } else {
        	return "Data non valida";
        }
	}
}
