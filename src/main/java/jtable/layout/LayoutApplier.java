package jtable.layout;

import jcolumn.Layout;

/**
 * What takes a layout on: a table, a panel or the settings that a layout is written into.
 */
public interface LayoutApplier {

    void applyLayout(Layout layout);
}
