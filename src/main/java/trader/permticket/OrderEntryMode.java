package trader.permticket;

/**
 * How the persistent order ticket takes the side of an order: buy and sell actions, a buy/sell
 * toggle, interactive bid/ask cells, a cross, or the probability lab's order panel.
 */
public enum OrderEntryMode {
	MODE_1_BUY_SELL_ACTION(false, false, false, true),
	MODE_2_BUY_SELL_TOGGLE(true, true, true, true),
	MODE_3_BUY_SELL_INTERACTIVE(false, true, false, false),
	MODE_4_CROSS(false, true, false, false),
	MODE_5_PROB_LAB(true, true, true, true);

	/** Test switches of the ticket code; both off in the client. */
	public static boolean FLAG;
	public static boolean flag;
	/** Skips the feature checks of the ticket; off in the client. */
	public static boolean skipChecks;

	private final boolean defaultSide;
	private final boolean submitButton;
	private final boolean pricePresetsOnToggle;
	private final boolean inlineContractEditor;

	private OrderEntryMode(boolean defaultSide, boolean submitButton, boolean pricePresetsOnToggle,
			boolean inlineContractEditor) {
		this.defaultSide = defaultSide;
		this.submitButton = submitButton;
		this.pricePresetsOnToggle = pricePresetsOnToggle;
		this.inlineContractEditor = inlineContractEditor;
	}

	/** Whether a new order takes a side before the user picks one. */
	public boolean allowDefaultSide() {
		return defaultSide;
	}

	/** Whether the ticket sends its order with a submit button of its own. */
	public boolean hasSubmitButton() {
		return submitButton;
	}

	/** Whether toggling the side applies the price presets of the new side. */
	public boolean applyPricePresetsOnSideToggle() {
		return pricePresetsOnToggle;
	}

	/** Whether the ticket edits its contract in its own line rather than in a contract panel. */
	public boolean hasInlineContractEditor() {
		return inlineContractEditor;
	}
}
