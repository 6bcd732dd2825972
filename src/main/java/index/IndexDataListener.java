package index;

/**
 * Told how the loading of a chart's data goes: the days of data loaded so far, and each change of
 * its status.
 */
public interface IndexDataListener {
	void daysUpdated(int day);

	/** @param params what goes with the status: the error text of FAILED */
	void statusChanged(IndexDataProcessor.STATUS status, Object params);
}
