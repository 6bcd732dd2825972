package veldaren.table.sparse;

import jclient.BaseQuoteRow;

/**
 * The quote row of a sparse table: the contract whose quote the table's cells show.
 */
public class SparseQuoteRow extends BaseQuoteRow {

    private final SparseRowModel rows;

    public SparseQuoteRow(SparseTableModel model, SparseRowModel rows) {
        super(model);
        this.rows = rows;
    }

    public SparseRowModel getRowModel() {
        return rows;
    }
}
