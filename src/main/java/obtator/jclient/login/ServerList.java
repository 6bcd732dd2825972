/*
 * Reads the designated private WAN servers once, when the class first loads, into an unmodifiable
 * list; each parsed entry becomes a PrivateServer named by the entry's text.
 */
package obtator.jclient.login;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import obtator.belvalio.UserSettings;
import obtator.trader.common.url.ServerEntry;

/**
 * The designated private WAN servers: the Logon/PrivateServers setting, "name=host:port" items
 * parted by ';', or else the default server.
 */
public final class ServerList {
	public static final List<PrivateServer> SERVERS = Collections.unmodifiableList(load());

	private ServerList() {
	}

	private static List<PrivateServer> load() {
		List<PrivateServer> servers = new ArrayList<PrivateServer>();
		for (ServerEntry entry : ServerEntry.parse(UserSettings.getValue("Logon", "PrivateServers", ""))) {
			servers.add(new PrivateServer(entry.toString(), entry.getHost(), entry.getPort()));
		}
		// When the setting yields no entries, the default entry is added, so the list is never
		// empty.
		if (servers.isEmpty()) {
			servers.add(new PrivateServer(ServerEntry.DEFAULT.toString(), ServerEntry.DEFAULT.getHost(), ServerEntry.DEFAULT.getPort()));
		}
		return servers;
	}
}
