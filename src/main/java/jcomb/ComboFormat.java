package jcomb;

import java.math.BigDecimal;

/**
 * Writes combinations as text: each leg as its ratio and symbol, the legs joined by their sides.
 */
public final class ComboFormat {

	private ComboFormat() {
	}

	/** The ratio without trailing zeros: 1, 0.5. */
	public static String formatRatio(double ratio) {
		return BigDecimal.valueOf(ratio).stripTrailingZeros().toPlainString();
	}

	/** The legs of the combination, a sold leg after " - " and a bought one after " + ": "1 AAA - 2 BBB". */
	public static String format(ActivityMonitorWidget combo) {
		StringBuilder sb = new StringBuilder();
		for (ComboLeg leg : combo) {
			if (sb.length() > 0) {
				sb.append(leg.getSide() == '2' ? " - " : " + ");
			} else if (leg.getSide() == '2') {
				sb.append("-");
			}
			sb.append(formatRatio(leg.getRatio())).append(' ').append(leg.getSymbol());
		}
		return sb.toString();
	}
}
