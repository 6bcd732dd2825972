package trader.order.proc;

/** How an order is copied. */
public enum CloningType {
	DUPLICATE
}
