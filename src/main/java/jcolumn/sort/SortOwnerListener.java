/*
 * Owner listener bound to one table; it declares no methods of its own.
 */
package jcolumn.sort;

import jclient.OwnerListener;

class SortOwnerListener implements OwnerListener {
    final PageSorter table;

    SortOwnerListener(PageSorter table) {
        this.table = table;
    }
}
