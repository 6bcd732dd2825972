package jutils;

/**
 * The time of a bar: its time in milliseconds and its date as shown.
 */
public class BarTime {

	private final long timeMillis;
	private final String dateText;

	public BarTime(long timeMillis, String dateText) {
		this.timeMillis = timeMillis;
		this.dateText = dateText;
	}

	public long getTimeMillis() {
		return timeMillis;
	}

	public String getDateText() {
		return dateText;
	}

	@Override
	public String toString() {
		return dateText;
	}
}
