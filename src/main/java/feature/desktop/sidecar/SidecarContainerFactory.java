/*
 * Reopens saved sidecar container windows. restore passes the stored WindowConfiguration to
 * openContainer, which checks it with canRestore, builds a SidecarWindow on the target window
 * recorded in the configuration and then restores that window's desktop tab. The static helpers
 * can also be called without a factory instance.
 */
package feature.desktop.sidecar;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.AppContext;

import belvalio.WindowConfiguration;

import jutils.ChartUtils;

import trader.common.factory.ClientWindowFactory;
import trader.common.factory.WindowRestorer;
import trader.common.SizeLimit;
import trader.common.SlotKey;

/**
 * Restores sidecar container windows.
 */
public class SidecarContainerFactory extends ClientWindowFactory implements WindowRestorer {
    /**
     * Public, static and non-final, so one title is shared by all instances and returned by
     * getTitle.
     */
    public static String TITLE = "Container Side Car Window";

    private static final int DEFAULT_SIZE = 50;

    @Override
    public String getTitle() {
        return TITLE;
    }

    public SidecarContainerFactory(AppContext app) {
        super(app, new SizeLimit(DEFAULT_SIZE));
    }

    @Override
    public void onStartup(boolean startup) {
    }

    /** Opens the sidecar container window of the configuration again (see openContainer). */
    @Override
    public void restore(WindowConfiguration config, SlotKey slot) {
        openContainer(getAppContext(), config);
    }

    /**
     * @param app
     * @param config to restore
     */
    public static void openContainer(AppContext app, WindowConfiguration config) {
        // With the instrumented flag clear, an invalid configuration is logged and nothing is
        // opened.
        if (!SidecarWindow.instrumented) {
            if (!canRestore(config)) {
                ChartUtils.log("Not restoring JtsSideCarContainerWindow");
                return;
            }
        }

        Window targetWindow = config.getSidecarTarget().getWindow();
        SidecarWindow window = null;
        if (SidecarWindow.instrumented) {
            if (targetWindow instanceof JFrame)
                window = new SidecarWindow((JFrame) targetWindow, app, app.getDesktopHost(), config, config.getSidecarTarget().getLayer());
        } else {
            // A JFrame or JDialog target picks the matching constructor and reuses the target's
            // layer as the placement; any other window type leaves window null, and the method
            // returns at the null check below.
            if (targetWindow instanceof JFrame) {
                window = new SidecarWindow((JFrame) targetWindow, app, app.getDesktopHost(), config, config.getSidecarTarget().getLayer());
            } else if (targetWindow instanceof JDialog) {
                window = new SidecarWindow((JDialog) targetWindow, app, app.getDesktopHost(), config, config.getSidecarTarget().getLayer());
            }
        }

        if (!SidecarWindow.instrumented) {
            if (window == null)
                return;
        }

        window.getDesktopTab().restore();
    }


    /**
     * With the flag clear, this requires a non-null, enabled configuration with a tab name
     * accepted by ChartUtils.hasText and a non-empty target, so a configuration pointing at
     * SidecarTarget.EMPTY is rejected.
     */
    public static boolean canRestore(WindowConfiguration config) {
        if (SidecarWindow.instrumented) {
            return config.isEnabled();
        }

        return config != null && config.isEnabled() && ChartUtils.hasText(config.getTabName()) && !SidecarTarget.isEmpty(config
                .getSidecarTarget());
    }
}
