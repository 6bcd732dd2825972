package belvalio.chart;

import jhmds.settings.AdjustableChartColor;

/**
 * The prices that replace those of a chart bar, while enabled, with the colour the replaced bar is
 * drawn in and whether the replacement came from an adjustment.
 */
public class BarReplacementData {

	private boolean m_enabled;
	private double m_open = Double.MAX_VALUE;
	private double m_close = Double.MAX_VALUE;
	private double m_high = Double.MAX_VALUE;
	private double m_low = Double.MAX_VALUE;
	private double m_volume = Double.MAX_VALUE;
	private double m_average = Double.MAX_VALUE;
	private boolean m_adjusted;
	private AdjustableChartColor m_color;

	public boolean isEnabled() {
		return m_enabled;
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

	public double getVolume() {
		return m_volume;
	}

	public double getAverage() {
		return m_average;
	}

	public boolean isAdjusted() {
		return m_adjusted;
	}

	public void setAdjusted(boolean adjusted) {
		m_adjusted = adjusted;
	}

	public AdjustableChartColor getColor() {
		return m_color;
	}

	/** The replacing bar opened and closed at the same known price. */
	public boolean isFlat() {
		return m_open != Double.MAX_VALUE && m_open == m_close;
	}

	public void setColor(AdjustableChartColor color) {
		m_color = color;
	}

	/** Takes the state of the other replacement, prices, flags and colour. */
	public void update(BarReplacementData data) {
		m_enabled = data.m_enabled;
		m_open = data.m_open;
		m_close = data.m_close;
		m_high = data.m_high;
		m_low = data.m_low;
		m_volume = data.m_volume;
		m_average = data.m_average;
		m_adjusted = data.m_adjusted;
		m_color = data.m_color;
	}

	/** Back to no replacement: disabled, prices unknown, not adjusted, no colour. */
	public void reset() {
		m_enabled = false;
		m_open = m_close = m_high = m_low = Double.MAX_VALUE;
		m_volume = m_average = Double.MAX_VALUE;
		m_adjusted = false;
		m_color = null;
	}
}
