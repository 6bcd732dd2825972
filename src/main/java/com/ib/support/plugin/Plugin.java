package com.ib.support.plugin;

/**
 * A plug-in: it is prepared with its host, then installs its indicators into the host and may
 * remove them again.
 */
public interface Plugin {

	void prepare(PluginHost host);

	void install(PluginHost host);

	void uninstall(PluginHost host);
}
