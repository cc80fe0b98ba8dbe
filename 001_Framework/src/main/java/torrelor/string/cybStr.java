package torrelor.string;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * String helpers: numbers between the Italian display form ("1.234,50") and the form Java parses
 * ("1234.50"), digests and suffixes.
 */
public class cybStr {

    /**
     * Display text to text that Float.parseFloat reads: with a comma, the dots are thousands and
     * the comma is the decimal point. Text without a comma is returned as it is (it parses already);
     * the decimals are kept as written.
     */
    public static String evalNum(String s)
    {
        if (s == null) return "";
        String tmp = s.trim();
        if (tmp.contains(","))
            return tmp.replace(".", "").replace(",", ".");
        return tmp;
    }

    /**
     * Display form with two decimals: "5" gives "5,00", "1234.5" gives "1.234,50".
     * Throws NumberFormatException when the text is not a plain number.
     */
    public static String formatNum(String s)
    {
        return formatNum(s, 2, true);
    }

    public static String formatNum(String s, int decimali, boolean migliaia)
    {
        BigDecimal num = new BigDecimal(s.trim());
        StringBuilder pattern = new StringBuilder(migliaia ? "#,##0" : "0");
        if (decimali > 0) pattern.append('.');
        for (int i = 0; i < decimali; i++) pattern.append('0');
        DecimalFormat df = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.ITALY));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(num);
    }

    public static String formatNumTreDec(String s)
    {
        return formatNum(s, 3, true);
    }

    public static Object ToObj(String s)
    {
        return s;
    }

    /** Lowercase hex MD5 digest of the text. */
    public static String MD5(String s)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] dig = md.digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : dig) out.append(String.format("%02x", b & 0xff));
            return out.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** s ending in suffix: the suffix is appended only when missing. */
    public static String endAssert(String s, String suffix)
    {
        if (s.endsWith(suffix)) return s;
        return s.concat(suffix);
    }

    /** s without one trailing suffix. */
    public static String NotEndAssert(String s, String suffix)
    {
        if (s.endsWith(suffix)) return s.substring(0, s.length() - suffix.length());
        return s;
    }

    /** HTML line breaks to new lines, for plain-text dialogs. */
    public static String BRToNL(String s)
    {
        return s.replaceAll("(?i)<br\\s*/?>", "\n");
    }

    /**
     * A value for the RPC request body, URL-encoded in ISO-8859-15 (the body's charset), so that
     * '&', '+' and '%' stay inside the value. The text widgets' getText already gives '&' as "%26",
     * which the server has always read as '&': it is taken back to '&' first, so the value is
     * encoded once. Like plain concatenation, null gives "null".
     */
    public static String urlEncode(Object value)
    {
        return URLEncoder.encode(String.valueOf(value).replace("%26", "&"), Charset.forName("ISO-8859-15"));
    }
}
