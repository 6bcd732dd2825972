package trader.common;

import obtator.trader.common.url.ServerEntry;

/**
 * The servers that the client fetches files from besides the login server. Each URL is read from
 * the property "server.<name>.url", else it points at the login host.
 */
public enum ServerHost {

	/** Serves the news link patterns. */
	NEWS("news"),
	/** Answers the on-demand risk queries. */
	RISK("risk"),
	/** Computes the theoretical price scans. */
	PSCAN("pscan");

	private final String m_path;

	private ServerHost(String path) {
		m_path = path;
	}

	public String getUrl() {
		return System.getProperty("server." + m_path + ".url",
				"http://" + ServerEntry.DEFAULT.getHost() + "/" + m_path + "/");
	}
}
