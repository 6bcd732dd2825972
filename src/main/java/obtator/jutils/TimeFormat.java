package obtator.jutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time texts of the login layer, in the default locale.
 */
public class TimeFormat {

	private final Calendar calendar = Calendar.getInstance();

	/** The first day of the week in the default locale (Calendar.SUNDAY..SATURDAY). */
	public int getFirstDayOfWeek() {
		return calendar.getFirstDayOfWeek();
	}

	/** The calendar's date, in its own time zone, as yyyyMMdd. */
	public static String formatDate(Calendar cal) {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		f.setTimeZone(cal.getTimeZone());
		return f.format(cal.getTime());
	}

	/** The local time now, as HH:mm. */
	public static String getCurrentTime() {
		return new SimpleDateFormat("HH:mm").format(new Date());
	}
}
