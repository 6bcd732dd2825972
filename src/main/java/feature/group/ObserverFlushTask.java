/*
 * Timer task of a WindowObserverHub that applies the latest pending selection of each group to the
 * hub's observers and then empties the pending map.
 */
package feature.group;

import java.util.Map;

import belvalio.WindowGroup;

class ObserverFlushTask implements Runnable {

    final WindowObserverHub owner;

    ObserverFlushTask(WindowObserverHub observerManager) {

        this.owner = observerManager;
    }

    @Override
    public void run() {
        boolean flipped = GroupableWindow.flipped;
        Map<WindowGroup, GroupWindowSelection> windowsByGroup = WindowObserverHub.windowsByGroupOf(this.owner);

        if (!flipped) {
            if (windowsByGroup.size() <= 0) {
                return;
            }
            // Expired entries are purged first, so only windows updated recently can hold back the
            // flush.
            RecentWindowMap.purgeExpired(WindowObserverHub.pendingWindowsOf(this.owner));
        }

        for (GroupWindowSelection selection : windowsByGroup.values()) {

            // If a selection's window was updated recently, the whole flush stops and the map is
            // kept, so every remaining entry waits for a later run.
            if (!flipped && RecentWindowMap.containsWindow(WindowObserverHub.pendingWindowsOf(this.owner),
                    selection.getWindow())) {
                return;
            }
            this.owner.updateWindow(selection, true);
            if (flipped) {
                break;
            }
        }

        // Reached only after every selection has been applied.
        windowsByGroup.clear();
    }
}
