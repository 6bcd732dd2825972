package feature.market.efp;

import jclient.Order;

/**
 * Orders of an exchange for physical: they are priced by their EFP value (the basis), not by a
 * limit price of their own.
 */
public final class EfpUtils {
	private EfpUtils() {
	}

	/** Prices the order at its EFP value. */
	public static void applyEfp(Order order) {
		order.setLimitPrice(order.getAttributes().getEfpValue());
	}
}
