package obtator.jclient.login;

import obtator.belvalio.SettingsLocation;
import obtator.jconnection.ConnectionSettings;
import obtator.trader.common.url.ServerEntry;
import obtator.trader.common.url.ServerRegistry;

/**
 * Fills what a login configuration leaves open: the selected region's server and the default
 * settings folder.
 */
public final class LoginDefaults {
	private LoginDefaults() {
	}

	public static void apply(LoginConfig config) {
		if (config.getConnection() == null) {
			ServerEntry region = ServerRegistry.getInstance().getSelectedRegion();
			config.setConnection(new ConnectionSettings(region.getHost(), region.getPort()));
		}
		if (config.getSettingsDirs().length == 0) {
			config.setSettingsDirs(new SettingsDir[] {new SettingsDir(SettingsLocation.getDefaultDir(), true)});
		}
	}
}
