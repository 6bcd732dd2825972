package veldaren.table.sparse;

import javax.swing.table.TableColumnModel;

/**
 * The columns of a sparse table; a column's width is the width of the cell of the same index.
 */
public interface SparseColumnModel extends TableColumnModel {
}
