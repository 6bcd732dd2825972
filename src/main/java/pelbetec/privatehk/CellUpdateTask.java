/*
 * Refreshes one cell of the contract query table, using the row and column stored in a query
 * listener; it is meant to run on the Swing event thread.
 */
package pelbetec.privatehk;

/**
 * update the table cell of the query.
 */
class CellUpdateTask implements Runnable {

    @Override
    public void run() {
        // Only this one cell is repainted, so the other query cells keep their current text.
        QueryCellListener.getModel(this.cell)
                .fireTableCellUpdated(
                        QueryCellListener.getRow(this.cell),
                        QueryCellListener.getColumn(this.cell));
    }
    final QueryCellListener cell;

    CellUpdateTask(final QueryCellListener cell) {
        this.cell = cell;
    }
}
