/*
 * Keeps the active slot key, made on first request, and lists the open frames that are tab targets
 * a matcher accepts; reset only counts its calls.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;
import trader.common.ChainKey;
import trader.common.TabMatcher;

public class Tabs {
    private ChainKey activeSlotKey;
    private int resetCount;

    public ChainKey getActiveSlotKey() {
        // Made once, so every later caller gets the same key.
        if (activeSlotKey == null) {
            activeSlotKey = new ChainKey();
        }
        return activeSlotKey;
    }

    /** The open windows of the workspace that are tab targets the matcher accepts, in frame order. */
    public List<Target> getTabsMatching(TabMatcher pick) {
        List<Target> tabs = new ArrayList<>();
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            // Checking Target first keeps the casts from failing; frames no longer displayable are
            // skipped.
            if (frame instanceof Target && frame.isDisplayable() && pick.accept((Target) frame)) {
                tabs.add((Target) frame);
            }
        }
        return tabs;
    }

    public void reset() {
        resetCount++;
    }
}
