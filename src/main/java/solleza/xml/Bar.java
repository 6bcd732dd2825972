package solleza.xml;

import jxmlable.DontObfuscate;

/**
 * One bar of a historical data response, as the server's message holds it: its prices, volume
 * and times in milliseconds. Unknown prices stay at Double.MAX_VALUE.
 */
public class Bar implements DontObfuscate {

	private boolean m_empty;
	private double m_open = Double.MAX_VALUE;
	private double m_close = Double.MAX_VALUE;
	private double m_high = Double.MAX_VALUE;
	private double m_low = Double.MAX_VALUE;
	private double m_average = Double.MAX_VALUE;
	private double m_volume = Double.MAX_VALUE;
	private double m_wap = Double.MAX_VALUE;
	private int m_count = Integer.MAX_VALUE;
	private long m_time;
	private long m_startTime;
	private long m_updateTime;
	private long m_endTime;
	private boolean m_updated;
	private long m_baseWeight;

	public boolean isEmpty() {
		return m_empty;
	}

	public double getOpen() {
		return m_open;
	}

	public double getClose() {
		return m_close;
	}

	public double getHigh() {
		return m_high;
	}

	public double getLow() {
		return m_low;
	}

	public double getAverage() {
		return m_average;
	}

	public double getVolume() {
		return m_volume;
	}

	/** The volume-weighted average price. */
	public double getWap() {
		return m_wap;
	}

	/** The number of trades in the bar. */
	public int getCount() {
		return m_count;
	}

	/** The time that stamps the bar. */
	public long getTime() {
		return m_time;
	}

	public long getStartTime() {
		return m_startTime;
	}

	/** The time of the bar's last update. */
	public long getUpdateTime() {
		return m_updateTime;
	}

	public long getEndTime() {
		return m_endTime;
	}

	/** Whether the bar was updated after it was first sent. */
	public boolean hasUpdated() {
		return m_updated;
	}

	public long getBaseWeight() {
		return m_baseWeight;
	}
}
