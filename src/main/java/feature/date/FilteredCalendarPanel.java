package feature.date;

/**
 * A calendar that decides by itself which days can be picked.
 */
public abstract class FilteredCalendarPanel extends CalendarPanel {

	private static final long serialVersionUID = 1L;

	@Override
	public abstract boolean isDateAllowed(int year, int month, int day);
}
