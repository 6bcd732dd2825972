package feature.company.fundamentals.ui;

/**
 * Formats dividend amounts: four decimals, empty for none.
 */
public final class DividendFormatter {

	private DividendFormatter() {
	}

	public static String format(double amount) {
		return amount == Double.MAX_VALUE || Double.isNaN(amount) ? "" : String.format("%.4f", amount);
	}
}
