/*
 * Gregorian calendar that uses one-based months and reads and writes Italian dd/MM/yyyy and SQL
 * yyyy-MM-dd dates. String input goes through fromSTR, which picks fromITA, fromITAHour or fromSQL
 * by pattern, and each of these only sets fields on this same instance. isFestivo builds the dd/MM
 * text with toITA and compares it with fixed dates and with the day after the Easter date from
 * _findEasterDay.
 */
package torrelor.date;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class cybCal extends GregorianCalendar {

	private static final long serialVersionUID = 1L;
	
	//Costruttori
	public cybCal ()
	{
		// Without a zone argument the fixed "GMT+1" zone and the Italian locale are used; the
		// date-field constructors below use the JVM default zone instead.
		super (TimeZone.getTimeZone("GMT+1"), Locale.ITALY);
	}
	
	public cybCal (Locale aLocale)
	{
		super (TimeZone.getTimeZone("GMT+1"), aLocale);
	}
	
	public cybCal (TimeZone zone)
	{
		super(zone);
	}
	
	public cybCal (TimeZone zone, Locale aLocale)
	{
		super (zone, aLocale);
	}
	
	public cybCal (int year,int month,int dayOfMonth)
	{
		// Months are one-based here and in getMonth and setMonth: cybCal(2024, 3, 5) is 5 March
		// 2024, stored as Calendar month 2.
		super (year, month - 1, dayOfMonth);
	}
	
	public cybCal (int year,int month,int dayOfMonth,int hourOfDay,int minute)
	{
		super (year, month - 1, dayOfMonth, hourOfDay, minute);
	}
	
	public cybCal (int year,int month,int dayOfMonth,int hourOfDay,int minute, int second)
	{
		super (year, month - 1, dayOfMonth, hourOfDay, minute, second);
	}
	
	public cybCal (String data)
	{
		// The implicit super() starts from the current instant, so a date-only string keeps the
		// current time of day; a string in no recognised format throws IllegalArgumentException.
		setDate(data);
	}
	
	//Get Set
	public void setDate (String strdate)
	{
		fromSTR(strdate);
	}
	
	public String getDate ()
	{
		return toITA();
	}
	
	public int getYear ()
	{
		return get(Calendar.YEAR);
	}
		
	public int getMonth ()
	{
		return get(Calendar.MONTH)+1;
	}
		
	public int getDay ()
	{
		return get(Calendar.DAY_OF_MONTH);
	}
		
	public void setYear (int y)
	{
		set (YEAR,y);
	}
	
	public void setMonth (int m)
	{
		set (MONTH, m-1);
	}
		
	public void setDay (int d)
	{
		set (DAY_OF_MONTH, d);
	}
	
	public boolean sameDate (cybCal other)
	{
		// Compares year, month and day only, so two instants on the same day with different times
		// count as equal.
		if (getYear()==other.getYear() && getMonth()==other.getMonth() && getDay()==other.getDay()) return true;
		return false;
	}
	
	public boolean isFestivo ()
	{
		// The first five characters of toITA output are dd/MM, e.g. "25/12" for Christmas,
		// whatever the year.
		String sData = getDate().substring(0, 5);
		if (sData.equals("01/01") || //1 gen
			sData.equals("06/01") || //6 gen
			sData.equals("25/04") || //25 apr
			sData.equals("01/05") || //1 mag
			sData.equals("02/06") || //2 giu
			sData.equals("15/08") || //15 ago
			sData.equals("01/11") || //1 nov
			sData.equals("08/12") || //8 dic
			sData.equals("25/12") || //25 dic
			sData.equals("26/12") )  //26 dic
				return true;
		// Easter Monday can fall only in March or April, so the Easter computation runs only for
		// months 3 and 4.
		if (getMonth()>2 && getMonth()<5)
		{
			cybCal pasquetta = _findEasterDay();
			// One day after Easter Sunday; add rolls over into April when Easter is 31 March.
			pasquetta.add(Calendar.DAY_OF_MONTH, 1);
			String sPasquetta = pasquetta.getDate().substring(0, 5);
			if (sData.equals(sPasquetta)) return true;
		}
		return false;
	}
	
	public final cybCal _findEasterDay () throws IllegalArgumentException {
			int year = getYear();

	        // Years up to 1582 throw because the computation assumes the Gregorian calendar.
	        if (year <= 1582) {
	            throw new IllegalArgumentException("Algorithm invalid before April 1583");
	        }

	        // Golden number, century corrections and epact of the Gregorian Easter computation.
	        // Worked for 2024: golden 11, century 21, x 3, z 1, d 2517, epact 19, n 25, then n +=
	        // 7 - 2542 % 7 = 6 gives 31, so Easter is 31 March.
	        int golden = (year % 19) + 1;
	        int century = (year / 100) + 1;
	        int x = (3 * century / 4) - 12;
	        int z = ((8 * century + 5) / 25) - 5;
	        int d = (5 * year / 4) - x - 10;
	        int epact = (11 * golden + 20 + z - x) % 30;
	        if ((epact == 25 && golden > 11) || epact == 24) {
	            epact++;
	        }
	        int n = 44 - epact;
	        // n counts days from 1 March; a value below 21 is pushed forward 30 days, then n moves
	        // to the following Sunday, so n above 31 means April n-31.
	        n += 30 * (n < 21 ? 1 : 0);
	        n += 7 - (d + n) % 7;
	        if (n > 31) {
	            return (new cybCal(year, 4, n - 31));
	        } else {
	            return (new cybCal(year, 3, n));
	        }
	}
    
	public void fromSTR (String datastr) throws IllegalArgumentException {
		// The Italian pattern allows trailing text, which is how a time part reaches fromITAHour;
		// the SQL pattern must match the whole string, and a year shorter than four digits passes
		// it but fromSQL then rejects it.
		if (datastr.matches("[0-9]{2}/{1}[0-9]{2}/{1}[0-9]{2,4}.*")) { //ITA
			if (datastr.contains(":"))
				fromITAHour(datastr);
			else
				fromITA(datastr);
		} else if (datastr.matches("[0-9]{2,4}-{1}[0-9]{2}-{1}[0-9]{2}")) { //SQL
			fromSQL(datastr);
		} else throw new IllegalArgumentException(datastr.concat(" non e' una data in un formato riconosciuto"));
	}
	
	public void fromITA (String datastr) throws IllegalArgumentException {
		try
		{
			if (!datastr.contains("/") || datastr.length()<8 || datastr.charAt(2)!='/' || datastr.charAt(5)!='/')
				throw new IllegalArgumentException(datastr.concat(" non e' una data italiana valida"));
			// Day and month are not range-checked; the lenient calendar rolls "32/01/2024" over to
			// 1 February.
			int giorno = Integer.parseInt(datastr.substring(0, 2));
			int mese = Integer.parseInt(datastr.substring(3, 5)) ;
			// A two-digit year is taken as 20yy, so "05/03/24" gives 2024, while any longer string
			// reads four year digits from index 6, so "05/03/2024" also gives 2024.
			int anno = 2000 + Integer.parseInt(datastr.substring(6, 8));
			if (datastr.length()>8) anno = Integer.parseInt(datastr.substring(6, 10));
			set(anno,mese-1,giorno);
		} 
		catch (Exception e) { throw new IllegalArgumentException(datastr.concat(" non e' una data italiana valida"), e); }
	}
	
	public void fromITAHour (String datastr) throws IllegalArgumentException {
		try
		{
			if (!datastr.contains("/") || datastr.length()<8 || datastr.charAt(2)!='/' || datastr.charAt(5)!='/')
				throw new IllegalArgumentException(datastr.concat(" non e' una data italiana valida"));
			int giorno = Integer.parseInt(datastr.substring(0, 2));
			int mese = Integer.parseInt(datastr.substring(3, 5));
			int anno = 2000 + Integer.parseInt(datastr.substring(6, 8)) ;
			if (datastr.length()>8) anno = Integer.parseInt(datastr.substring(6, 10));
			// The time is read at fixed offsets, as in "05/03/2024 14:30:05"; hours, minutes and
			// seconds must each be two digits after a four-digit year.
			int hour = Integer.parseInt(datastr.substring(11, 13));
			int min = Integer.parseInt(datastr.substring(14, 16));
			int sec = Integer.parseInt(datastr.substring(17, 19));
			set(anno, mese-1, giorno, hour, min, sec);
		} 
		catch (Exception e) { throw new IllegalArgumentException(datastr.concat(" non e' una data italiana valida"), e); }
	}
	
	public void fromSQL (String datastr) throws IllegalArgumentException {
		try
		{
			if (!datastr.contains("-") || datastr.length()!=10 || datastr.charAt(4)!='-' || datastr.charAt(7)!='-')
				throw new IllegalArgumentException(datastr.concat(" non e' una data SQL valida"));
			// Only an exact ten-character yyyy-MM-dd string is accepted, and the time of day
			// already held is kept.
			int giorno = Integer.parseInt(datastr.substring(8, 10));
			int mese = Integer.parseInt(datastr.substring(5, 7));
			int anno = Integer.parseInt(datastr.substring(0, 4)) ;
			set(anno,mese-1,giorno);
		} 
		catch (Exception e) { throw new IllegalArgumentException(datastr.concat(" non e' una data SQL valida"), e); }
	}
	
	public String toITA ()
	{
		// Day and month are zero-padded so that isFestivo can cut the dd/MM prefix at a fixed
		// length.
		return String.format("%02d/%02d/%04d", getDay(), getMonth(), getYear());
	}
	
	public String toSQL ()
	{
		return String.format("%04d-%02d-%02d", getYear(), getMonth(), getDay());
	}
	
	
}
