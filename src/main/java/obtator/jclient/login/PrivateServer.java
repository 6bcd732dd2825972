package obtator.jclient.login;

import obtator.jconnection.ConnectionSettings;

/**
 * A designated server reached through a private WAN, shown by its name.
 */
public class PrivateServer extends ConnectionSettings {
	private final String name;

	public PrivateServer(String name, String host, int port) {
		super(host, port);
		this.name = name;
		setPrivateWan(true);
	}

	@Override
	public String toString() {
		return this.name;
	}
}
