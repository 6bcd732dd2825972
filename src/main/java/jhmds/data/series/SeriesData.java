package jhmds.data.series;

import belvalio.chart.TwsGraphSettings;

/**
 * The points of a series of one contract, in time order.
 */
public interface SeriesData {

	String getContractDescriptor();

	TwsGraphSettings getGraphSettings();

	/** The key of the market rule the values are priced by. */
	String getMarketRuleKey();

	int getItemCount();

	SeriesPoint getPoint(int item);

	long getTimeMillis(int item);

	/** The value as shown. */
	double getValue(int item);

	/** The value as received, before it is adjusted for showing. */
	double getRawValue(int item);

	Number getVolume(int item);

	/** The position of the point at the time; negative when there is none. */
	long findIndex(long time);

	int toItemIndex(long position);
}
