package jcolumn.sort;

import jtable.basic.InteractiveTable;
import obtator.trader.common.ChainPanelListener;

public class SortSupportFactory {
    /**
     * The returned listener hooks into the table as it is built; destroy detaches it.
     */
    public static ChainPanelListener create(InteractiveTable table) {
        return new TableSortSupport(table);
    }

    private SortSupportFactory() {
        super();
    }
}
