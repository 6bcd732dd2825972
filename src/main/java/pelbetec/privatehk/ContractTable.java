package pelbetec.privatehk;

import javax.swing.JTable;

import jclient.Article;

/**
 * Displays contract per row, and a historical market data query per column.
 */
class ContractTable extends JTable {

    /**
     * run all queries of the model again.
     */
    public void refreshModel() {
        ((ContractQueryTableModel) getModel()).runQueries();
    }

    /**
     * Building the model only creates the query listeners; nothing runs until refreshModel.
     */
    public ContractTable(
            final ContractTableDialog owner,
            Article[] contracts) {
        // Each contract in the array becomes one row.
        super(new ContractQueryTableModel(
                owner, contracts));
        this.owner = owner;
    }
    final ContractTableDialog owner;
}
