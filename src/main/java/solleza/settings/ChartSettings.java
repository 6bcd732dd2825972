package solleza.settings;

/**
 * The settings of a chart's data query, with the order the bars of the query are given: 0 for
 * the bar that starts now, -1 (the order a bar has until one is set) by default. It also names
 * the quote sides a tick is read from.
 */
public class ChartSettings {

	public static final PriceSource BID = PriceSource.BID;
	public static final PriceSource ASK = PriceSource.ASK;

	/** The order of the bar that starts now. */
	private static final int START_NOW = 0;

	public static final ChartSettings DEFAULT = new ChartSettings(-1);

	private final int order;

	public ChartSettings(int order) {
		this.order = order;
	}

	public int getOrder() {
		return order;
	}

	/** Whether a bar of the order is the one that starts now. */
	public static boolean isStartNow(int order) {
		return order == START_NOW;
	}
}
