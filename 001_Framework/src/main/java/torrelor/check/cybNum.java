/*
 * Tells whether a string parses as an int, long or float, turning the parse exception into false.
 */
package torrelor.check;

public class cybNum {

	static public boolean checkINT(String s) {
	    try {
	        Integer.parseInt(s); 
	    } catch (NumberFormatException ex) {
	        return false;
	    }

	    return true;
	}
	
	static public boolean checkLONG(String s) {
	    try {
	        Long.parseLong(s); 
	    } catch (NumberFormatException ex) {
	        return false;
	    }

	    return true;
	}

	static public boolean checkFLOAT(String s) {
	    try {
	        Float.parseFloat(s); 	        
	    } catch (NumberFormatException | NullPointerException ex) {
	        return false;
	    }
        
	    return true;
	}
	
}
