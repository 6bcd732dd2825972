package jfix;

/**
 * Whether an order waits for a later session (by its time in force), and the lists that pending
 * orders are kept in.
 */
public enum PendingType {
	NON_PENDING,
	PENDING,
	ONLINE_PRIMARY,
	ONLINE_SECONDARY,
	OFFLINE,
	ORDERS
}
