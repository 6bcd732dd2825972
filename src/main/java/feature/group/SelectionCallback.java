/*
 * Confirmation callback that WindowObserverHub builds for one selection. On OK it goes through the
 * observer snapshot and hands the selection to each observer that watches the same group, whose
 * destination is not the selection's own window, and that accepts the data type or the chart. It
 * collects those observers for the selection state and clears the hub's lastType. On cancel it
 * only logs and clears lastType.
 */
package feature.group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import jclient.Article;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import jutils.ChartUtils;

import obtator.jutils.DebugFlags;

class SelectionCallback implements SelectionConfirmCallback {

    final GroupWindowSelection window;
    /**
     * A copy made by the hub, so changes to the hub's own set do not affect this loop.
     */
    final Set observers;
    final Article type;
    final ChartSettings chart;
    /**
     * The hub's forceReset value, which is true when the flush task applies the selection.
     */
    final boolean inSelection;
    final WindowObserverHub manager;

    SelectionCallback(WindowObserverHub outer, GroupWindowSelection selection, Set observers, Article type,
            ChartSettings chart, boolean inSelection) {

        this.manager = outer;
        this.window = selection;
        this.observers = observers;
        this.type = type;
        this.chart = chart;
        this.inSelection = inSelection;
    }

    @Override
    public void onOK() {

        boolean isFlipped = GroupableWindow.flipped;
        SelectionState state;
        Collection<WindowObserver> selected;
        WindowObserver obs;
        WindowGroup group;
        Iterator iter;

        state = this.window.getState();
        // Left null when the selection has no state, so no list of observers is built.
        selected = state == null ? null : new ArrayList<>();

        group = this.window.getWindowGroup();
        iter = this.observers.iterator();

        // When flipped, a non-empty set ends the callback without applying the selection
        if (!isFlipped || !iter.hasNext()) {

            while (iter.hasNext()) {

                obs = (WindowObserver) iter.next();

                if (obs.getObservedGroup() != group) {
                    continue;
                }
                if (obs.destinationWindow() == this.window.getWindow()) {
                    continue;
                }
                // Accepting either the data type or the chart is enough.
                if (!obs.accept(this.type) && !WindowObserverHub.acceptsChartOf(obs, this.chart)) {
                    continue;
                }

                if (this.inSelection) {
                    // The destination is recorded before the validity check, so even a skipped
                    // window holds back the hub's next flushes for a while.
                    RecentWindowMap.recordWindow(WindowObserverHub.pendingWindowsOf(this.manager),
                            obs.destinationWindow());
                    if (!WindowGroupManager.isValidGroup(group)
                            && WindowGroupManager.isEligibleWindow(obs.destinationWindow())) {
                        continue;
                    }
                }

                if (selected != null) {
                    selected.add(obs);
                }
                obs.onGroupChanged(this.window);
            }

            if (state != null) {
                state.applyTo(this.window, selected);
            }
            // Clearing lastType lets the next selection of the same type reach the exclusive
            // observer's select again.
            WindowObserverHub.setLastType(this.manager, null);
        }

        // While DebugFlags.active is set, each confirmation flips the flag shared by all windows.
        if (DebugFlags.active)
            GroupableWindow.flipped = !isFlipped;
    }

    @Override
    public void onCancel() {

        ChartUtils.info("Groupable selection change was vetoed");
        WindowObserverHub.setLastType(this.manager, null);
    }
}
