/*
 * Answers whether a window group already holds a window of a given kind, asking
 * GroupMinimizeManager for the group's windows.
 */
package jclient;

import belvalio.WindowGroup;
import feature.group.MinimizableGroupWindow;
import feature.group.GroupMinimizeManager;
import jbook.BookGroupable;

public class GroupSelection {

    /** Whether a registered window of the same kind is already in the group. */
    public boolean isGroupTaken(Object windowKind, Object group) {
        if (!(group instanceof WindowGroup)) {
            return false;
        }
        for (MinimizableGroupWindow window : GroupMinimizeManager.getInstance().getWindowsInGroup((WindowGroup) group)) {
            // Only BookGroupable windows are compared, and a null kind never matches, so the
            // result is then false.
            if (window instanceof BookGroupable && windowKind != null
                    && windowKind.equals(((BookGroupable) window).getWindowKind())) {
                return true;
            }
        }
        return false;
    }
}
