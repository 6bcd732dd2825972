package jcolumn.portfolio;

import jcolumn.portfolio.TargetValue.TargetUnit;

import jutils.ChartUtils;

/**
 * A target amount, expressed either as a percentage or in share units.
 */
public class TargetAmount {
	/**
	 * The target amount.
	 */
	private final double value;
	/**
	 * The unit of the amount.
	 */
	private final TargetUnit unit;

	public double getValue() {
		return value;
	}

	public TargetUnit getUnit() {
		return unit;
	}

	/**
	 * Constructor.
	 * @param value the target amount.
	 * @param unit the amount's unit.
	 */
	public TargetAmount(final double value, final TargetUnit unit) {
		// Values that are not valid are stored as Double.MAX_VALUE, the same marker that parse and
		// the editor use for "no amount".
		this.value = ChartUtils.isValid(value) ? value : Double.MAX_VALUE;
		this.unit = unit;
	}

	/**
	 * Returns a String representation of this TargetAmount.
	 * @return a String representation of this TargetAmount.
	 */
	public String toString() {
		// An invalid value prints as "" for a percentage and as " U" for a share amount.
		String result = "";
		if (ChartUtils.isValid(value)) {
			final double amount = ChartUtils.round(value);
			// A share amount is written as a plain count; a percentage is held in percent units,
			// so 12.5 is passed on as 0.125; zero is written directly as "0%".
			if (unit == TargetUnit.STK) {
				result = String.valueOf(amount);
			} else {
				result = amount == 0 ? "0%" : ChartUtils.formatPercent(amount / 100);
			}
		}
		if (unit == TargetUnit.STK) {
			result += " " + UNIT_SUFFIX;
		}
		return result;
	}

	/**
	 * Indicates whether a target amount is unset, i.e. null or an NLV amount
	 * without a valid value.
	 * 
	 * @param amount the amount to check.
	 * @return true if no amount was specified.
	 */
	public static boolean isUnset(final TargetAmount amount) {
		// By operator precedence this reads null || (NLV && invalid), so a share-unit amount is
		// never unset, even without a valid value.
		return amount == null || amount.unit == TargetUnit.NLV
				&& !ChartUtils.isValid(amount.value);
	}

	/**
	 * The string identifying the stock unit.
	 */
	private static final String STOCK_UNIT = "STK";

	/**
	 * The unit suffix appended to target amount values.
	 */
	private static final String UNIT_SUFFIX = "U";

	/**
	 * Returns the TargetAmount equivalent of the given String, or null if the
	 * String is empty.
	 * @param text a String representation of a target percentage (-XXX.XX) or a
	 *            target quantity (-XXX.XX U),
	 * @return the equivalent target percentage object, or null.
	 */
	public static TargetAmount parse(String text) {
		TargetAmount result = null;
		// Only empty text yields null; unparsable text still yields an amount carrying
		// Double.MAX_VALUE.
		if (!ChartUtils.isEmpty(text)) {
			double amount = Double.MAX_VALUE;
			TargetUnit unit = TargetUnit.NLV;
			try {
				// "12.5U" becomes 12.5 shares; Double.parseDouble trims whitespace, so "12.5 U"
				// parses as well.
				if (text.endsWith(UNIT_SUFFIX)) {
					unit = TargetUnit.STK;
					text = text
							.substring(0, text.length() - UNIT_SUFFIX.length());
				}
				amount = Double.parseDouble(text);
			} catch (Exception e) {
				// unparsable text leaves the amount unset
			}
			result = new TargetAmount(amount, unit);
		}
		return result;
	}

	/**
	 * Returns a formatted String representation of this amount.
	 * 
	 * @return a formatted String representation of this amount.
	 */
	public String toStorageString() {
		// With "%.4f", 12.5 shares is stored as "12.5000U" and parses back to the same unit and
		// value; an unset NLV amount stores "", which parses back to null.
		return unit == TargetUnit.STK
				? formatValue(value) + UNIT_SUFFIX
				: formatValue(value);
	}

	/**
	 * Formats and returns the specified value.
	 * 
	 * @param value the value to format.
	 * @return a formatted String representation of the value.
	 */
	private static String formatValue(double value) {
		return ChartUtils.isValid(value) ? String.format("%.4f", value) : "";
	}

	/**
	 * Indicates whether two target amounts are equivalent: either both are
	 * unset, or they have the same unit and the same value.
	 * 
	 * @param a the first TargetAmount to compare.
	 * @param b the second TargetAmount to compare.
	 * @return true if the target amounts are equivalent.
	 */
	public static boolean sameValue(final TargetAmount a, final TargetAmount b) {
		// Read as isUnset(a) ? isUnset(b) : (!isUnset(b) && same unit && |a - b| within 1e-7), so
		// null and an invalid NLV amount count as equal.
		return isUnset(a) ? isUnset(b) : !isUnset(b) && a.unit == b.unit
				&& ChartUtils.isEqual(a.value, b.value, 0.0000001);
	}
}
