/*
 * Records groupable windows with an expiry time one second after recording, and drops entries
 * whose time has passed when purged. The static helpers are the package's way into the private
 * synchronized methods. Any window that is not a GroupableWindow is ignored when recorded and
 * reported as not recent.
 */
package feature.group;

import java.awt.Window;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Windows recorded within the last second, mapped to the time their entry expires. */
class RecentWindowMap extends HashMap<GroupableWindow, Long> {
    private static final int expiryMillis = 1000;

    private synchronized void record(Window win) {
        if (win instanceof GroupableWindow) {
            put((GroupableWindow) win, System.currentTimeMillis() + expiryMillis);
        }
    }

    private synchronized boolean isRecent(Window window) {
        // Checks presence only, not the time, so an expired entry still counts until a purge
        // removes it.
        return window instanceof GroupableWindow && containsKey(window);
    }

    private synchronized void removeExpired() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<GroupableWindow, Long>> iter = entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<GroupableWindow, Long> e = iter.next();

            // Example: a window recorded at 5000 stores 6000; a purge at 6000 keeps it, a purge at
            // 6001 removes it.
            if (e.getValue() < now) {
                iter.remove();
            }
        }
    }

    static void purgeExpired(RecentWindowMap map) {
        map.removeExpired();
    }

    static boolean containsWindow(RecentWindowMap map, Window win) {
        return map.isRecent(win);
    }

    static void recordWindow(RecentWindowMap map, Window win) {
        map.record(win);
    }
}
