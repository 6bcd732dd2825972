package jmarketrules;

import java.text.DecimalFormat;

/**
 * The rules a market applies to prices, sizes and quoted rates.
 */
public class MarketRules {

	/** A cent in every price range, orders of one or more. */
	public static final MarketRules DEFAULT = new MarketRules(new MarketRule(0,
			new PriceIncrements(new double[] { 0 }, new double[] { 0.01 }), 1));

	/** Days of the money-market and of the calendar year. */
	private static final double DAYS_360 = 360.0;
	private static final double DAYS_365 = 365.0;

	private final MarketRule rule;

	public MarketRules(MarketRule rule) {
		this.rule = rule;
	}

	public PriceRule getRule() {
		return rule;
	}

	/** A plotted value as a price: moved to its tick. */
	public double valueToPrice(double value) {
		return rule.roundToTick(value);
	}

	public PriceIncrements getIncrements() {
		return rule.getIncrements();
	}

	/** The smallest quantity an order may have. */
	public int getMinQuantity() {
		return rule.getMinQuantity();
	}

	/** The price moved to the nearest valid tick. */
	public double adjustPrice(double price) {
		return rule.roundToTick(price);
	}

	/**
	 * Parses an entered price and moves it to a valid tick when adjust is set.
	 *
	 * @throws NumberFormatException for text that is no number
	 */
	public double parsePrice(String text, Object order, boolean adjust) {
		double price = Double.parseDouble(text.trim().replace(",", ""));
		return adjust ? adjustPrice(price) : price;
	}

	/** A quoted (360-day) rate as a simple rate, or as an annual (365-day) one. */
	public double convertRate(double rate, boolean annual) {
		return annual ? rate * DAYS_365 / DAYS_360 : rate;
	}

	/** A discount rate (in percent) as the rate earned on the discounted price. */
	public double convertDiscountRate(double discountRate) {
		return discountRate / (1 - discountRate / 100);
	}

	/** The price rounded to its tick and shown with the tick's decimals. */
	public String formatPrice(double price) {
		return rule.toDisplayString(price);
	}

	/** A size with thousands grouped; an unset size (Integer.MAX_VALUE) shows as empty. */
	public static String formatSize(int size) {
		return size == Integer.MAX_VALUE ? "" : new DecimalFormat("#,##0").format(size);
	}
}
