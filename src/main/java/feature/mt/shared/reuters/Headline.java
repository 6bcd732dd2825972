package feature.mt.shared.reuters;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A news headline. formatTime gives the time a headline is listed with.
 */
public final class Headline {

	private static final String TIME_PATTERN = "HH:mm:ss";

	private Headline() {
	}

	public static String formatTime(Date time) {
		return new SimpleDateFormat(TIME_PATTERN).format(time);
	}
}
