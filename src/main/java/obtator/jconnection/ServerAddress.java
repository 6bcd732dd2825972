/*
 * Holds a mutable server endpoint: a host, a port and an SSL flag. The constructor leaves the SSL
 * flag false, so only setSsl or copy turns it on.
 */
package obtator.jconnection;

/**
 * Host, port and SSL flag of a server.
 */
public class ServerAddress {
	private String host;
	private int port;
	private boolean ssl;

	public ServerAddress(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return this.host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return this.port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public boolean isSsl() {
		return this.ssl;
	}

	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}

	public ServerAddress copy() {
		ServerAddress copy = new ServerAddress(this.host, this.port);
		copy.ssl = this.ssl;
		return copy;
	}

	public String describe() {
		return this.host + ":" + this.port + (this.ssl ? " (SSL)" : "");
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ServerAddress)) {
			return false;
		}
		ServerAddress other = (ServerAddress) o;
		// Equality ignores the SSL flag and the case of the host, so "Host:443" and "host:443"
		// with SSL on are equal; ReconnectStrategy's indexOf and peer filtering match addresses by
		// this rule.
		return this.port == other.port && this.host.equalsIgnoreCase(other.host);
	}

	@Override
	public int hashCode() {
		// Lower-cases the host so that addresses equal under equalsIgnoreCase hash alike.
		return this.host.toLowerCase().hashCode() * 31 + this.port;
	}

	@Override
	public String toString() {
		return describe();
	}
}
