package jcolumn.sort;

import jtable.basic.RowResult;

/**
 * Callback receiving a row result
 */
public interface SelectionListener {
    /**
     * Called with the given result
     * <p>
     */
    void onSelection(final RowResult event);
}
