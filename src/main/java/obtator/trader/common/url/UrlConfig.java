package obtator.trader.common.url;

import obtator.belvalio.SettingsStore;

/**
 * Forgets the SSL choices remembered per server, so that the next connection asks again.
 */
public final class UrlConfig {
	private UrlConfig() {
	}

	public static void reset() {
		SettingsStore.clearForcedSsl();
	}
}
