package jutils;

/**
 * A span of time from a start to an end, in milliseconds; ordered by start, then by end.
 */
public final class TimeInterval implements Comparable<TimeInterval> {

	/** The span of an event whose times are not known; it sorts after every known span. */
	public static final TimeInterval INVALID = new TimeInterval(Long.MAX_VALUE, Long.MAX_VALUE);

	private final long m_start;

	private final long m_end;

	public TimeInterval(long start, long end) {
		m_start = start;
		m_end = end;
	}

	@Override
	public int compareTo(TimeInterval other) {
		if (m_start != other.m_start) {
			return m_start < other.m_start ? -1 : 1;
		}
		return m_end < other.m_end ? -1 : m_end == other.m_end ? 0 : 1;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof TimeInterval && compareTo((TimeInterval) obj) == 0;
	}

	@Override
	public int hashCode() {
		return (int) (m_start ^ (m_start >>> 32)) * 31 + (int) (m_end ^ (m_end >>> 32));
	}

	@Override
	public String toString() {
		return m_start + "-" + m_end;
	}
}
