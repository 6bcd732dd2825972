package obtator.iserver;

import obtator.ji18n.Localization;

/**
 * Settings of the server side that the client's texts follow.
 */
public final class ServerSettings {
	private static final ServerSettings INSTANCE = new ServerSettings();

	private ServerSettings() {
	}

	public static ServerSettings getInstance() {
		return INSTANCE;
	}

	/** Whether the texts are Japanese: the client runs in the Japanese locale. */
	public boolean isJapanese() {
		return "ja".equals(Localization.getDefaultLocale().getLanguage());
	}
}
