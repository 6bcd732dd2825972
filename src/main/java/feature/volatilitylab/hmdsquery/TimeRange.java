package feature.volatilitylab.hmdsquery;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The time span of a historical data query: how long it is (a duration or time period), the time
 * it is anchored at and how it lies against that time.
 */
public class TimeRange {

	private final Object m_duration;

	private final Calendar m_time;

	private final TimeAlignment m_alignment;

	public TimeRange(Object duration, Calendar time, TimeAlignment alignment) {
		m_duration = duration;
		m_time = time;
		m_alignment = alignment;
	}

	/** How long the range is: a duration, time span or time period. */
	public Object getDuration() {
		return m_duration;
	}

	/** The time the range is aligned to (its end or start). */
	public Calendar getTime() {
		return m_time;
	}

	/** The range as the query sends it, e.g. "ONE_DAY END 20240105 00:00:00". */
	@Override
	public String toString() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		format.setTimeZone(m_time.getTimeZone());
		return m_duration + " " + m_alignment + " " + format.format(m_time.getTime());
	}
}
