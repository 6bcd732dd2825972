package solleza;

import java.util.TimeZone;

/**
 * The settings of the trading server the client works with: its time zone, which the historical
 * data times are given in.
 */
public final class ServerSettings {

	private ServerSettings() {
	}

	/** The server's time zone. */
	public static TimeZone current() {
		return jutils.ClientCalendar.getZone(null);
	}
}
