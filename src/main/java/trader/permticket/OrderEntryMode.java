package trader.permticket;

/**
 * How the persistent order ticket takes the side of an order: buy and sell actions, a buy/sell
 * toggle, interactive bid/ask cells, a cross, or the probability lab's order panel.
 */
public final class OrderEntryMode {
	public static final OrderEntryMode MODE_1_BUY_SELL_ACTION = new OrderEntryMode(1, false, true);
	public static final OrderEntryMode MODE_2_BUY_SELL_TOGGLE = new OrderEntryMode(2, true, true);
	public static final OrderEntryMode MODE_3_BUY_SELL_INTERACTIVE = new OrderEntryMode(3, false, false);
	public static final OrderEntryMode MODE_4_CROSS = new OrderEntryMode(4, false, true);
	public static final OrderEntryMode MODE_5_PROB_LAB = new OrderEntryMode(5, true, true);

	/** Test switches of the ticket code; both off in the client. */
	public static boolean FLAG;
	public static boolean flag;
	/** Skips the feature checks of the ticket; off in the client. */
	public static boolean skipChecks;

	private final int id;
	private final boolean defaultSide;
	private final boolean submitButton;

	private OrderEntryMode(int id, boolean defaultSide, boolean submitButton) {
		this.id = id;
		this.defaultSide = defaultSide;
		this.submitButton = submitButton;
	}

	/** Whether a new order takes a side before the user picks one. */
	public boolean allowDefaultSide() {
		return defaultSide;
	}

	/** Whether the ticket sends its order with a submit button of its own. */
	public boolean hasSubmitButton() {
		return submitButton;
	}

	@Override
	public String toString() {
		return "mode " + id;
	}
}
