package jcolumn.sort;

import jtable.basic.RowResult;

/**
 * The Class SelectionForwarder.
 */
class SelectionForwarder implements SortResultListener {

    /** The target. */
    final PageSorter column;

    /**
     * Instantiates a new selection forwarder.
     * 
     * @param column the target
     */
    SelectionForwarder(PageSorter column) {
        this.column = column;
    }

    /** {@inheritDoc} */
    @Override
    public void onSelection(RowResult event) {
        // The result is passed on unchanged to the column given at construction.
        PageSorter.applyResult(column, event);
    }
}
