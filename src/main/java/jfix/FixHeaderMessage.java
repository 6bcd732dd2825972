/*
 * Carries three integer header values and writes them as tagged fields 6008, 262 and 6110, after a
 * fixed value of 16 in field 6040.
 */
package jfix;

import obtator.jutils.AppLog;

public class FixHeaderMessage extends OutgoingMessage {
	public static final int VALUE_MINUS_ONE = -1;
	public static final int VALUE_MINUS_THREE = -3;
	public static final int VALUE_MINUS_FOUR = -4;
	public static final int VALUE_MINUS_SEVEN = -7;
	public static final int VALUE_MINUS_EIGHT = -8;
	public static final int VALUE_MINUS_NINE = -9;
	public static final int VALUE_MINUS_TEN = -10;
	public static final int VALUE_ONE = 1;
	public static final int VALUE_THREE = 3;
	
	// member vars
	private int primaryValue;
	private int secondaryValue;
	private int tertiaryValue;

	public int getPrimaryValue() {
		return primaryValue;
	}

	public int getSecondaryValue() {
		return secondaryValue;
	}

	/** 
	 * constructor; takes the three header values
	 */
	public FixHeaderMessage( int primary, int second, int third) {
		primaryValue = primary;
		secondaryValue = second;
		tertiaryValue = third;
	}
	
	/**
	 * Supplies a StringBuilder presized to 128 characters, which is the buffer type the
	 * field-writing overload below accepts.
	 */
	@Override protected Appendable newBuffer() {
		return new StringBuilder( 128);
	}

	/**
	 * The StringBuffer overload writes no fields and only logs an error, so the header values are
	 * written only through the StringBuilder overload.
	 */
	@Override public void writeFields(StringBuffer sb) {
		AppLog.err( "Invalid usage");
	}

	@Override public void writeFields(StringBuilder sb) {
		appendField( sb, 6040, 16);
		appendField( sb, 6008, primaryValue);
		appendField( sb, 262, secondaryValue);
		appendField( sb, 6110, tertiaryValue);
	}
}
