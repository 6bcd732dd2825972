package obtator.trader.common.url;

import java.util.Arrays;

import obtator.belvalio.UserSettings;
import obtator.jclient.context.IApplicationContext;
import obtator.jconnection.ServerAddress;

/**
 * Tells which user scope a server serves: the hosts of the Logon/PaperHosts setting (parted by
 * ';') serve paper trading, all others the real accounts.
 */
public final class ScopeResolver {
	private ScopeResolver() {
	}

	public static IApplicationContext.UserScope resolve(ServerAddress address) {
		String hosts = UserSettings.getValue("Logon", "PaperHosts", "");
		boolean paper = Arrays.asList(hosts.toLowerCase().split(";")).contains(address.getHost().toLowerCase());
		return paper ? IApplicationContext.UserScope.PAPER : IApplicationContext.UserScope.PROD;
	}
}
