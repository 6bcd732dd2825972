package solleza.calculators;

import jclient.MarketRecord;
import jclient.Quote;

/**
 * A named series whose values are taken from market data and kept by time.
 */
public interface ValueSource {

	String getName();

	double valueOf(MarketRecord record);

	double valueOf(Quote quote);

	/** The index of the entry at the time, made without a value when there is none. */
	int indexAt(long time);

	/** Sets the value of the entry at the time and returns its index. */
	int updateBar(boolean onHistory, long time, double value);

	/** Drops the entries from the time on. */
	void truncate(long time);

	/** Drops the entries before the time. */
	void trim(long time);
}
