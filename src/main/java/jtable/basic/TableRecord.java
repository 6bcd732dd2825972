package jtable.basic;

/**
 * The cell of a table that an editor works on: its table, row and column.
 */
public class TableRecord {

    private final RowHeaderTable<?> table;
    private final int row;
    private final int column;

    public TableRecord(RowHeaderTable<?> table, int row, int column) {
        this.table = table;
        this.row = row;
        this.column = column;
    }

    public RowHeaderTable<?> getTable() {
        return table;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
