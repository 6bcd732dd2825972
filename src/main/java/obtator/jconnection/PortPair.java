package obtator.jconnection;

/**
 * A plain port and its SSL partner.
 */
public class PortPair {
	private final int plainPort;
	private final int sslPort;

	PortPair(int plainPort, int sslPort, Void marker) {
		this.plainPort = plainPort;
		this.sslPort = sslPort;
	}

	public int getPlainPort() {
		return this.plainPort;
	}

	public int getSslPort() {
		return this.sslPort;
	}
}
