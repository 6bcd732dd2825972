package jclient;

import jcolumn.Layout;
import jtable.layout.LayoutAction;

/**
 * Applies changes to column layouts.
 */
public class LayoutUpdater {
    public void apply(Layout layout, LayoutAction action) {
        action.apply(layout);
    }
}
