/*
 * Declares the aggregate cash row of the rebalance table, with id "BASE" and key "Total_BASE". It
 * is derived, so its figures are the total minus the non-cash sub-rows. Only column 45 can be
 * edited, and only by users who are not restricted. It shows a sign marker and a localized "TOTAL
 * CASH" label, toggles the model's expanded state, and takes a quote only when there is exactly
 * one child row.
 */
package trader.rebalance.portfolio;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;

import feature.indicator.quotedetail.QuoteDetail;

import jclient.OrderCreator;
import jclient.Article;

import jcolumn.Column;
import jcolumn.MarkedRow;
import jcolumn.portfolio.TargetAmount;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.jtsrow.RowTableModel;
import jtable.row.RowAction;

import trader.rebalance.portfolio.IRebalanceRow.ValueType;

class TotalRow extends PortfolioRow implements MarkedRow {

  @Override
  boolean isDerived() {
    return true;
  }

  @Override
  public boolean isAggregate() {
    return true;
  }

  @Override
  public boolean hasTargetValue() {
    return false;
  }

  @Override
  public double getMarketValue() {
    // Uses the target value, or 0 when there is no target. There is no fallback to the percent of
    // NAV here.
    return getTargetValue() == null ? 0 : getTargetValue().getValue();
  }

  @Override
  public boolean isSameRow(final RebalanceItem item) {
    // Never matches any item, itself included.
    return false;
  }

  @Override
  public String getKey() {
    return getTotalKey();
  }

  @Override
  public int getRowKind() {
    return 2;
  }

  @Override
  public String getFormattedValue() {
    return "";
  }

  TotalRow(final RebalanceModel model) {
    // Because getKey is overridden, the parent constructor looks up the saved target under
    // "Total_BASE" and not under "BASE".
    super(model, "BASE", Article.EMPTY);
  }

  static String getTotalKey() {
    return "Total_BASE";
  }

  /**
   * Submits nothing, so placing an order from the total row has no effect.
   */
  @Override
  public void placeOrder(final OrderCreator orderCreator) {
  }

  @Override
  public void setTarget(final TargetAmount target, ValueType valueType) {
    // A null target always clears the row, whatever type the caller passed, so hasValueSet turns
    // false.
    if (target == null) {
      valueType = ValueType.CLEAR;
    }
    super.setTarget(target, valueType);
  }

  @Override
  public void decorateCell(RowTableModel table, final IColumn column, final Component component, final boolean isSelected, final boolean hasFocus) {
    super.decorateCell(table, column, component, isSelected, hasFocus);
    if (component instanceof JLabel) {
      if (column instanceof Column && isVisibleColumn((Column) column)) {
        markerIcon.update(4, getSignMarker(), component.getForeground(), true);
        ((JLabel) component).setIcon(markerIcon);

        ((JLabel) component).setText(Language.get("TOTAL") + " " + Language.get("CASH"));
      }
    }
  }

  @Override
  public String getSignMarker() {
    // When collapsed, it shows "+". When expanded, it shows "-", or a one-character NUL string
    // when this is the model's last row.
    return getModel().getRebalancer().getViewState().isExpanded() ?
           getModel().getLastRow() == this ? "\0" : "-" :
           "+";
  }

  @Override
  public boolean isCellEditable(final RowTableModel table, final IColumn column) {
    // Both conditions must hold: the current user is not restricted, and the column id is 45.
    return !getContext().getAccessControl().isRestricted(getContext().getUser()) &&
           getColumnCode(column) == 45;
  }

  @Override
  public TableCellEditor getCellEditor(final RowTableModel table, final IColumn column) {
    switch (getColumnCode(column)) {
      case 45:
        // Column 45 uses the normal editor. Other columns, and any non-Column column (code -1),
        // get no editor.
        return super.getCellEditor(table, column);
      default:
        return null;
    }
  }

  @Override
  public void setCellValue(RowTableModel table, final IColumn column, Object obj) {
    switch (getColumnCode(column)) {
      case 45:
        // Writes are passed on only for column 45. All other columns ignore the value.
        super.setCellValue(table, column, obj);
        break;
      default:
        break;
    }
  }

  private static int getColumnCode(final IColumn column) {
    return column instanceof Column ? ((Column) column).getColumnId() : -1;
  }

  @Override
  public void toggleExpanded(final RowAction rowAction) {
    // When expanded, a single-currency account cannot collapse; expanding is always allowed.
    if (getModel().getRebalancer().getViewState().isExpanded() && !getContext().getAccount().isMultiCurrency()) {
      return;
    }
    getModel().setExpanded(!getModel().getRebalancer().getViewState().isExpanded());
  }

  @Override
  public QuoteDetail getQuote() {
    List<PortfolioRow> elements = getModel().getChildRows();
    // With zero child rows or several, there is no single currency to quote, so the result is
    // null.
    return elements.size() != 1 ? null : elements.get(0).getQuote();
  }
}
