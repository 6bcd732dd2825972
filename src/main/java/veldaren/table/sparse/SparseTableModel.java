package veldaren.table.sparse;

import jclient.Article;

/**
 * The data behind a sparse table: the table it feeds and the contract of the row shown now.
 */
public interface SparseTableModel {

    /** How the cells of a sparse table are arranged. */
    public enum SparseTableLayoutStyle {
        TICKER
    }

    SparseTable getTable();

    Article currentRow();
}
