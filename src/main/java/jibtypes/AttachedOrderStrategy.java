package jibtypes;

/**
 * The kinds of order that can be attached to a parent order.
 */
public enum AttachedOrderStrategy {
	PROFIT_TAKER, STOP_LOSS
}
