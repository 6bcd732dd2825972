package feature.activityindicator;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.font.FontType;

import feature.mainwin.ToolbarManager;

import java.awt.Component;

import jclient.AppContext;

import talrenex.TradesPage;

import jtoolbar.JtsToolbar;

import veldaren.IndicatorButton;

import trader.action.BaseAction;
import trader.common.tag.ChainTags;

/**
 * Owns the trades badge: a button that shows the trade count and opens
 * the trades monitor.
 */
class TradesIndicator
    extends AbstractIndicator {

    private final BaseAction refreshAction = new TradesAction(this, ChainTags.TRADES_INDICATOR);
    /**
     * The same instance is added in the constructor and removed in destroy; both calls must use
     * this field.
     */
    private final TradesListener trackerListener = new TradesListener(this, null);
    private final FontType font;

    @Override
    IndicatorButton createIndicator() {
        IndicatorButton ind = new IndicatorButton(
            ChainTags.TRADES_INDICATOR,
            4,
            new TradesLabelSupplier(this),
            font);

        ind.getButton().setAlignmentX(Component.LEFT_ALIGNMENT);
        ind.setActive(false);
        ind.setClickAction(refreshAction);
        ind.setHotkeyAction(refreshAction);
        ind.setDescription(ChainTags.TRADES_INDICATOR_HINT.getText());

        return ind;
    }

    TradesIndicator(FontType font) {
        this.font = font;
        // Subscribes to the shared executions tracker at construction, so every TradesIndicator
        // must be destroyed to drop this listener.
        getClient().getExecutions().getTracker().addListener(trackerListener);
    }

    /** Re-fires the trades tracker listener to refresh the badge state. */
    void refresh() {
        // Takes the same path as a tracker event, so the update is queued with ChartUtils.runLater
        // rather than applied here.
        trackerListener.activityChanged();
    }

    /**
     * Returns true if there are trades, no trades monitor is open, the trades page
     * is missing, hidden or minimized, and the toolbar has no trades item.
     */
    private static boolean computeTradesActive() {
        int guard = ActivityIndicatorPanel.guard;
        AppContext client = getClient();
        // With no trades there is nothing to flag, so the monitor and page lookups are skipped.
        if (guard == 0 && client.getExecutions().getTracker().getCount() == 0) return false;

        int monitorCount = client.getWindowManager().getActivityMonitors()
            .findMonitors(ActivityMonitorContentType.TRADES, new TradesFilter())
            .size();

        // with a non-zero guard only the parity of the monitor count is used
        if (guard != 0) {
            return (monitorCount & 1) != 0;
        }
        if (monitorCount > 0) {
            return false;
        }

        TradesPage tab = client.getWindowManager().getTradesPages().getPage();
        // A trades page that is visible and not minimized already shows the trades.
        if (tab != null && !tab.isHidden() && tab.getMinimizedFrame() == null) {
            return false;
        }

        // The badge stays inactive when the toolbar already offers a trades item.
        return !ToolbarManager.getInstance().containsItem(JtsToolbar.TRADES);
    }

    @Override
    public void destroy() {
        getClient().getExecutions().getTracker().removeListener(trackerListener);
    }

    /** Returns true if the trades badge should be visible. */
    static boolean isTradesActive() {
        return computeTradesActive();
    }
}
