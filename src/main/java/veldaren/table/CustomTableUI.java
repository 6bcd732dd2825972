package veldaren.table;

import javax.swing.plaf.basic.BasicTableUI;

/**
 * The look of a table whose rows may come in groups, such as an order and its legs.
 */
public class CustomTableUI extends BasicTableUI {

    private boolean groupedRows;

    /** The rows come in groups: the table is drawn again with them. */
    public void setGroupedRows(boolean groupedRows) {
        this.groupedRows = groupedRows;
        if (table != null) {
            table.repaint();
        }
    }

    public boolean isGroupedRows() {
        return groupedRows;
    }
}
