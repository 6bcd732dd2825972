package feature.mt.shared.history;

/**
 * A change applied to the history of prices, such as a dividend.
 */
public class Adjustment {

	/** How a dividend is paid. */
	public enum DividendPaymentType {
		REGULAR, SPECIAL
	}
}
