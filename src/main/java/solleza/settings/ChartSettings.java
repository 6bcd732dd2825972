package solleza.settings;

import belvalio.chart.TwsGraphSettings;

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

	/** The graph of the data of a contract whose market data the user may not see. */
	public static final GraphDefinition RESTRICTED = new GraphType("Restricted", true, false);

	/** The pair of series a graph's tooltip shows together: those of the bid and the ask side. */
	public static final SeriesPair SERIES_PAIRS = new SeriesPair(BID, ASK);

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

	/** Two quote sides whose series of one graph belong together. */
	public static class SeriesPair {

		private final PriceSource first;
		private final PriceSource second;

		public SeriesPair(PriceSource first, PriceSource second) {
			this.first = first;
			this.second = second;
		}

		/**
		 * The keys of the graph's two series: the other one first and the primary one second. The
		 * first side is primary unless the graph's y values are.
		 */
		public String[] getKeys(TwsGraphSettings graph, boolean yPrimary) {
			String firstKey = getKey(graph, first);
			String secondKey = getKey(graph, second);
			return yPrimary ? new String[] { firstKey, secondKey } : new String[] { secondKey, firstKey };
		}

		/** The key of the graph's series of the side: the graph id and the side, as "g1.BID". */
		private static String getKey(TwsGraphSettings graph, PriceSource side) {
			return graph.getId() + "." + side.name();
		}
	}
}
