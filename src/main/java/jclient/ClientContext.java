package jclient;

import jconnection.service.ServiceType;
import jutils.ChartUtils;
import trader.common.action.ActionDescriptor;
import trader.common.tag.ChainTags;

/**
 * A static context used to share global scoped objects in client.
 */
public class ClientContext {

    /** file extension for images */
    public static final String PNG_EXTENSION = ".png";
    /** file extension for UI definition files */
    public static final String DEF_EXTENSION = ".def";
    /** file extension for templates */
    public static final String TPL_EXTENSION = ".tpl";

    /**
     * Shared default for where parent windows of requests come from.
     */
    public static final ParentWindowSource defaultMode = RequestSource.DEFAULT;

    /**
     * Single-bit masks (1, 2, 4, 8, 16), so several can be OR-ed into one int and tested with
     * hasFlag.
     */
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = FLAG_1 << 1;
    public static final int FLAG_4 = FLAG_1 << 2;
    public static final int FLAG_8 = FLAG_1 << 3;
    public static final int FLAG_16 = FLAG_1 << 4;

    public static ChartSettingsFactory engine;

    /**
     * On failure engine stays null and only the error is logged.
     */
    public static void initEngine() {
        try {
            engine = (ChartSettingsFactory) Class.forName("com.ib.chart.b").newInstance();
        } catch (Exception e) {
            ChartUtils.logError("Error", e);
        }
    }

    static {
        initEngine();
    }

    /** default action */
    public static final ActionDescriptor defaultAction = new ActionDescriptor(
            engine.getHotkeyActionClass(), ChainTags.DEFAULT);

    private static Boolean historicalCache;
    private static boolean historicalRequested;

    /**
     * Checks whether historical data has been loaded on the current session.
     * 
     * @return true if historical data has been loaded
     */
    public static boolean isHistoricalDataLoaded() {
        if (ChartUtils.isReadOnly())
            return true;
        // historicalRequested is set before subscribing, so the subscription is made at most once
        // even while the cache is still null.
        if (historicalCache == null && !historicalRequested) // only the very first time
        {
            historicalRequested = true;
            if (AppContext.getInstance().getConnection().isConnected()) // already connected: treat as loaded
                historicalCache = Boolean.TRUE;

            // When not yet connected the cache stays null and this method returns false until
            // setHistoricalCache stores a value.
            AppContext.getInstance().getConnection().subscribe(new HistoricalDataListener(), ServiceType.HISTORICAL_DATA);
        }

        return historicalCache != null && historicalCache.booleanValue();
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    static Boolean setHistoricalCache(Boolean value) {
        historicalCache = value;
        return value;
    }

    /**
     * Bitwise test.
     * 
     * @param flags are the bits where the comparison take place
     * @param flag is the flag to test
     * @return true if all bits of the flag are set in flags
     */
    public static boolean hasFlag(int flags, int flag) {
        return ((flags & flag) == flag);
    }
}
