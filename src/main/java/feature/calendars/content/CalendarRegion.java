package feature.calendars.content;

import jxmlable.DontObfuscate;

/**
 * The region whose events the economic calendar shows, as saved with the news settings.
 */
public class CalendarRegion implements DontObfuscate {

	/** The region code; none means all regions. */
	private String m_region;
}
