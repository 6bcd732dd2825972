package jfix;

/**
 * Tells the server which hosts the client finds unavailable (6364, as typed, comma separated) and
 * the host it is based on (6365, empty: the one it is connected to).
 */
public class UnavailableHostsMessage extends OutgoingMessage {

	private final String hosts;
	private final String baseHost;

	public UnavailableHostsMessage(String hosts, String baseHost) {
		this.hosts = hosts;
		this.baseHost = baseHost;
	}

	@Override
	public void encode(StringBuffer buffer) {
		addField(buffer, 6040, 54);
		addField(buffer, 6364, hosts);
		addField(buffer, 6365, baseHost);
	}
}
