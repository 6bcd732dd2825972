package jtable.basic;

import javax.swing.table.AbstractTableModel;

/**
 * Table model whose cells stand for objects, such as the rows they belong to.
 */
public abstract class BasicTableModel extends AbstractTableModel {

    /** The object that the cell stands for; its value unless a subclass keeps more. */
    public Object getCellObject(int row, int column) {
        return getValueAt(row, column);
    }

    /** Whether the cells may grow as wide as their contents. */
    public boolean isUnlimitedWidth() {
        return false;
    }
}
