package com.ib.nia.env;

/** The engine's environment: the client plugin of the program it runs in, once one is set. */
public class Environment {

	private static final Environment INSTANCE = new Environment();

	private volatile ClientPlugin clientPlugin;

	public static Environment getInstance() {
		return INSTANCE;
	}

	public ClientPlugin getClientPlugin() {
		return clientPlugin;
	}

	public void setClientPlugin(ClientPlugin clientPlugin) {
		this.clientPlugin = clientPlugin;
	}
}
