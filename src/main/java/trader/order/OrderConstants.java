package trader.order;

/** The constants that the order tickets send orders with. */
public final class OrderConstants {

	/** The origin of the orders that the client itself makes, which need no confirmation prompt. */
	public static final String DEFAULT_ORIGIN = "Default";

	/** The submit mode that accepts an order into the client's orders without sending it. */
	public static final int ACCEPT_MODE = 1;

	private OrderConstants() {
	}
}
