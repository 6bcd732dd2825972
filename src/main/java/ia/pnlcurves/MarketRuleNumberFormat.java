/*
 * Formats numbers as prices of the underlying by rounding them to the market rule's tick and
 * writing them in the rule's display form. Parsing goes the other way with plain decimal text, so
 * it takes any value, on the tick or not.
 */
package ia.pnlcurves;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

import jclient.Article;

import jmarketrules.MarketRule;

/**
 * Prices of the underlying in its market rule's ticks and display.
 */
class MarketRuleNumberFormat extends NumberFormat {

	private final MarketRule rule;
	private final Article underlying;

	MarketRuleNumberFormat(MarketRule rule, Article underlying) {
		this.rule = rule;
		this.underlying = underlying;
	}

	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		// Rounding comes before display, so every formatted value lies on the rule's tick grid.
		return toAppendTo.append(rule.toDisplayString(rule.roundToTick(number)));
	}

	@Override
	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
		// Whole numbers take the double path, so they are rounded and shown the same way.
		return format((double) number, toAppendTo, pos);
	}

	@Override
	public Number parse(String source, ParsePosition parsePosition) {
		try {
			// Reads the rest of the text from the current index, trimmed. On success the whole
			// text counts as read; on failure the error index marks where reading started and null
			// is returned.
			double value = Double.parseDouble(source.substring(parsePosition.getIndex()).trim());
			parsePosition.setIndex(source.length());
			return Double.valueOf(value);
		} catch (NumberFormatException e) {
			parsePosition.setErrorIndex(parsePosition.getIndex());
			return null;
		}
	}

	@Override
	public String toString() {
		return "MarketRuleNumberFormat[" + underlying.getSymbol() + "]";
	}
}
