package trader.rebalance.portfolio;

/**
 * A column of the rebalance table that shows a percent of each row. The table sets the row before
 * it reads the text; a value that cannot be computed shows as unset (Double.MAX_VALUE).
 */
abstract class PercentColumn {

  private RebalanceItem row;

  /** The column is one of the model's; it reads its values from the row the model sets. */
  PercentColumn(final PortfolioTableModel model) {
  }

  void setRow(final RebalanceItem row) {
    this.row = row;
  }

  double getValue() {
    try {
      return row == null ? Double.MAX_VALUE : computeValue(row);
    } catch (RuntimeException e) {
      return Double.MAX_VALUE;
    }
  }

  public abstract String getText();

  public abstract double computeValue(RebalanceItem t);
}
