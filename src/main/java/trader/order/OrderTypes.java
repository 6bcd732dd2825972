package trader.order;

/** The kinds of order windows whose hotkeys act on their own orders. */
public enum OrderTypes {
	/** The persistent order entry ticket. */
	ORDER_ENTRY
}
