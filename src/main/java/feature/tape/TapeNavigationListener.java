/*
 * Navigation listener that passes each navigation change unchanged to the panel's static handler,
 * for the panel it was created with.
 */
package feature.tape;

import feature.tape.navigation.NavigationChange;
import feature.tape.navigation.NavigationListener;

/**
 * Forwards navigation events to the popup.
 */
class TapeNavigationListener implements NavigationListener {
    final TapePanel popup;

    TapeNavigationListener(TapePanel popup) {
        this.popup = popup;
    }

    @Override
    public void onNavigationEvent(NavigationChange state) {
        TapePanel.handleNavigationEvent(popup, state);
    }
}
