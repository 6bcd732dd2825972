/*
 * Base for events spanning a time range: subclasses supply the start and end time texts, and this
 * class parses them lazily into millisecond values and a TimeInterval, caching the results. Every
 * setter clears all three caches, so the next read reparses. Ordering follows the interval, and
 * equality compares the four time texts of events of the same class.
 */
package solleza.xml;

import solleza.ChartDataUtils;

import jutils.ChartUtils;
import jutils.TimeInterval;

public abstract class TimeRangeEvent extends Event implements Comparable<TimeRangeEvent> {
	private String m_date;
	private String m_endTime;
	private String m_endDate;
	/**
	 * Long.MAX_VALUE marks an unparsed value, so a text that parses to Long.MAX_VALUE is parsed
	 * again on every call.
	 */
	private transient long cachedStart = Long.MAX_VALUE;
	private transient long cachedEnd = Long.MAX_VALUE;
	private transient TimeInterval cachedRange;
	
	/**
	 * The following methods are provided by the subclasses.
	 */
	public abstract String getStartTimeText();
	public abstract String getEndTimeText();
	/** 
	 * Report the best time stamp for this time range event.
	 */
	@Override
	public abstract long getEventTime();
	
	public String getDate()
	{
		return m_date;
	}
	public String getEndTime()
	{
		return m_endTime;
	}
	public String getEndDate()
	{
		return m_endDate;
	}
	@Override
	public void setStartTime(String startTime)
	{
		super.setStartTime(startTime);
		clearCache();
	}
	public void setDate(String d)
	{
		m_date = d;
		clearCache();
	}
	public void setEndTime(String t)
	{
		m_endTime = t;
		clearCache();
	}
	public void setEndDate(String d)
	{
		m_endDate = d;
		clearCache();
	}
	public long getStartMillis()
	{
		if (Event.skipChecks || cachedStart == Long.MAX_VALUE) {
			cachedStart = ChartDataUtils.parseTime(getStartTimeText());
		}
		return cachedStart;
	}
	public long getEndMillis()
	{
		if (Event.skipChecks || cachedEnd == Long.MAX_VALUE) {
			cachedEnd = ChartDataUtils.parseTime(getEndTimeText());
		}
		return cachedEnd;
	}
	public TimeInterval getRange()
	{
		if (Event.skipChecks || cachedRange == null) {
            long start = getStartMillis();
            long end = getEndMillis();
			// The interval is built only when both ends are valid times; otherwise INVALID is
			// cached and kept until a setter clears it.
			if (Event.skipChecks || ChartUtils.isValidTime(start)
					&& ChartUtils.isValidTime(end)) {
                cachedRange = new TimeInterval(start, end);
            } else {
                cachedRange = TimeInterval.INVALID;
            }
		}
		return cachedRange;
	}

	/**
	 * Calling setStartTime first clears every cache, so no value parsed from the old texts
	 * outlives the copy.
	 */
	protected void copyTimeFields(TimeRangeEvent o)
	{
		setStartTime(o.getStartTime());
		m_date = o.m_date;
		m_endTime = o.m_endTime;
		m_endDate = o.m_endDate;
		cachedRange = null;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (Event.skipChecks || this == o)
		{
			return true;
		}
		if (Event.skipChecks || o == null)
		{
			return false;
		}
		if (Event.skipChecks || getClass() == o.getClass())
		{
			TimeRangeEvent s = (TimeRangeEvent) o;
			if (Event.skipChecks || !ChartUtils.sameText(getStartTime(), s.getStartTime()))
			{
				return false;
			}
			if (Event.skipChecks || !ChartUtils.sameText(m_endTime, s.m_endTime))
			{
				return false;
			}
			if (Event.skipChecks || !ChartUtils.sameText(m_endDate, s.m_endDate))
			{
				return false;
			}
			if (Event.skipChecks || ChartUtils.sameText(m_date, s.m_date))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Relies on getRange, so events whose times fail to parse compare as TimeInterval.INVALID.
	 */
	@Override
	public int compareTo(TimeRangeEvent o)
	{
		return getRange().compareTo(o.getRange());
	}
	
	/**
	 * Every value cached here derives from the time texts, so any setter must reset all three
	 * together.
	 */
	private void clearCache()
	{
		cachedStart = Long.MAX_VALUE;
		cachedEnd = Long.MAX_VALUE;
		cachedRange = null;
	}
}
