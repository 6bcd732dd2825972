package feature.configure.data_holders;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The trading hours the user set, as "HH:mm" or "HH:mm-HH:mm": the last time given is the close,
 * at which the trading day moves on. Without one, the close is 16:30.
 */
public final class TradingHours {
	private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})");

	private final int closeHour;
	private final int closeMinute;

	private TradingHours(int closeHour, int closeMinute) {
		this.closeHour = closeHour;
		this.closeMinute = closeMinute;
	}

	public static TradingHours create(String hours) {
		int hour = 16;
		int minute = 30;
		Matcher m = TIME.matcher(hours != null ? hours : "");
		while (m.find()) {
			int h = Integer.parseInt(m.group(1));
			int min = Integer.parseInt(m.group(2));
			if (h < 24 && min < 60) {
				hour = h;
				minute = min;
			}
		}
		return new TradingHours(hour, minute);
	}

	public int getCloseHour() {
		return this.closeHour;
	}

	public int getCloseMinute() {
		return this.closeMinute;
	}
}
