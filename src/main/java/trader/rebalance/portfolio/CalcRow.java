/*
 * Declares a read-only computed row for the rebalance table, priced in the account's base
 * currency, with no article. It is derived, so its net target and position value subtract the
 * non-cash sub-rows. It has no target, cannot be edited, shows an empty formatted value and uses
 * the calculated renderer.
 */
package trader.rebalance.portfolio;

import jclient.AppContext;
import jclient.Article;

import jtable.basic.HintTextRenderer;
import jtable.basic.IColumn;
import jtable.basic.TextHint;
import jtable.jtsrow.RowTableModel;

import trader.rebalance.portfolio.IRebalanceRow.ValueType;

class CalcRow extends PortfolioRow {

  @Override
  public ValueType getValueType() {
    return ValueType.CALC;
  }

  @Override
  public TextHint getRenderer() {
    return HintTextRenderer.CALCULATED;
  }

  @Override
  boolean isDerived() {
    return true;
  }

  @Override
  public boolean hasTargetValue() {
    return false;
  }

  @Override
  public boolean isCellEditable(final RowTableModel jtsRow, final IColumn column) {
    return false;
  }

  @Override
  public String getFormattedValue() {
    return "";
  }

  public CalcRow(final RebalanceModel model) {
    // The base currency becomes the row id and key, so a saved target is looked up under that
    // currency code.
    super(model, AppContext.getInstance().getAccount().getBaseCurrency(), Article.EMPTY);
  }
}
