package iserver;

import jutils.ChartUtils;

/**
 * What the client knows of the server it runs against: whether it runs restricted (read-only).
 */
public final class ServerInfo {
	private static final ServerInfo INSTANCE = new ServerInfo();

	private ServerInfo() {
	}

	public static ServerInfo instance() {
		return INSTANCE;
	}

	public boolean isRestricted() {
		return ChartUtils.isReadOnly();
	}
}
