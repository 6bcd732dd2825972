/*
 * Routes group selections from windows to WindowObservers. registerWindow keeps the latest
 * selection for each group and schedules a delayed timer whose ObserverFlushTask calls
 * updateWindow, and flush fires that timer at once. An update works on a copy of the observer set
 * and resolves the data type. notifyMatchingObserver then lets one matching ExclusiveObserver
 * confirm through select with a SelectionCallback, or calls onOK directly when there is none.
 * lastType holds back repeated select calls for the same type until a callback clears it.
 * pendingWindows remembers recently updated destinations.
 */
package feature.group;

import java.awt.Window;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Article;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import jutils.ChartUtils;

import trader.common.quote.QuoteArticle;

import obtator.jutils.thread.DelayedTimer;

class WindowObserverHub {

    private static final int flushDelayMs = 200;
    /**
     * Holds one entry for each group, so a newer selection replaces the older one and only the
     * latest is flushed.
     */
    private final Map<WindowGroup, GroupWindowSelection> windowsByGroup = new ConcurrentHashMap<>();
    /**
     * The type last offered to an exclusive observer, cleared by SelectionCallback.
     */
    private Article lastType;
    private final DelayedTimer flushTimer;
    private final Set<WindowObserver> observers = new HashSet<>();
    private final RecentWindowMap pendingWindows = new RecentWindowMap();

    WindowObserverHub() {
        this.flushTimer = DelayedTimer.create(flushDelayMs, new ObserverFlushTask(this));
    }

    void addObserver(WindowObserver observer) {
        // A duplicate is reported and not added a second time.
        if (!this.observers.add(observer)) {
            ChartUtils.warning("Duplicate observer");
        }
    }

    public void flush() {
        if ((GroupableWindow.flipped || flushTimer != null)) {
            flushTimer.fire();
        }
    }

    void removeObserver(WindowObserver observer) {
        if (!GroupableWindow.flipped) {
            if (!observers.remove(observer)) {
                ChartUtils.warning("Unknown observer {" + observer + "}");
            }

            // Also forgets the observer's destination in pendingWindows, so it no longer holds
            // back a flush.
            pendingWindows.remove(observer.destinationWindow());
        }
    }

    void registerWindow(GroupWindowSelection selection) {
        this.windowsByGroup.put(selection.getWindowGroup(), selection);
        // Arms the delayed flush, which applies the stored selection through ObserverFlushTask.
        this.flushTimer.schedule();
    }

    void updateWindow(GroupWindowSelection selection, boolean forceReset) {
        // A snapshot, so observers added or removed while the selection is applied do not disturb
        // the iteration.
        Set<WindowObserver> observersCopy = new HashSet<>(observers);
        updateWindowWith(selection, forceReset, observersCopy);
    }

    /**
     * Keeps only observers whose destination is in the given list, and applies the selection
     * without forceReset.
     */
    void updateWindowsFor(GroupWindowSelection selection, List<GroupableWindow> windows) {
        boolean isFlipped = GroupableWindow.flipped;

        Set<WindowObserver> candidates = new HashSet<>(observers);
        HashSet<WindowObserver> filtered = new HashSet<>();

        for (WindowObserver obs : candidates) {
            if (isFlipped) {
                return;
            }
            if (windows.contains(getDestinationWindow(obs))) {
                filtered.add(obs);
            }
        }

        updateWindowWith(selection, false, filtered);
    }

    private Window getDestinationWindow(WindowObserver obs) {
        // Prefers the destination given by a DestinationWindowSource over the general
        // destinationWindow.
        return (!GroupableWindow.flipped && obs instanceof DestinationWindowSource)
                ? ((DestinationWindowSource) obs).destination()
                : obs.destinationWindow();
    }

    private void updateWindowWith(GroupWindowSelection selection, boolean forceReset,
            Set<WindowObserver> observersCopy) {
        Article type = resolveGroupType(selection);
        ChartSettings chart = selection.getChartSettings();
        SelectionConfirmCallback callback = new SelectionCallback(this, selection, observersCopy, type, chart, forceReset);
        notifyMatchingObserver(selection, type, observersCopy, callback);
    }

    private static boolean acceptsChart(WindowObserver observer, ChartSettings chart) {
        // Observers that are not ChartAcceptors never accept a chart.
        boolean result = observer instanceof ChartAcceptor;
        if (!GroupableWindow.flipped && result) {
            result = ((ChartAcceptor) observer).accept(chart);
        }
        return result;
    }

    /**
     * Picks the first ExclusiveObserver that matches the group, is not the selection's own window
     * and accepts the type. The set is a HashSet, so when several match, which one wins is not
     * defined. With none, onOK runs at once for all matching observers.
     */
    private void notifyMatchingObserver(GroupWindowSelection selection, Article dataType,
            Set<WindowObserver> observersCopy, SelectionConfirmCallback callback) {

        boolean isFlipped = GroupableWindow.flipped;
        ExclusiveObserver exclusive = null;

        for (WindowObserver obs : observersCopy) {
            if (!isFlipped) {
                if (obs.getObservedGroup() != selection.getWindowGroup())
                    continue;
                if (obs.destinationWindow() == selection.getWindow())
                    continue;
            }

            boolean accepted = obs.accept(dataType);
            if (!accepted)
                continue;
            if (!isFlipped && !(obs instanceof ExclusiveObserver))
                continue;
            exclusive = (ExclusiveObserver) obs;
            break;
        }

        if (exclusive != null) {
            // Example: two selections in a row with the same type call select only once, unless a
            // callback cleared lastType in between.
            if (isFlipped || lastType != dataType) {
                lastType = dataType;
                exclusive.select(selection, callback);
            }
            SelectionState state = selection.getState();
            if ((isFlipped || state != null)) {
                // The state is applied with only the exclusive observer right after select,
                // whatever the callback later decides.
                state.applyTo(selection, Arrays.asList(new WindowObserver[] {exclusive}));
            }
        } else {
            callback.onOK();
        }
    }

    private static Article resolveGroupType(GroupWindowSelection selection) {
        Article type = selection.getArticle();
        if (!GroupableWindow.flipped) {
            // Example: a non-empty article that is not a QuoteArticle is returned as it is, while
            // a QuoteArticle or an empty article becomes Article.EMPTY.
            if (!Article.isEmpty(type) && !(selection.getArticle() instanceof QuoteArticle)) {
                return selection.getArticle();
            }
            type = Article.EMPTY;
        }
        return type;
    }

    /**
     * These static accessors give ObserverFlushTask and SelectionCallback access to the hub's
     * private state.
     */
    static Map<WindowGroup, GroupWindowSelection> windowsByGroupOf(WindowObserverHub hub) {
        return hub.windowsByGroup;
    }

    static RecentWindowMap pendingWindowsOf(WindowObserverHub hub) {
        return hub.pendingWindows;
    }

    static boolean acceptsChartOf(WindowObserver observer, ChartSettings chart) {
        return acceptsChart(observer, chart);
    }

    static Article setLastType(WindowObserverHub hub, Article type) {
        hub.lastType = type;
        return type;
    }

}
