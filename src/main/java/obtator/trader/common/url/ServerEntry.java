package obtator.trader.common.url;

import java.util.ArrayList;
import java.util.List;

/**
 * A named server (a region) that a login can go to.
 */
public class ServerEntry {
	/**
	 * The server on this machine: the "login.host" and "login.port" properties, else localhost and
	 * the default port 4000.
	 */
	public static final ServerEntry DEFAULT = new ServerEntry("Local", System.getProperty("login.host", "localhost"), Integer.getInteger("login.port", 4000).intValue());

	private final String name;
	private final String host;
	private final int port;

	public ServerEntry(String name, String host, int port) {
		this.name = name;
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return this.host;
	}

	public int getPort() {
		return this.port;
	}

	/** Reads "name=host:port" items parted by ';'; malformed items are left out. */
	public static List<ServerEntry> parse(String list) {
		List<ServerEntry> entries = new ArrayList<ServerEntry>();
		for (String item : list.split(";")) {
			int eq = item.indexOf('=');
			int colon = item.lastIndexOf(':');
			if (eq > 0 && colon > eq) {
				try {
					entries.add(new ServerEntry(item.substring(0, eq).trim(), item.substring(eq + 1, colon).trim(), Integer.parseInt(item.substring(colon + 1).trim())));
				} catch (NumberFormatException e) {
					// not a port: the item is left out
				}
			}
		}
		return entries;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
