package iserver;

/**
 * The sessions of the server process (see ServerServices): a desktop client process has its
 * one session.
 */
public final class ServerSessions {

	private ServerSessions() {
	}

	public static ServerSession current() {
		return ServerSession.CLIENT;
	}
}
