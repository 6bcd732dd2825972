package feature.crossorder;

/**
 * Told what became of an order that was submitted for crossing.
 */
public interface CrossOrderCallback {
	/** The cross was built: both of its orders. */
	void onCrossOrder(CrossOrderPair pair);

	/** The order cannot be crossed. */
	void onCrossOrderError(String message);
}
