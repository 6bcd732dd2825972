/*
 * Holds one price bar's index, open, high, low, close and volume as package-visible mutable
 * fields.
 */
package com.ib.nia.util;

class PriceBar 
{
	int index;
	double open;
	double high;
	double low;
	double close;
	double volume;
	
	private PriceBar() { }
	
	/**
	 * The token is ignored, so passing null works.
	 */
	PriceBar(@SuppressWarnings("unused") ConstructorToken token) {
		this();
	}
}
