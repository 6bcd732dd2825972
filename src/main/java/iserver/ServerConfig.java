package iserver;

/**
 * The configuration of the process as a server. A process that serves several users is restricted:
 * its users do not browse the server's own files.
 */
public final class ServerConfig {

	private static final ServerConfig INSTANCE = new ServerConfig();

	private ServerConfig() {
	}

	public static ServerConfig instance() {
		return INSTANCE;
	}

	public boolean isRestricted() {
		return ServerContext.getInstance().isServerMode();
	}
}
