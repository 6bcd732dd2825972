package trader.tab;

/**
 * The tabs of the client that other parts reach by id.
 */
public enum TabIds {
	/** The tab of the client's orders. */
	ORDERS
}
