package jcolumn.sort;

import jclient.OwnerListener;

/**
 * Keeps the table it was built for and declares no methods of its own.
 */
class SortOwnerListener implements OwnerListener {
    final SortTable table;

    SortOwnerListener(SortTable table) {
        this.table = table;
    }
}
