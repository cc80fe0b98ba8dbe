/*
 * Validates two Italian identifiers. Each method returns an empty string when the input passes or
 * is not checked, and an Italian error message otherwise.
 */
package torrelor.check;

public class cybCheck {
	public static String ControllaCF(String cf)
	{
		//Array per il check del carattere di controllo
		int odd[]=new int[26];
		odd[0]=1;
		odd[2]=5;
		odd[3]=7;
		odd[4]=9;
		odd[5]=13;
		odd[6]=15;
		odd[7]=17;
		odd[8]=19;
		odd[9]=21;
		odd[10]=2;
		odd[11]=4;
		odd[12]=18;
		odd[13]=20;
		odd[14]=11;
		odd[15]=3;
		odd[16]=6;
		odd[17]=8;
		odd[18]=12;
		odd[19]=14;
		odd[20]=16;
		odd[21]=10;
		odd[22]=22;
		odd[23]=25;
		odd[24]=24;
		odd[25]=23;

		int c;
		int s;
		int i;
		if(cf.length() == 0 ) return("");
		if(cf.length() != 16 )
			return("La lunghezza del codice fiscale non &egrave;\n" +
					"corretta: il codice fiscale dovrebbe essere lungo\n" +
					"esattamente 16 caratteri.");
		cf=cf.toUpperCase();
		for( i=0 ; i < 16 ; i++ ) {
			c=cf.charAt(i);
			if( ! ( ( '0' <= c && c <= '9' ) || ( 'A' <= c && c <= 'Z' ) ) )
				return("Il codice fiscale contiene dei caratteri non validi:\n" +
						"i soli caratteri validi sono le lettere e le cifre.");
		}
		// Characters at odd indices 1 to 13 add their digit value or letter offset from A. Those
		// at even indices 0 to 14 add the odd table entry for the letter, with digits mapped onto
		// A to J. The sum modulo 26, read as a letter, must equal the last character.
		s = 0;
		for( i = 1 ; i <= 13 ; i += 2 ){
			c  = cf.charAt(i);
			if( '0' <= c && c <= '9' )
				s += c - '0';
			else
				s += c - 'A';
		}
		for( i = 0 ; i <= 14 ; i += 2 ) {
			c = cf.charAt(i);
			// Le cifre valgono come le lettere nella stessa posizione
			if( '0' <= c && c <= '9' ) {
				c = c - '0' + 'A';
			}
			s += odd[c-'A'];
		}
		if( (s % 26 + 'A') != cf.charAt(15) )
			return("Il codice fiscale non &egrave; corretto:\n" +
					"il codice di controllo non corrisponde.");

		return("");
	}

	
	
	public static String ControllaPIVA(String pi){
		if(pi.length() < 2) return("");
		if(pi.length() == 11) return(_ControllaPIVA(pi));
		if(pi.length() == 13 && pi.startsWith("IT",0)) return(_ControllaPIVA(pi.substring(2,pi.length())));
		// Eleven characters are checked directly, and thirteen with an IT prefix are checked
		// without it. Any other input starting with two uppercase letters is accepted unchecked.
		if( pi.substring(0,2).matches("[A-Z]{2}") ) return("");
		return("La partita IVA non è valida:\n" +
			"il formato non è corretto."+pi.length()+" "+pi);
	}
	private static String _ControllaPIVA(String pi){
		int s = 0;
		// Even indices add their digit. Odd indices add twice the digit, less 9 when over 9. For
		// 12345678903 the sum is 25 + 22 = 47, so the check digit is (10 - 7) % 10 = 3, which
		// matches the last character.
		for(int i=0;i<=9;i+=2) s+=pi.charAt(i)-'0';
			for(int i=1;i<=9;i+=2){
			int c=2*(pi.charAt(i)-'0');
			if(c>9) c=c-9;
				s+=c;
			}
			if((10-s%10)%10!=pi.charAt(10)-'0')
				return("La partita IVA non è valida:\n" +"il codice di controllo non corrisponde.");
			return("");
	}
}
