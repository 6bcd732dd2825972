/*
 * Accepts only strings that start with "F" or "DF".
 */
package jfix;

import jutils.StringFilter;

final class FuturesCodeFilter implements StringFilter {

     @Override
	public boolean accept(String e) {
    	 return e.startsWith("F") 
    		        || e.startsWith("DF");
     }

}
