package trader.common;

/**
 * The web services of the trading server. They live on the host that the "server.host" setting
 * names (this machine by default).
 */
public enum ServerHost {
	NEWS("news");

	private final String path;

	private ServerHost(String path) {
		this.path = path;
	}

	public String getUrl() {
		return "http://" + System.getProperty("server.host", "localhost") + "/" + path;
	}
}
