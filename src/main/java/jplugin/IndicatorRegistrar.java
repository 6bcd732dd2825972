/*
 * Built-in plugin that registers, and on uninstall removes, each indicator class in
 * INDICATOR_CLASSES with the given PluginHost. The array holds one class, UpdateDebugIndicator.
 * prepare does nothing. Instances come from the package-level constructor that takes a
 * RegistrarToken, which keeps the no-argument constructor private.
 */
package jplugin;

import com.ib.support.plugin.Plugin;
import com.ib.support.plugin.PluginHost;

final class IndicatorRegistrar implements Plugin {
    private static final Class<?>[] INDICATOR_CLASSES = new Class[]{UpdateDebugIndicator.class};

    private IndicatorRegistrar() {
    }

    @Override
    public void install(PluginHost host) {
        int flag = PluginManager.depth;
        Class[] classes = INDICATOR_CLASSES;
        int length = classes.length;
        int i = 0;

        while (i < length) {
            Class<?> indicatorClass = classes[i];
            host.registerIndicator(this, indicatorClass);
            ++i;
            if (flag != 0) {
                break;
            }
        }

    }

    @Override
    public void prepare(PluginHost host) {
    }

    @Override
    public void uninstall(PluginHost host) {
        int flag = PluginManager.depth;
        Class[] classes = INDICATOR_CLASSES;
        int length = classes.length;
        int i = 0;

        while (i < length) {
            Class<?> indicatorClass = classes[i];
            // Mirrors install over the same class array, so every class this plugin registers is
            // also the one it asks the host to remove.
            host.removeIndicator(indicatorClass);
            ++i;
            if (flag != 0) {
                break;
            }
        }

    }

    /**
     * The token is ignored, so null is accepted, as PluginManager.registerAll passes.
     */
    IndicatorRegistrar(RegistrarToken token) {
        this();
    }
}
