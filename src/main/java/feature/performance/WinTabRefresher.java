/*
 * Forwards every WinTab state change to owner.notifyListeners, ignoring the flags passed in.
 */
package feature.performance;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

class WinTabRefresher implements WintabCallback {

    final WinTabPerformanceSource owner;

    WinTabRefresher(final WinTabPerformanceSource owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(WintabFlags flags) {
        owner.notifyListeners();
    }
}
