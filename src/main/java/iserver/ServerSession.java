package iserver;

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

	public boolean isMultiSession() {
		return false;
	}

	public PluginManager getPluginManager() {
		return PluginManager.getInstance();
	}
}
