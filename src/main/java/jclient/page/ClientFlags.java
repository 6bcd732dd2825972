/*
 * Holds the client's mode and feature flags as static state shared by the whole process, each read
 * through its own static getter. Three flags are taken from ChartUtils.isReadOnly once, when the
 * class loads; every other flag begins false. Besides the flags, it lends one Branding, made on
 * first request, and builds icon holders that read the main frame's icon only when asked.
 */
package jclient.page;

import java.awt.Image;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import jclient.AppContext;
import jutils.ChartUtils;
import trader.common.IconHolder;
import trader.quotematrix.TickerEntryTarget;

public class ClientFlags {
    /**
     * Made by getBranding on first request; null until then.
     */
    private static Branding branding;
    private static TickerEntryTarget[] watchlistTargets;
    private static boolean altPageModeEnabled;
    private static boolean alternateMosaicTabEnabled;
    private static boolean desktopRestricted;
    private static boolean enabled;
    /** A session that may trade runs the full client; a read-only one the lite client. */
    private static boolean fullMode = !ChartUtils.isReadOnly();
    /**
     * liteMode and readOnly equal ChartUtils.isReadOnly at class load and fullMode is their
     * opposite; the value is read once, so a later change in ChartUtils is not seen here.
     */
    private static boolean liteMode = ChartUtils.isReadOnly();
    /**
     * This flag and the others without an initializer begin false.
     */
    private static boolean mainWinTabsEnabled;
    private static boolean mosaicTabEnabled;
    private static boolean multiDesktopMode;
    private static boolean multiWindowMode;
    private static boolean pageModeEnabled;
    private static boolean readOnly = ChartUtils.isReadOnly();
    private static boolean simplifiedActionsAvailable;
    private static boolean pagesEnabled;
    private static boolean useLegacyLayout;
    private static boolean useMosaicAnchor;
    private static boolean usePredefinedLayout;
    private static boolean useTickerLayout;

    /** Guard of the callers' scrambled control flow; every check they make expects 0. */
    public static final int mode = 0;

    public static Branding getBranding() {
        // The first call creates the Branding; each later call returns that same instance.
        if (branding == null) {
            branding = new Branding();
        }
        return branding;
    }

    public static TickerEntryTarget[] getWatchlistTargets() {
        // Returns the stored array itself, so a change a caller makes to its elements is seen by
        // every other caller.
        return watchlistTargets;
    }

    /** The title icon of the client: the icon image of its main frame, when it has one. */
    public static IconHolder iconFor(final AppContext client) {
        // The holder keeps only the context and reads the frame on each getIcon call, so it
        // follows a frame or icon set after it was made.
        return new IconHolder() {
            @Override
            public Icon getIcon() {
                JFrame frame = client == null ? null : client.getMainFrame();
                Image image = frame == null ? null : frame.getIconImage();
                // Null when the context, its main frame or the frame's icon image is null;
                // otherwise a new ImageIcon is made on each call.
                return image == null ? null : new ImageIcon(image);
            }
        };
    }

    public static boolean isAltPageModeEnabled() {
        return altPageModeEnabled;
    }

    public static boolean isAlternateMosaicTabEnabled() {
        return alternateMosaicTabEnabled;
    }

    public static boolean isDesktopRestricted() {
        return desktopRestricted;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isFullMode() {
        return fullMode;
    }

    public static boolean isLiteMode() {
        return liteMode;
    }

    public static boolean isMainWinTabsEnabled() {
        return mainWinTabsEnabled;
    }

    public static boolean isMosaicTabEnabled() {
        return mosaicTabEnabled;
    }

    public static boolean isMultiDesktopMode() {
        return multiDesktopMode;
    }

    public static boolean isMultiWindowMode() {
        return multiWindowMode;
    }

    public static boolean isPageModeEnabled() {
        return pageModeEnabled;
    }

    public static boolean isReadOnly() {
        return readOnly;
    }

    public static boolean isSimplifiedActionsAvailable() {
        return simplifiedActionsAvailable;
    }

    public static boolean pagesEnabled() {
        return pagesEnabled;
    }

    public static boolean useLegacyLayout() {
        return useLegacyLayout;
    }

    public static boolean useMosaicAnchor() {
        return useMosaicAnchor;
    }

    public static boolean usePredefinedLayout() {
        return usePredefinedLayout;
    }

    public static boolean useTickerLayout() {
        return useTickerLayout;
    }
}
