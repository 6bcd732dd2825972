/*
 * Holds one chart bar whose fields are all final once built: its time, open, high, low and close,
 * and flags for a flat bar and a new one. Use the empty factory for times with no data; isValid
 * checks the four prices through ChartUtils.
 */
package solleza.data;

import jutils.ChartUtils;

/**
 * A price bar at a time; a bar without prices stands for a time with no data.
 */
public class PriceBar implements OhlcBar {

	private final long m_time;

	private final double m_open;

	private final double m_high;

	private final double m_low;

	private final double m_close;

	private final boolean m_flat;

	private final boolean m_new;

	public PriceBar(long time, double open, double high, double low, double close, boolean flat, boolean isNew) {
		m_time = time;
		m_open = open;
		m_high = high;
		m_low = low;
		m_close = close;
		m_flat = flat;
		m_new = isNew;
	}

	/** A bar at the time without prices. */
	public static PriceBar empty(long time) {
		// Double.MAX_VALUE stands for an unknown price here, as it does in BarData and
		// MarkerPrice; both flags stay false.
		return new PriceBar(time, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, false, false);
	}

	public long getTime() {
		return m_time;
	}

	public double getOpen() {
		return m_open;
	}

	public double getHigh() {
		return m_high;
	}

	public double getLow() {
		return m_low;
	}

	public double getClose() {
		return m_close;
	}

	public boolean isFlat() {
		return m_flat;
	}

	public boolean isNew() {
		return m_new;
	}

	public boolean isValid() {
		// One price that fails the check is enough to make the whole bar invalid.
		return ChartUtils.isValid(m_open) && ChartUtils.isValid(m_high) && ChartUtils.isValid(m_low) && ChartUtils.isValid(m_close);
	}

	@Override
	public String toString() {
		return "PriceBar " + m_time + " " + m_open + "/" + m_high + "/" + m_low + "/" + m_close;
	}
}
