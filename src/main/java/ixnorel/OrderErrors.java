/*
 * Holds fixed order error texts as shared constants; callers use them as they are, or call format
 * on those with a {0} slot to get a new error with the detail filled in.
 */
package ixnorel;

/**
 * The errors of placing and modifying orders.
 */
public final class OrderErrors {
	public static final OrderError NOT_TRANSMITTED = new OrderError("Order saved but not transmitted.");
	public static final OrderError AUX_PRICE_CHANGED = new OrderError(
			"The trailing stop price of a working order cannot be changed while its trailing amount stays.");
	/**
	 * Through format, for example format("MOC") gives "The order type MOC is not supported for
	 * this order."; the constant itself keeps its {0}.
	 */
	public static final OrderError UNSUPPORTED_ORDER_TYPE = new OrderError("The order type {0} is not supported for this order.");
	public static final OrderError UNSUPPORTED_TIF = new OrderError("The time in force {0} is not supported for this order.");

	private OrderErrors() {
	}
}
