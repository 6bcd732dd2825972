package jcolumn.sort;

import jtable.basic.RowResult;

/**
 * Callback receiving a row result
 */
public interface SortResultListener {
    /**
     * Called with the given result
     * <p>
     */
    void onSelection(final RowResult event);
}
