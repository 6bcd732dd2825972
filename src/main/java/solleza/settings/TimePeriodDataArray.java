package solleza.settings;

import java.util.ArrayList;

/**
 * The periods a chart offers, in order.
 */
public class TimePeriodDataArray extends ArrayList<TimePeriodData> {

	private static final long serialVersionUID = 1L;

	public static TimePeriodDataArray create() {
		return new TimePeriodDataArray();
	}

	/** Replaces the periods with copies of the other list's. */
	public void copyFrom(TimePeriodDataArray other) {
		clear();
		for (TimePeriodData data : other) {
			add(new TimePeriodData(data.getKey(), data.getValue(), data.isMax()));
		}
	}

	/** The period with the same key; null when there is none. */
	public TimePeriodData find(TimePeriodData period) {
		for (TimePeriodData data : this) {
			if (data.getKey() == null ? period.getKey() == null : data.getKey().equals(period.getKey())) {
				return data;
			}
		}
		return null;
	}
}
