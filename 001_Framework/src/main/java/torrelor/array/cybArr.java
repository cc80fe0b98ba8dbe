/*
 * Static helpers that join, search and slice string arrays and Swing list models, and turn list
 * models and tree paths into string arrays. The String[] slice overloads convert with String2List,
 * slice the list model and convert back with List2String, so both kinds share one offset and end
 * rule.
 */
package torrelor.array;

import javax.swing.DefaultListModel;
import javax.swing.tree.TreePath;

public class cybArr {
		
	/**
	 * Null entries are skipped and get no delimiter, so {"a", null, "b"} with "," yields "a,b"; an
	 * empty or all-null array yields an empty string.
	 */
	public static String implode(String delim, String[] ary) {		 
		String out = "";
		boolean first = true;
		for(int i=0; i<ary.length; i++) {
			if(ary[i]!=null) {
				if(!first) out += delim;
				first = false;
				out += ary[i];
			}
		}
		return out;
	}  
	
	public static boolean in_array(DefaultListModel haystack, String needle) {
	    for(int i=0; i<haystack.size(); i++) {
	    	// Matches on each element's toString, so a non-string element counts when its text
	    	// equals needle.
	    	if(haystack.get(i).toString().equals(needle)) {
	            return true;
	        }
	    }
    	return false;
	
	}
	
	public static boolean in_array(int[] haystack, int needle) {
	    for(int i=0; i<haystack.length; i++) {
	        if(haystack[i] == needle) {
	            return true;
	        }
	    }
    	return false;
	
	}
	
	public static boolean in_array(String[] haystack, String needle) {
	    for(int i=0; i<haystack.length; i++) {
	        if(haystack[i].equals(needle)) {
	            return true;
	        }
	    }
    	return false;
	
	}   
		
	/**
	 * A negative offset counts back from the end. The computed length acts as an exclusive end
	 * index, not a count, and zero or anything above the size means the end. With five elements,
	 * offset 1 and length 3 copy indices 1 and 2; offset -2 and length 0 copy indices 3 and 4.
	 */
	public static DefaultListModel array_slice(DefaultListModel arr, Integer offset, Integer length) {
		DefaultListModel out = new DefaultListModel();
        Integer REAL_Offset;
    	if(offset<0) {
    		REAL_Offset = arr.size() - Math.abs(offset);
    	} else {
    		REAL_Offset = offset;
    	}
        Integer REAL_Length;
    	if(length<0) {
    		REAL_Length = arr.size() - Math.abs(length);
    	} else {
    		REAL_Length = length;
    	}
    	if(REAL_Length>arr.size() || REAL_Length==0) {
    		REAL_Length = arr.size();
    	}
    	for(Integer i = REAL_Offset; i<REAL_Length; i++) {
    		out.addElement(arr.get(i));
    	}

		return out;
	} 	
	
	
	public static DefaultListModel array_slice(DefaultListModel arr, Integer offset) {
		return array_slice(arr, offset, 0);
	}	
	
	public static String[] array_slice(String[] arr, Integer offset, Integer length) {
		DefaultListModel strin = new DefaultListModel();
		DefaultListModel strout = new DefaultListModel();		
		strin = String2List(arr);
		strout = array_slice(strin, offset, length);
		return List2String(strout);
	} 		

	public static String[] array_slice(String[] arr, Integer offset) {
		return array_slice(arr, offset, 0);
	} 		

	public static DefaultListModel String2List(String[] strin) {
		DefaultListModel listout = new DefaultListModel();
		for(int i=0; i<strin.length; i++) {
			listout.addElement(strin[i]);
		}
		return listout;
	} 
	
	public static String[] List2String(DefaultListModel listin) {
		String[] strout = new String[listin.size()];
		for(int i=0; i<listin.size(); i++) {
			strout[i] = listin.elementAt(i).toString();
		}
		return strout;
	} 	
	
	public static String[] TreePath2String(TreePath listin) {
		String[] strout = new String[listin.getPathCount()];
		for(int i=0; i<listin.getPathCount(); i++) {
			strout[i] = listin.getPathComponent(i).toString();
		}
		return strout;
	} 	
	
}
