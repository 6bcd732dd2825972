package iserver;

import jclient.AppContext;

import jplugin.PluginManager;

/**
 * A user session of the server process (see ServerServices), with its own plugin manager. In a
 * plain desktop client process there is one session, not a multi-session one, and the plugin
 * manager is the process's.
 */
public final class ServerSession {

	static final ServerSession CLIENT = new ServerSession();

	private ServerSession() {
	}

	public static ServerSession instance() {
		return CLIENT;
	}

	public boolean isMultiSession() {
		return false;
	}

	/** Whether the session's connection to the server is up. */
	public boolean isConnected() {
		return AppContext.getInstance().getConnection().isConnected();
	}

	public PluginManager getPluginManager() {
		return PluginManager.getInstance();
	}
}
