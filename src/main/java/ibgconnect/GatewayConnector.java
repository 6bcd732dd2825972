package ibgconnect;

import jxmlable.ListOfStrings;

import jutils.ChartUtils;

/**
 * The API gateway's connector settings, as given at start-up: the API port ("gateway.port",
 * 0 when not given) and the trusted client addresses ("gateway.trustedIPs", comma separated).
 */
public final class GatewayConnector {

	private static final Config CONFIG = new Config();

	private GatewayConnector() {
	}

	public static Config getConfig() {
		return CONFIG;
	}

	/** The connector settings; refresh reads them again. */
	public static final class Config {
		private int port;
		private ListOfStrings trustedIPAddresses;

		Config() {
			refresh();
		}

		public synchronized void refresh() {
			port = Integer.getInteger("gateway.port", 0).intValue();
			trustedIPAddresses = new ListOfStrings(ChartUtils.split(System.getProperty("gateway.trustedIPs")));
		}

		public synchronized int getPort() {
			return port;
		}

		/** A copy of the trusted addresses; empty when none are given. */
		public synchronized ListOfStrings getTrustedIPAddresses() {
			return new ListOfStrings(trustedIPAddresses);
		}
	}
}
