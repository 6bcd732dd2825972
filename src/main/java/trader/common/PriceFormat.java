package trader.common;

import java.text.DecimalFormat;

import jfix.SecType;

/**
 * Writes prices as text: currency pairs with five decimals, everything else with two to eight; an
 * unset price (Double.MAX_VALUE or NaN) is the empty text.
 */
public final class PriceFormat {

	private PriceFormat() {
	}

	public static String format(SecType secType, double price) {
		if (price == Double.MAX_VALUE || Double.isNaN(price)) {
			return "";
		}
		return new DecimalFormat(secType == SecType.CASH ? "0.00000" : "0.00######").format(price);
	}
}
