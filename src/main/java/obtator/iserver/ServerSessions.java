package obtator.iserver;

/**
 * The sessions of this process: a client process has its one session.
 */
public final class ServerSessions {

	private ServerSessions() {
	}

	/** The session that the calling code serves. */
	public static ServerSession current() {
		return ServerSession.instance();
	}
}
