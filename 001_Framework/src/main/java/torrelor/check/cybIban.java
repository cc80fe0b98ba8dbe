/*
 * Computes the CIN check letter from ABI, CAB and account number, and builds an IT IBAN with
 * mod-97 check digits. CalcolaIBAN drives the flow. ControllaCin adds up weighted scores from
 * calcola_ABI, calcola_CAB and calcola_CC, each of which looks characters up in dispari or pari,
 * and calcola_CIN turns that sum modulo 26 into a letter. The assembled IBAN is then rotated,
 * turned into digits by CalcolaIBANNumerico and reduced by CalcolaResto. SpezzaIBAN splits a
 * finished IBAN back into its fields, and every method is static with no shared state.
 */
package torrelor.check;

import java.util.Arrays;

public class cybIban {

	/**
	 * Scores a character in an odd place (first, third, and so on) of the 22-character
	 * ABI+CAB+account sequence. A digit scores the same as the letter at the same index, so "0"
	 * and "A" both give 1.
	 */
	static public int dispari(String carattere) {
		if (carattere.equals("A") || carattere.equals("0"))
			return 1;
		else if (carattere.equals("B") || carattere.equals("1"))
			return 0;
		else if (carattere.equals("C") || carattere.equals("2"))
			return 5;
		else if (carattere.equals("D") || carattere.equals("3"))
			return 7;
		else if (carattere.equals("E") || carattere.equals("4"))
			return 9;
		else if (carattere.equals("F") || carattere.equals("5"))
			return 13;
		else if (carattere.equals("G") || carattere.equals("6"))
			return 15;
		else if (carattere.equals("H") || carattere.equals("7"))
			return 17;
		else if (carattere.equals("I") || carattere.equals("8"))
			return 19;
		else if (carattere.equals("J") || carattere.equals("9"))
			return 21;
		else if (carattere.equals("K"))
			return 2;
		else if (carattere.equals("L"))
			return 4;
		else if (carattere.equals("M"))
			return 18;
		else if (carattere.equals("N"))
			return 20;
		else if (carattere.equals("O"))
			return 11;
		else if (carattere.equals("P"))
			return 3;
		else if (carattere.equals("Q"))
			return 6;
		else if (carattere.equals("R"))
			return 8;
		else if (carattere.equals("S"))
			return 12;
		else if (carattere.equals("T"))
			return 14;
		else if (carattere.equals("U"))
			return 16;
		else if (carattere.equals("V"))
			return 10;
		else if (carattere.equals("W"))
			return 22;
		else if (carattere.equals("X"))
			return 25;
		else if (carattere.equals("Y"))
			return 24;
		else if (carattere.equals("Z"))
			return 23;
		// Any other string, lowercase letters included, scores 0, the same as "B" or "1".
		return 0;
	}

	/**
	 * Table for even places: digits score their own value and letters A–Z score 0–25, so "C" and
	 * "2" both give 2.
	 */
	static public int pari(String carattere) {
		if (carattere.equals("A") || carattere.equals("0"))
			return 0;
		else if (carattere.equals("B") || carattere.equals("1"))
			return 1;
		else if (carattere.equals("C") || carattere.equals("2"))
			return 2;
		else if (carattere.equals("D") || carattere.equals("3"))
			return 3;
		else if (carattere.equals("E") || carattere.equals("4"))
			return 4;
		else if (carattere.equals("F") || carattere.equals("5"))
			return 5;
		else if (carattere.equals("G") || carattere.equals("6"))
			return 6;
		else if (carattere.equals("H") || carattere.equals("7"))
			return 7;
		else if (carattere.equals("I") || carattere.equals("8"))
			return 8;
		else if (carattere.equals("J") || carattere.equals("9"))
			return 9;
		else if (carattere.equals("K"))
			return 10;
		else if (carattere.equals("L"))
			return 11;
		else if (carattere.equals("M"))
			return 12;
		else if (carattere.equals("N"))
			return 13;
		else if (carattere.equals("O"))
			return 14;
		else if (carattere.equals("P"))
			return 15;
		else if (carattere.equals("Q"))
			return 16;
		else if (carattere.equals("R"))
			return 17;
		else if (carattere.equals("S"))
			return 18;
		else if (carattere.equals("T"))
			return 19;
		else if (carattere.equals("U"))
			return 20;
		else if (carattere.equals("V"))
			return 21;
		else if (carattere.equals("W"))
			return 22;
		else if (carattere.equals("X"))
			return 23;
		else if (carattere.equals("Y"))
			return 24;
		else if (carattere.equals("Z"))
			return 25;
		// Unmatched strings score 0, like "A" or "0".
		return 0;
	}

	/**
	 * Ricalcolo valore nomenclatore
	 */
	static public int calcola_ABI(int ABI) {
		// Zero-pads ABI to five digits and alternates dispari (indexes 0, 2, 4) with pari (1, 3).
		// Example: 3069 becomes "03069", scoring 1+3+1+6+21 = 32.
		int somma = 0;
		for (int i = 0; i < 5; i++) {
			switch (i) {
			case 0:
			case 2:
			case 4:
				somma = somma + dispari((String.format("%05d", ABI)).substring(i, i + 1));
				break;
			case 1:
			case 3:
				somma = somma + pari((String.format("%05d", ABI)).substring(i, i + 1));
				break;
			}
		}
		return somma;
	}

	/**
	 * Ricalcolo valore nomenclatore
	 */
	static public int calcola_CAB(int CAB) {
		// The tables are swapped relative to calcola_ABI because CAB continues the sequence after
		// five ABI characters, so its index 0 is the sixth, even, place. Example: 12345 scores
		// 1+5+3+9+5 = 23.
		int somma = 0;
		for (int i = 0; i < 5; i++) {
			switch (i) {
			case 0:
			case 2:
			case 4:
				somma = somma + pari((String.format("%05d", CAB)).substring(i, i + 1));
				break;
			case 1:
			case 3:
				somma = somma + dispari((String.format("%05d", CAB)).substring(i, i + 1));
				break;
			}
		}
		return somma;
	}

	/*
	 * somma pesata del conto corrente per il calcolo del CIN
	 */
	static public int calcola_CC(String CC) {
		// CC needs at least 12 characters, or substring throws StringIndexOutOfBoundsException;
		// characters past the twelfth are ignored. After ten ABI and CAB characters, index 0 is an
		// odd place again, hence dispari on even indexes.
		int somma = 0;
		for (int i = 0; i < 12; i++) {
			switch (i) {
			case 0:
			case 2:
			case 4:
			case 6:
			case 8:
			case 10:
				somma = somma + dispari(CC.substring(i, i + 1));
				break;
			case 1:
			case 3:
			case 5:
			case 7:
			case 9:
			case 11:
				somma = somma + pari(CC.substring(i, i + 1));
				break;
			}
		}
		return somma;
	}

	static public String calcola_CIN(int numero) {
		// Maps 0–25 to A–Z; any other number gives an empty string.
		if (numero == 0)
			return "A";
		if (numero == 1)
			return "B";
		if (numero == 2)
			return "C";
		if (numero == 3)
			return "D";
		if (numero == 4)
			return "E";
		if (numero == 5)
			return "F";
		if (numero == 6)
			return "G";
		if (numero == 7)
			return "H";
		if (numero == 8)
			return "I";
		if (numero == 9)
			return "J";
		if (numero == 10)
			return "K";
		if (numero == 11)
			return "L";
		if (numero == 12)
			return "M";
		if (numero == 13)
			return "N";
		if (numero == 14)
			return "O";
		if (numero == 15)
			return "P";
		if (numero == 16)
			return "Q";
		if (numero == 17)
			return "R";
		if (numero == 18)
			return "S";
		if (numero == 19)
			return "T";
		if (numero == 20)
			return "U";
		if (numero == 21)
			return "V";
		if (numero == 22)
			return "W";
		if (numero == 23)
			return "X";
		if (numero == 24)
			return "Y";
		if (numero == 25)
			return "Z";
		return "";
	}

	static public String ControllaCin(int ABI, int CAB, String CC) {
		// Both tables score 0–25, so the sum is non-negative and the remainder is always 0–25,
		// never reaching calcola_CIN's empty result. Example: a total of 53 gives 53 % 26 = 1,
		// letter "B".
		int cin = (calcola_ABI(ABI) + calcola_CAB(CAB) + calcola_CC(CC)) % 26;
		return calcola_CIN(cin);
	}

	static public String CalcolaIBAN(String abi, String cab, String cc) {
		// Only NumberFormatException from parsing abi or cab is caught, giving an empty result; a
		// short cc makes calcola_CC throw StringIndexOutOfBoundsException, which reaches the
		// caller.
		try {
			String cin = ControllaCin(Integer.parseInt(abi), Integer.parseInt(cab), cc);
			// "00" holds the place of the check digits while they are computed. abi and cab are
			// zero-padded to five digits, the same values the CIN uses.
			String tempiban = ("IT".concat("00").concat(cin).concat(String.format("%05d", Integer.parseInt(abi))).concat(String.format("%05d", Integer.parseInt(cab)))
					.concat(cc));
			// Moves the country code and placeholder check digits to the end, as the IBAN mod-97
			// check requires before letters become digits.
			String iban_invertito = tempiban.substring(4).concat(tempiban.substring(0, 4));
			String iban_numerico = CalcolaIBANNumerico(iban_invertito);

			long resto = CalcolaResto(iban_numerico);

			// resto lies in 0–96, so 98 - resto is 2–98 and the check value is 1–97; e.g. resto 0
			// gives 98 % 97 = 1, shown as "01".
			long long_controllo = (98 - resto) % 97;
			String controllo = String.format("%02d", long_controllo);

			return ("IT".concat(controllo).concat(cin).concat(String.format("%05d", Integer.parseInt(abi))).concat(String.format("%05d", Integer.parseInt(cab)))
					.concat(cc));
		} catch (NumberFormatException e) {
		}
		return "";

	}

	static public long CalcolaResto(String iban_numerico) {
		// The \G lookbehind cuts the string into 8-character pieces, the last possibly shorter.
		// Prefixing the previous remainder (at most two digits) keeps each parsed number within
		// ten digits, inside long range, and gives the same result as the whole number mod 97.
		// Example: "123456789012" gives 12345678 % 97 = 3, then 39012 % 97 = 18.
		String[] tronconi = iban_numerico.split("(?<=\\G.{8})");
		long resto = 0;
		for (String tronco : tronconi) {
			long tmp = Long.parseLong(String.valueOf(resto).concat(tronco));
			resto = tmp % 97;
		}
		return resto;
	}

	static public String[] SpezzaIBAN(String IBAN) {

		String[] ret = new String[6];
		Arrays.fill(ret, "");

		// IBAN needs at least 15 characters or substring throws; the fields are country code,
		// check digits, CIN, ABI, CAB and the account number.
		ret[0] = IBAN.substring(0, 2);
		ret[1] = IBAN.substring(2, 4);
		ret[2] = IBAN.substring(4, 5);
		ret[3] = IBAN.substring(5, 10);
		ret[4] = IBAN.substring(10, 15);
		ret[5] = IBAN.substring(15);

		return ret;
	}

	static public String CalcolaIBANNumerico(String iban) {
		String ibanNumerico = "";
		// Digits are kept and letters A–Z become 10–35, so "IT" turns into "1829".
		for (char c : iban.toCharArray()) {
			switch (c) {
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				ibanNumerico = ibanNumerico.concat(String.valueOf(c));
				break;
			case 'A':
				ibanNumerico = ibanNumerico.concat("10");
				break;
			case 'B':
				ibanNumerico = ibanNumerico.concat("11");
				break;
			case 'C':
				ibanNumerico = ibanNumerico.concat("12");
				break;
			case 'D':
				ibanNumerico = ibanNumerico.concat("13");
				break;
			case 'E':
				ibanNumerico = ibanNumerico.concat("14");
				break;
			case 'F':
				ibanNumerico = ibanNumerico.concat("15");
				break;
			case 'G':
				ibanNumerico = ibanNumerico.concat("16");
				break;
			case 'H':
				ibanNumerico = ibanNumerico.concat("17");
				break;
			case 'I':
				ibanNumerico = ibanNumerico.concat("18");
				break;
			case 'J':
				ibanNumerico = ibanNumerico.concat("19");
				break;
			case 'K':
				ibanNumerico = ibanNumerico.concat("20");
				break;
			case 'L':
				ibanNumerico = ibanNumerico.concat("21");
				break;
			case 'M':
				ibanNumerico = ibanNumerico.concat("22");
				break;
			case 'N':
				ibanNumerico = ibanNumerico.concat("23");
				break;
			case 'O':
				ibanNumerico = ibanNumerico.concat("24");
				break;
			case 'P':
				ibanNumerico = ibanNumerico.concat("25");
				break;
			case 'Q':
				ibanNumerico = ibanNumerico.concat("26");
				break;
			case 'R':
				ibanNumerico = ibanNumerico.concat("27");
				break;
			case 'S':
				ibanNumerico = ibanNumerico.concat("28");
				break;
			case 'T':
				ibanNumerico = ibanNumerico.concat("29");
				break;
			case 'U':
				ibanNumerico = ibanNumerico.concat("30");
				break;
			case 'V':
				ibanNumerico = ibanNumerico.concat("31");
				break;
			case 'W':
				ibanNumerico = ibanNumerico.concat("32");
				break;
			case 'X':
				ibanNumerico = ibanNumerico.concat("33");
				break;
			case 'Y':
				ibanNumerico = ibanNumerico.concat("34");
				break;
			case 'Z':
				ibanNumerico = ibanNumerico.concat("35");
				break;
			// Lowercase letters also fall here and are dropped, adding nothing to the number.
			default:
				// caratteri non alfanumerici ignorati
				break;
			}
		}
		return ibanNumerico;
	}

}
