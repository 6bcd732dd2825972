/*
 * Exposes sort support for a table only as a Disposable; creation may throw
 * IllegalArgumentException for an unsupported table.
 */
package jcolumn.sort;

import jtable.basic.InteractiveTable;
import obtator.trader.common.Disposable;

public class SortSupportFactory {
    public static Disposable create(InteractiveTable table) {
        return new TableSortSupport(table);
    }

    private SortSupportFactory() {
        super();
    }
}
