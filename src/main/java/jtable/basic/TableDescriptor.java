package jtable.basic;

/**
 * What a row table shows: its columns, in their order.
 */
public interface TableDescriptor {

    ColumnList getColumns();
}
