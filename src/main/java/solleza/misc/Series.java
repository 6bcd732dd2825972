package solleza.misc;

import java.util.Date;

/**
 * A series of a chart as the chart engine keeps it: values by index, each at a time in
 * milliseconds, under the series' key. Double.MAX_VALUE marks an entry without a value.
 */
public interface Series {

	String getKey();

	int size();

	double value(int index);

	long timeAt(int index);

	/** The value at the index as the engine holds it, or null. */
	Number getValueAt(int index);

	/** The second value of the entry (the volume-weighted one of a bar), or null. */
	Number getNumberAt(int index);

	/** The time of the last entry, 0 for an empty series. */
	long lastTime();

	/** When the series last changed, in milliseconds. */
	long getLastUpdate();

	/** Whether a value at the time starts a new entry rather than updating the last one. */
	boolean prepare(Date time, double value);

	/** Puts the value at the time and returns the index of its entry. */
	int insert(boolean onHistory, Date time, double value);

	int insert(boolean onHistory, Date time, double value, boolean isNew);

	void setEmpty(boolean empty);

	/** Drops the entries from the time on. */
	void truncateAt(long time);

	/** Drops the entries before the time. */
	void refresh(long time);
}
