package obtator.jconnection;

/**
 * A server to connect to, as the login window and the settings name it.
 */
public class ConnectionSettings extends ServerAddress {
	private boolean privateWan;
	private String path = "";

	public ConnectionSettings(String host, int port) {
		super(host, port);
	}

	public boolean isPrivateWan() {
		return this.privateWan;
	}

	public void setPrivateWan(boolean privateWan) {
		this.privateWan = privateWan;
	}

	/** The path of a web endpoint at this server, "" for the server itself. */
	public void setPath(String path) {
		this.path = path;
	}

	public String getUrl() {
		return (isSsl() ? "https://" : "http://") + getHost() + ":" + getPort() + this.path;
	}
}
