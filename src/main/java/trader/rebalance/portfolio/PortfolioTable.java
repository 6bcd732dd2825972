package trader.rebalance.portfolio;

import javax.swing.JTable;

import jclient.TableRow;

/**
 * The table of the rebalance: its rows as the table model shows them.
 */
class PortfolioTable extends JTable {

  private static final long serialVersionUID = 1L;

  private final PortfolioTableModel tableModel;

  PortfolioTable(final PortfolioTableModel tableModel) {
    super(tableModel);
    this.tableModel = tableModel;
  }

  RebalanceModel model() {
    return tableModel.getRebalanceModel();
  }

  /** A row whose record changed is shown again. */
  void processOverlineChange(final TableRow row) {
    for (int i = 0; i < tableModel.getRowCount(); i++) {
      if (tableModel.getRow(i) == row) {
        tableModel.fireTableRowsUpdated(i, i);
      }
    }
  }

  void refreshRows() {
    tableModel.fireTableDataChanged();
  }
}
