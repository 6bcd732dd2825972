package pelbetec.selection;

/**
 * The window or view a selection comes from. Drop targets use it to ignore what is dragged out of
 * themselves.
 */
public enum Context {
	UNKNOWN(false),
	ACTIVITY_MONITOR_ORDERS(false),
	ACTIVITY_MONITOR_PORTFOLIO(false),
	ACTIVITY_MONITOR_TRADES_SUMMARY(false),
	ANCHOR_CONTRACT_SELECTION_FIELD(false),
	CROSS_ENTRY(false),
	MKT_STATISTICS_WATCHLIST(false),
	OPTION_CHAIN(true),
	ORDER_ENTRY(false),
	PERFORMANCE_SCENARIO(false),
	POSITION_ROLLOVER(true),
	PROBABILITY_LAB(true),
	QUOTE_DETAILS(false),
	QUOTE_MATRIX_PAGE(false),
	SPREAD_ANALYZER(true),
	VOLATITY_LAB(true);

	private final boolean optionTool;

	private Context(boolean optionTool) {
		this.optionTool = optionTool;
	}

	/** Whether the selection was made in an option tool, whose selections open option tools. */
	public boolean preferOptionChains() {
		return optionTool;
	}

	/** Whether selecting a contract here shows its news: everywhere but order entry. */
	public boolean canShowNews() {
		return this != UNKNOWN && this != ORDER_ENTRY;
	}

	/** Whether the selection comes from the persistent order ticket. */
	public boolean isPersistentOrderTicket() {
		return this == ORDER_ENTRY;
	}

	/** Whether the selection comes from the price history of a performance scenario. */
	public boolean isPriceHistory() {
		return this == PERFORMANCE_SCENARIO;
	}
}
