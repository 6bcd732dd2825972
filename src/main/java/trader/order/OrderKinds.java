package trader.order;

/** The kinds of orders that the tickets tell apart. */
public final class OrderKinds {

	/** An order of a special kind, which the ticket marks in its title. */
	public static final String SPECIAL = "Special";

	private OrderKinds() {
	}
}
