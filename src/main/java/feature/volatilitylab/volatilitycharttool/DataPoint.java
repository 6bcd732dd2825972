package feature.volatilitylab.volatilitycharttool;

/**
 * A point of a volatility chart series: its chart time and value; ordered by time.
 */
public class DataPoint implements Comparable<DataPoint> {

	private final long m_time;

	private final double m_value;

	public DataPoint(long time, double value) {
		m_time = time;
		m_value = value;
	}

	public long getTime() {
		return m_time;
	}

	public double getValue() {
		return m_value;
	}

	@Override
	public int compareTo(DataPoint other) {
		return m_time < other.m_time ? -1 : m_time == other.m_time ? 0 : 1;
	}

	@Override
	public String toString() {
		return m_time + "=" + m_value;
	}
}
