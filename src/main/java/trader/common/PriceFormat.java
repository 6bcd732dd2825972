package trader.common;

import java.text.DecimalFormat;

import jfix.SecType;

/**
 * Writes prices as text: currency pairs with five decimals, everything else with two to eight.
 */
public final class PriceFormat {

	private PriceFormat() {
	}

	public static String format(SecType secType, double price) {
		return new DecimalFormat(secType == SecType.CASH ? "0.00000" : "0.00######").format(price);
	}
}
