package trader.order;

/** Where in the client an order was made. */
public enum OrderOrigin {
	HOTKEY, POSITION
}
