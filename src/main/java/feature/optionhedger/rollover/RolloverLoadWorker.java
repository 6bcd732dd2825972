/*
 * Worker that loads rollover entries for the panel's primary and secondary selection and a set of
 * keys, merging them with what the table already holds. An entry the table already has takes over
 * the old combo, a copy of its parameters and its state. A new entry is loaded at once, or in
 * batch mode asynchronously with a shared counter. The sorted list is returned, and onFinished
 * replaces the table's rows with it, passing the keys that produced no entry.
 */
package feature.optionhedger.rollover;

import feature.selector.State;

import jalrotor.models.ResultHandlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import jutils.ChartUtils;
import jutils.thread.EventDispatcher;

class RolloverLoadWorker extends EventDispatcher<List<RolloverEntry>, RolloverEntry> {

    final RolloverPanel panel; // initialize in constructor
    /**
     * A raw set that onFinished modifies in place: each loaded key is removed, so the set passed
     * in by the caller changes too.
     */
    final Set keys;// keys


    RolloverLoadWorker(RolloverPanel panel, Set keys) {
        super();
        this.panel = panel;
        this.keys = keys;
    }


    @Override
    protected List<RolloverEntry> doWork() throws Exception {
        List<RolloverEntry> rollovers = RolloverPanel.getLoader(this.panel).load(
                new RolloverLoadRequest(RolloverPanel.getSelection(this.panel).getPrimary(), RolloverPanel.getSelection(this.panel).getSecondary(), this.keys, null));
        List<RolloverEntry> visibleRollovers = new ArrayList<>();
        for (RolloverEntry rollover : rollovers) {
            RolloverEntry oldRollover = RolloverPanel.getTable(this.panel).find(rollover.getOption().getKey());
            if (oldRollover != null) {
                rollover.setCombo(oldRollover.getCombo());
                // Parameters are taken through copy() and not shared by reference with the old
                // entry.
                rollover.setParameters(oldRollover.getParameters().copy());
                State oldState = oldRollover.getState();
                // A PARTIAL state is rebuilt from the old entry's per-leg states; any other state
                // is carried over as is.
                if (oldState == State.PARTIAL) {
                    rollover.copyLegStates(oldRollover);
                } else {
                    rollover.setState(oldState);
                }
            } else {
                // For an entry the table does not hold yet: in batch mode it is collected for the
                // async pass below; otherwise it is loaded at once inside doWork.
                if (RolloverPanel.getServices().getSettings().isBatchLoading()) {
                    visibleRollovers.add(rollover);
                } else {
                    RolloverPanel.loadRollover(this.panel, rollover);
                }
            }
        }

        if (visibleRollovers.size() > 0) {
            RolloverResultCallback dCallback = new RolloverResultCallback(this);
            // The counter starts at the number of queued entries, for example 3 for three new
            // rows, and the same instance goes to every async load. RolloverResultCallback runs
            // the updater whenever it is called.
            AtomicInteger numRollovers = new AtomicInteger(visibleRollovers.size());
            for (RolloverEntry rollover : visibleRollovers) {
                RolloverPanel.loadRolloverAsync(this.panel, rollover, numRollovers, ResultHandlers.wrap(dCallback));
            }
        }

        RolloverPanel.getUpdater(this.panel).update();
        // Sorting uses RolloverEntry's natural order and happens after the async loads have been
        // started, so those loads may still be running when the list is returned.
        Collections.sort(rollovers);
        return rollovers;
    }


    @Override
    protected void onFinished() {
        List<RolloverEntry> newRollovers;
        try {
            newRollovers = get();
        } catch (Exception e) {
            ChartUtils.logError(e);
            newRollovers = new ArrayList<>();
        }

        for (RolloverEntry r : newRollovers) {
            // Keys left afterwards produced no entry. For example, keys {A,B,C} with entries for A
            // and C leave {B} for replaceAll.
            keys.remove(r.getOption().getKey());
        }
        RolloverPanel.getTable(this.panel).replaceAll(newRollovers, this.keys);
        RolloverPanel.refreshView(this.panel);
        // The loading flag is cleared only after the table and view have been updated.
        RolloverPanel.setLoading(RolloverPanel.getHost(this.panel), false);
    }
}
