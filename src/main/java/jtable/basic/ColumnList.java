package jtable.basic;

/**
 * The columns of a row table, which describe the table.
 */
public class ColumnList extends ColumnSet implements TableDescriptor {

    public ColumnList getColumns() {
        return this;
    }

    /** The index of the column whose id is given, or -1. */
    public int indexOfIdentifier(int columnId) {
        for (int i = 0; i < size(); i++) {
            if (get(i) instanceof ArIColumn && ((ArIColumn<?, ?>) get(i)).getColumnId() == columnId) {
                return i;
            }
        }
        return -1;
    }
}
