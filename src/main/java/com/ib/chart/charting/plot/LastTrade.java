package com.ib.chart.charting.plot;

/**
 * The time of the last trade a chart view shows, once there is one.
 */
public class LastTrade {
	private long time;
	private boolean set;

	public boolean isSet() {
		return set;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
		this.set = true;
	}
}
