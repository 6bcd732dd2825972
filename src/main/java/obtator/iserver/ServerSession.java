package obtator.iserver;

/**
 * The client's session with the server. A client process holds one session; the connection
 * layer keeps its state.
 */
public final class ServerSession {

	private static final ServerSession INSTANCE = new ServerSession();

	private volatile boolean connected;

	private ServerSession() {
	}

	public static ServerSession instance() {
		return INSTANCE;
	}

	public boolean isConnected() {
		return connected;
	}

	/** Whether the process serves several sessions; a client process serves one. */
	public boolean isMultiSession() {
		return false;
	}
}
