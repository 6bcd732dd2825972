package trader.rebalance.portfolio;

import javax.swing.table.AbstractTableModel;

import jclient.Article;
import jclient.TableRow;

import jcolumn.portfolio.TargetAmount;

import ji18n.Language;

import jutils.ChartUtils;

import trader.rebalance.portfolio.IRebalanceRow.ValueType;

/**
 * The rebalance rows as the table shows them: the name of each row, its market value, the percent
 * of the net liquidation it holds now, and the target the user types.
 */
class PortfolioTableModel extends AbstractTableModel {

  static final int TARGET_COLUMN = 3;

  private static final String[] COLUMNS = {"Position", "Market_Value", "Current_%", "Target_%"};

  private final RebalanceModel model;
  private final PercentValueColumn currentColumn = new PercentValueColumn(this);

  PortfolioTableModel(final RebalanceModel model) {
    this.model = model;
    model.addChangeListener(new Runnable() {
      public void run() {
        fireTableDataChanged();
      }
    });
  }

  RebalanceModel getRebalanceModel() {
    return model;
  }

  TableRow getRow(final int index) {
    return model.getRow(index);
  }

  public int getRowCount() {
    return model.getRowCount();
  }

  public int getColumnCount() {
    return COLUMNS.length;
  }

  @Override
  public String getColumnName(final int column) {
    return Language.get(COLUMNS[column]);
  }

  public Object getValueAt(final int rowIndex, final int column) {
    final TableRow row = model.getRow(rowIndex);
    final RebalanceItem item = (RebalanceItem) row;
    switch (column) {
      case 0:
        return name(row);
      case 1:
        // a cash row's market value is its target percent: its amount is the cash it holds
        return format(item instanceof PortfolioRow ? item.getNetTarget() : item.getMarketValue());
      case 2:
        currentColumn.setRow(item);
        return currentColumn.getText();
      default:
        return item.getTarget() == null ? "" : item.getTarget().toString();
    }
  }

  private static String name(final TableRow row) {
    if (row instanceof PortfolioRow) {
      return ((PortfolioRow) row).getKey();
    }
    final Article position = ((RebalanceRow) row).getPosition();
    return Article.isEmpty(position) ? "" : position.getSymbol();
  }

  private static String format(final double value) {
    return value == Double.MAX_VALUE || Double.isNaN(value) ? "" : ChartUtils.formatMoney(value);
  }

  @Override
  public boolean isCellEditable(final int rowIndex, final int column) {
    return column == TARGET_COLUMN && ((RebalanceItem) model.getRow(rowIndex)).isEditableCell();
  }

  /** The text typed in a target cell becomes the row's target; empty text clears it. */
  @Override
  public void setValueAt(final Object value, final int rowIndex, final int column) {
    final RebalanceItem item = (RebalanceItem) model.getRow(rowIndex);
    final TargetAmount target = TargetAmount.parse(value == null ? null : value.toString().trim());
    item.setTarget(target, target == null ? ValueType.CLEAR : ValueType.CELL);
    fireTableDataChanged();
  }
}
