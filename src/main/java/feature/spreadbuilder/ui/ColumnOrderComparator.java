/*
 * Sorts columns by where their keys appear in SpreadLegsPanel's column order list, and falls back
 * on each column's order weight for keys that are not listed.
 */
package feature.spreadbuilder.ui;

import java.util.Comparator;

import jcolumn.Column;

final class ColumnOrderComparator implements Comparator<Column> {

    @Override
    public int compare(Column o1, Column o2) {
        int i1 = SpreadLegsPanel.getColumnOrder().indexOf(o1.getKey());
        int i2 = SpreadLegsPanel.getColumnOrder().indexOf(o2.getKey());
        if ((i1 >= 0) && (i2 >= 0)) {
            // Both keys are listed, so their positions decide: indices 2 and 5 give -3, and the
            // first column sorts earlier.
            return i1 - i2;
        } else if (i1 >= 0) {
            return -o2.getOrderWeight();
        } else if (i2 >= 0) {
            return o1.getOrderWeight();
        }
        return o1.getOrderWeight() - o2.getOrderWeight();
    }

}
