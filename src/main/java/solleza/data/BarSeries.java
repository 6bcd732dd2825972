package solleza.data;

/**
 * The bars of one contract in a chart.
 */
public interface BarSeries {

	ChartBar getBar(int item);

	String getContractDescriptor();

	/** The key of the market rule the bars are priced by. */
	String getMarketRuleKey();
}
