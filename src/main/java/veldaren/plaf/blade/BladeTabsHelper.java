package veldaren.plaf.blade;

import javax.swing.JComponent;

import belvalio.BladeTabsConfiguration;
import belvalio.ExtendedConfiguration;
import belvalio.WindowConfiguration;

/**
 * Reads and writes the blade tabs configuration of a window: a window configuration keeps it
 * among its extended configurations, a tabs container under a client property, both under KEY.
 */
public final class BladeTabsHelper {

    public static final String KEY = "BLADE_TABS";

    private BladeTabsHelper() {
    }

    /** The window's blade tabs configuration, or null when it has none. */
    public static BladeTabsConfiguration getBladeTabsConfiguration(WindowConfiguration window) {
        ExtendedConfiguration c = window.getExtendedConfiguration(KEY);
        return c instanceof BladeTabsConfiguration ? (BladeTabsConfiguration) c : null;
    }

    public static void setBladeTabsConfiguration(WindowConfiguration window, BladeTabsConfiguration config) {
        window.putExtendedConfiguration(KEY, config);
    }

    /** Gives the window blade tabs of the configuration. */
    public static void addBladeTabs(WindowConfiguration window, BladeTabsConfiguration config) {
        setBladeTabsConfiguration(window, config);
    }

    /** Gives the tabs container the configuration, and lays it out again. */
    public static void apply(JComponent container, BladeTabsConfiguration config) {
        container.putClientProperty(KEY, config);
        container.revalidate();
    }
}
