package pelbetec.privatehk;

/**
 * Runs one query of the contract table on the model's executor.
 */
class QueryRunnable implements Runnable {
    final ContractQueryTableModel model;
    final QueryCellListener query;

    QueryRunnable(final ContractQueryTableModel model, final QueryCellListener query) {
        this.model = model;
        this.query = query;
    }

    public void run() {
        this.query.runQuery();
    }
}
