package torlerel;

/**
 * The tick types of the portfolio and shortable-shares columns.
 */
public final class TickTypes {

	public static final TickType DIVIDENDS = new TickType(59, "Dividends");
	public static final TickType SHORTABLE = new TickType(46, "Shortable");
	public static final TickType SHORTABLE_SHARES = new TickType(89, "Shortable Shares");
	public static final TickType SHORT_RATES = new TickType(597, "Short Rates");
	/** The futures margin field; a MarginTickType, which can also request the margin itself. */
	public static final TickType FUTURES_MARGIN = new MarginTickType(90, "Futures Margin");

	private TickTypes() {
	}
}
