package jmarketrules;

import java.text.DecimalFormat;

/**
 * A market rule: its id, its price increments and the smallest order quantity. Prices are shown
 * with as many decimals as the increment at their level has.
 */
public class MarketRule implements PriceRule {

	private final int id;
	private final PriceIncrements increments;
	private final int minQuantity;

	public MarketRule(int id, PriceIncrements increments, int minQuantity) {
		this.id = id;
		this.increments = increments;
		this.minQuantity = minQuantity;
	}

	public int getId() {
		return id;
	}

	public PriceIncrements getIncrements() {
		return increments;
	}

	public int getMinQuantity() {
		return minQuantity;
	}

	public double incrementFor(double price) {
		return increments.incrementFor(price);
	}

	public Increment getDefaultIncrement() {
		return new Increment(increments.incrementFor(0));
	}

	public double roundToTick(double value) {
		return PriceRounding.round(value, increments.incrementFor(value));
	}

	/** The value times the magnifier, rounded to its tick; with a sign when showSign is set. */
	public String format(double value, boolean showSign, int magnifier) {
		double v = roundToTick(value * magnifier);
		int decimals = PriceRounding.decimalsOf(increments.incrementFor(v));
		StringBuilder pattern = new StringBuilder(decimals > 0 ? "0." : "0");
		for (int i = 0; i < decimals; i++) {
			pattern.append('0');
		}
		String text = new DecimalFormat(pattern.toString()).format(v);
		return showSign && v > 0 ? "+" + text : text;
	}

	public String toDisplayString(double value) {
		return format(value, false, 1);
	}

	/** The price as shown; empty for none. */
	public String format(Double value) {
		return value == null ? "" : format(value.doubleValue(), false, 1);
	}
}
