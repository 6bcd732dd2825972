package solleza.data;

/**
 * The bars of a chart series by index, oldest first: their time and values (null when there is
 * none), and the updates that build them.
 */
public interface DataSource {

	String getName();

	int size();

	/** The time of the last bar, 0 when there is none. */
	long lastTime();

	Number getTime(int index);

	Number getOpen(int index);

	Number getHigh(int index);

	Number getLow(int index);

	Number getClose(int index);

	Number getVolume(int index);

	Number getVwap(int index);

	Number getMidpoint(int index);

	/** The auxiliary value of the bar (the one a study of the series shows beside the price). */
	Number getAuxValue(int index);

	ChartBar getBar(int index);

	/** The bar that holds the time, or an empty one. */
	PriceBar getBarAt(long time);

	/**
	 * Puts the prices into the bar of the time (a new one when there is none) and returns its
	 * index.
	 */
	int update(boolean onHistory, double open, double high, double low, double close, long time, long updateTime,
			boolean flat, int count, boolean valid, boolean adjusted);
}
