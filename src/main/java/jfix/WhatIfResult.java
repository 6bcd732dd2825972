/*
 * Holds the outcome of an order what-if check, read from a FieldReader in the constructor: the
 * account, margin and equity before and after, the commission and its bounds, status codes,
 * prices, a text and three string lists. Double.MAX_VALUE marks an amount as undefined. The has,
 * format and change methods test for it before using a value, so an undefined input gives false,
 * an empty string or Double.MAX_VALUE instead of a computed value.
 */
package jfix;

import jutils.ArString;

import jutils.ChartUtils;

public class WhatIfResult extends ExecControl implements OrderPreview {
	private AcctRef account;

	/**
	 * The Before fields pair with initMargin, maintMargin and equityWithLoan in the change
	 * methods.
	 */
	private double initMarginBefore, maintMarginBefore, equityBefore;
	private double initMargin, maintMargin, equityWithLoan;
	private double commission, minCommission, maxCommission;

	private String warningText;
	private int code, subCode, statusCode, retCode, count;
	private double currentPrice, childCurrentPrice;
	private String text;

	private ArString listA, listB, listC;


	public double getInitMarginBefore() {
		return initMarginBefore;
	}

	public double getMaintMarginBefore() {
		return maintMarginBefore;
	}

	public double getEquityBefore() {
		return equityBefore;
	}

	public double getInitMargin() {
		return initMargin;
	}

	public double getMaintMargin() {
		return maintMargin;
	}

	public double getEquityWithLoan() {
		return equityWithLoan;
	}

	public AcctRef getAccount() {
		return account;
	}

	public double getCommission() {
		return commission;
	}

	public double getMinCommission() {
		return minCommission;
	}

	public double getMaxCommission() {
		return maxCommission;
	}

	public String getWarningText() {
		return warningText;
	}

	public int getCode() {
		return code;
	}

	public int getSubCode() {
		return subCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public int getRetCode() {
		return retCode;
	}

	public int getCount() {
		return count;
	}

	public double getCurrentPrice() {
		return currentPrice;
	}

	public double getChildCurrentPrice() {
		return childCurrentPrice;
	}

	public String getText() {
		return text;
	}

	public ArString getListA() {
		return listA;
	}

	public ArString getListB() {
		return listB;
	}

	public ArString getListC() {
		return listC;
	}

	/** constructor based on a whatif result */
	public WhatIfResult(FieldReader fieldReader) {
		// Tag 11 supplies the account id, wrapped in an AcctRef.
		account = new AcctRef( fieldReader.getString( 11) );
		initMarginBefore =	fieldReader.getAmount( 6826);
		maintMarginBefore =	fieldReader.getAmount( 6827);
		equityBefore =		fieldReader.getAmount( 6828);
		initMargin =		fieldReader.getAmount( 6092);
		maintMargin =		fieldReader.getAmount( 6093);
		equityWithLoan =	fieldReader.getAmount( 6094);

		// A null warning becomes "", so getWarningText does not return null.
		warningText =		fieldReader.getString( 6381);
		warningText = (warningText != null) ? warningText : "";
		commission =		fieldReader.getDouble( 6378);
		minCommission =		fieldReader.getDouble( 6379);
		maxCommission =		fieldReader.getDouble( 6380);
		code = 				fieldReader.getInt( 6064);
		subCode = 			fieldReader.getInt( 6667);
		statusCode =		fieldReader.getInt( 6674);
		retCode =			fieldReader.getInt( 6552);
		// If tag 6552 yields Integer.MAX_VALUE, retCode is read from tag 6663 instead.
		if (retCode == Integer.MAX_VALUE) {
			retCode =		fieldReader.getInt( 6663);
		}
		currentPrice = 		fieldReader.getDouble( 6289);
		childCurrentPrice = fieldReader.getDouble( 6790);
		text =				fieldReader.getString( 103);
		// Read with getIntOrDefault, unlike the other int fields.
		count =				fieldReader.getIntOrDefault( 6412);
		listA =				fieldReader.getArString( 6095);
		listB =				fieldReader.getArString( 6750);
		listC =				fieldReader.getArString( 6736);
	}

	/** 
	 * return true if the commission was defined in the whatif result
	 */
	public boolean hasCommission() {
		return isDefined(commission);
	}

	/** 
	 * gets whether or not the minimum and maximum commission were defined in the whatif result
	 */
	public boolean hasMinMaxCommission() {
		// Both bounds must be defined; one alone is not enough.
		return isDefined(minCommission) && isDefined(maxCommission);
	}

	/** 
	 * true if the value is not a double.max value
	 */
	private boolean isDefined(double value) {
		return value != Double.MAX_VALUE;
	}
	

	/** 
	 * formats the commission in this what if result
	 */
	public String formatCommission() {
		// With no commission the result is empty, even when the bounds are defined.
		String result = "";
		if( !isDefined( commission) ) {
			return result;
	    } 
		
		// add the commsion
		result += ChartUtils.formatMoney( commission);
		
		// add the min and max comission as available
		if( isDefined( minCommission) && isDefined( maxCommission) ) {
			// The bounds follow in parentheses: both as "(min; max)", one alone as "(value)". For
			// example, a commission of 5 with only a max of 10 gives the formatted 5 followed by "
			// (10)".
			result += " (" + ChartUtils.formatMoney( minCommission) + "; " + ChartUtils.formatMoney( maxCommission) + ")";
		} else if( isDefined( minCommission) ) {
			result += " (" + ChartUtils.formatMoney( minCommission) + ")";
		} else if( isDefined( maxCommission) ) {
			result += " (" + ChartUtils.formatMoney( maxCommission) + ")";
		}
		
		return result;
	}
	
	
	/** 
	 * formats the commission range in this what if result
	 */
	public String formatCommissionRange() {
		String result = "";
		// Returns "" unless both bounds are defined, and otherwise "min ... max".
		if( !isDefined( minCommission) ) {
			return result;
		} 

		if( isDefined( maxCommission) ) {
			result += ChartUtils.formatMoney( minCommission) + " ... " + ChartUtils.formatMoney( maxCommission);
		}

		return result;
	}
	
	/**
	 * The before values, codes and text are left out.
	 */
	@Override public String toString() {
		return "what-if  " + account + "  initMargin=" + initMargin + "  maintMargin=" + maintMargin + "  equityWithLoan=" + equityWithLoan 
				+ " commission=" + commission + " min_comm=" + minCommission + " max_comm=" + maxCommission
				+ " currentPrice=" + currentPrice + " childCurrentPrice=" + childCurrentPrice;
	}

	/**
	 * Returns equityWithLoan minus equityBefore, or Double.MAX_VALUE if either is undefined; for
	 * example, 1000 before and 900 after gives -100.
	 */
	public double getEquityChange() {
		if (equityBefore == Double.MAX_VALUE) {
			return Double.MAX_VALUE;
		}
		if (equityWithLoan == Double.MAX_VALUE) {
			return Double.MAX_VALUE;
		}
		return equityWithLoan - equityBefore;
	}
	
	/**
	 * Same rule as getEquityChange, applied to initial margin.
	 */
	public double getInitMarginChange() {
		if (initMarginBefore == Double.MAX_VALUE) {
			return Double.MAX_VALUE;
		}
		if (initMargin == Double.MAX_VALUE) {
			return Double.MAX_VALUE;
		}
		return initMargin - initMarginBefore;
	}
	
	/**
	 * Same rule, applied to maintenance margin.
	 */
	public double getMaintMarginChange() {
		if (maintMarginBefore == Double.MAX_VALUE) {
			return Double.MAX_VALUE;
		}
		if (maintMargin == Double.MAX_VALUE) {
			return Double.MAX_VALUE;
		}
		return maintMargin - maintMarginBefore;
	}
}
