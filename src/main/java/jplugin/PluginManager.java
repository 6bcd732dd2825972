/*
 * Acts as the PluginHost for chart indicators. It keeps indicator descriptors in the
 * PluginSettings of the AppContext user settings and hands adding and removing them to its
 * IndicatorLoader. init creates one static instance, which getInstance returns for a single
 * session; with several sessions, each ServerSession supplies its own manager. refresh first
 * uninstalls the built-in indicators and then loads the external indicator plugin.
 */
package jplugin;

import com.ib.support.indicator.IndicatorDefinition;

import com.ib.support.plugin.Plugin;
import com.ib.support.plugin.PluginHost;

import iserver.ServerSession;
import iserver.ServerSessions;

import jclient.AppContext;

import jutils.ChartUtils;

import obtator.jutils.DebugFlags;
import obtator.jutils.DumpSink;

public class PluginManager implements PluginHost {
    private final AppContext client;
    private final IndicatorLoader loader;
    /**
     * Set only by init, so init must run before getInstance is used in single-session mode, or
     * getInstance returns null.
     */
    private static PluginManager instance;
    public static int depth;

    /**
     * Read through the client on every call, so a replaced settings object is picked up at once.
     */
    public PluginSettings getSettings() { return this.client.getUserSettings().getPluginSettings(); }

    public IndicatorLoader getLoader() { return this.loader; }

    public static void init(AppContext client) {
        instance = new PluginManager(client);
    }

    // With several server sessions each session owns its plugin manager
    public static PluginManager getInstance() {
        ServerSession session = ServerSessions.current();
        if (depth == 0) {
            if (!session.isMultiSession()) {
                return instance;
            }

            session = ServerSessions.current();
        }

        return session.getPluginManager();
    }

    public PluginManager(AppContext client) {
        this.client = client;
        this.loader = new IndicatorLoader(this);
    }

    /**
     * registerAll(false) removes the built-in registrar's indicators before loadIndicators
     * installs the external plugin.
     */
    public void refresh() {
        this.registerAll(false);
        this.getLoader().loadIndicators();
    }

    public void printInfo(DumpSink printer) {
        int flag = depth;
        printer.write("Installed Indicators");
        // Relies on the descriptor list's string form for the listing under the header.
        printer.write("" + this.getSettings().getIndicatorDescriptors());
        if (flag != 0) {
            DebugFlags.enabled = !DebugFlags.enabled;
        }

    }

    @Override
    public void removeIndicator(Class<?> indicatorClass) {
        this.loader.removeIndicator(indicatorClass);
    }

    @Override
    public IndicatorDefinition getDefinition(String pluginName) {
        return this.getSettings().getIndicatorDescriptors().getDefinition(pluginName);
    }

    /**
     * Exceptions from the loader are logged here, so one failing indicator does not stop the
     * registrar's loop over its remaining classes.
     */
    @Override
    public void registerIndicator(Plugin plugin, Class<?> indicatorClass) {
        try {
            this.loader.registerIndicator(plugin, indicatorClass);
        } catch (Exception e) {
            ChartUtils.logException(e);
        }

    }

    // true installs the built-in indicators, false uninstalls them
    public void registerAll(boolean refresh) {
        int flag = depth;

        try {
            // The constructor ignores its token, so null is enough.
            Plugin registrar = new IndicatorRegistrar(null);
            if (flag == 0 && refresh) {
                registrar.install(this);
                if (flag == 0) {
                    return;
                }
            }

            registrar.uninstall(this);
        } catch (Exception e) {
        }
    }
}
