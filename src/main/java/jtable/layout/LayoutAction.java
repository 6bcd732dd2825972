package jtable.layout;

import jcolumn.Layout;

/**
 * A change that the layout updater makes to a layout.
 */
public interface LayoutAction {

    void apply(Layout layout);
}
