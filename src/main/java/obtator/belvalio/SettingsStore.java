package obtator.belvalio;

import java.util.HashMap;
import java.util.Map;

import obtator.jconnection.ServerAddress;

/**
 * Connection settings of this run: the SSL choice per server, and ini numbers.
 */
public final class SettingsStore {
	private static final Map<String, Boolean> FORCED_SSL = new HashMap<String, Boolean>();
	private static String lastHost;

	private SettingsStore() {
	}

	/** Whether SSL was forced for the server's host: true, false, or null when nothing is known. */
	public static synchronized Boolean getForcedSsl(ServerAddress address) {
		lastHost = address.getHost();
		return FORCED_SSL.get(lastHost);
	}

	/** Remembers the SSL choice for the host last asked about. */
	public static synchronized void rememberSsl(boolean ssl) {
		if (lastHost != null) {
			FORCED_SSL.put(lastHost, Boolean.valueOf(ssl));
		}
	}

	public static synchronized void clearForcedSsl() {
		FORCED_SSL.clear();
	}

	public static int getInt(String section, String key, int defaultValue) {
		try {
			return Integer.parseInt(UserSettings.getValue(section, key, Integer.toString(defaultValue)).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
