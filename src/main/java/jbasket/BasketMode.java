package jbasket;

/**
 * How a basket window works with its orders.
 */
public enum BasketMode {
	/** The orders of the basket are listed, each as its line gives it. */
	STANDARD;

	public static BasketMode defaultMode() {
		return STANDARD;
	}
}
