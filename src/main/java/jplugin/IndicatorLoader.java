/*
 * Loads and registers chart indicators for a PluginManager. loadIndicators creates the external
 * indicator plugin by reflection and installs it, calling prepare first only when the server
 * session is not multi-session. registerIndicator instantiates an indicator class by name and adds
 * a descriptor to the manager's plugin settings. removeIndicator finds that descriptor by class
 * name and drops it. Load and instantiation failures are logged rather than passed to the caller.
 */
package jplugin;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IndicatorContext;

import com.ib.support.plugin.Plugin;

import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.IndicatorDescriptor;

import jutils.ChartUtils;

import iserver.ServerSession;
import iserver.ServerSessions;
import obtator.jutils.DebugFlags;

public class IndicatorLoader {
    private final PluginManager owner;
    private static final String INDICATOR_PLUGIN_CLASS_NAME = "com.ib.indicators.IndicatorPlugin";

    public IndicatorLoader(PluginManager owner) { this.owner = owner; }

    void loadIndicators() {
        try {
            // The plugin is loaded by class name, so no compile-time reference is needed. Any
            // load, instantiation or cast failure reaches the catch below and is logged.
            Plugin plugin = (Plugin) Class.forName(INDICATOR_PLUGIN_CLASS_NAME).newInstance();
            if (PluginManager.depth == 0) {
                ServerSession session = ServerSessions.current();
                if (!session.isMultiSession()) {
                    plugin.prepare(this.owner);
                }

                plugin.install(this.owner);
            }
        } catch (Exception e) {
            ChartUtils.error("Error loading IB indicators", e);
        }

    }

    public void registerIndicator(Plugin plugin, Class<?> indicatorClass) throws Exception {
        // instantiate returns null when the class cannot be loaded or is not an IBIndicator, and
        // in that case nothing is registered.
        IBIndicator indicator = (IBIndicator) this.instantiate(plugin.getClass().getName(), indicatorClass.getName());
        if (indicator != null) {
            IndicatorDescriptor descriptor = new IndicatorDescriptor(null, indicator);
            this.owner.getSettings().getIndicatorDescriptors().add(descriptor, true);
        }

    }

    public void removeIndicator(Class<?> indicatorClass) {
        int flag = PluginManager.depth;
        ArIndicatorDescriptor descriptors = this.owner.getSettings().getIndicatorDescriptors();
        // Lookup uses the fully qualified class name, the same name registerIndicator instantiated
        // from; if no descriptor matches, nothing changes.
        IndicatorDescriptor descriptor = descriptors.find(indicatorClass.getName(), false);
        if (descriptor != null) {
            descriptors.remove(descriptor);
        }

        if (DebugFlags.enabled) {
            PluginManager.depth = flag + 1;
        }

    }

    /**
     * Creates the class through its no-argument constructor and casts it to IBIndicator. Any
     * failure, including a wrong type, is logged and yields null.
     */
    public IndicatorContext instantiate(String pluginName, String className) {
        IndicatorContext indicator = null;

        try {
            Class<?> indicatorClass = Class.forName(className);
            indicator = (IBIndicator) indicatorClass.newInstance();
            return indicator;
        } catch (Exception e) {
            ChartUtils.logException(e);
            return indicator;
        }
    }
}
