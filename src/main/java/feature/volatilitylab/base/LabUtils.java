package feature.volatilitylab.base;

import java.text.SimpleDateFormat;

import jclient.Article;
import jclient.record.KeepAlivePreference;

import jutils.ClientCalendar;

import solleza.data.MarkerPrice;

/**
 * Helpers of the volatility lab's tools.
 */
public final class LabUtils {

	private LabUtils() {
	}

	/** Now, as the lab's tools count days and times. */
	public static ClientCalendar currentTime() {
		return ClientCalendar.current();
	}

	/** The last price of the contract, or Double.MAX_VALUE. */
	public static double getLastPrice(Article contract) {
		return MarkerPrice.LAST.getPrice(contract, KeepAlivePreference.AS_IS);
	}

	/**
	 * What a lab range given as fractions is scaled by for the contract: its last price, or 1 (the
	 * range unscaled) while the contract has no price.
	 */
	public static double getScale(Article contract) {
		double price = getLastPrice(contract);
		return price == Double.MAX_VALUE ? 1 : price;
	}

	/**
	 * The label of a series named by a date ("yyyyMMdd", optionally followed by a time): the date as
	 * "MMM dd ''yy"; any other name is its own label.
	 */
	public static String toSeriesKey(String name) {
		if (name == null || name.length() < 8) {
			return name;
		}
		ClientCalendar date = ClientCalendar.parse(name.substring(0, 8));
		return date.isValid() ? new SimpleDateFormat("MMM dd ''yy").format(date.getTime()) : name;
	}
}
