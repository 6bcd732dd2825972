package jclient;

import java.awt.Window;
import trader.common.TabMatcher;

public class Windows {
    /** The first open application window whose target the matcher accepts, or null when none does. */
    public AppWindow findFirst(TabMatcher tdbTagFilterOne) {
        for (Window window : Window.getWindows()) {
            if (window.isDisplayable() && window instanceof AppWindow && window instanceof Target
                    && tdbTagFilterOne.accept((Target) window)) {
                return (AppWindow) window;
            }
        }
        return null;
    }
}
