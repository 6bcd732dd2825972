/*
 * Represents a cash line in the rebalance table for one currency id. It reads the balance,
 * exchange rate and base value from the context account. It holds a target, a weight and a
 * ValueType, which starts as SAVED when the model has a stored target and as CLEAR when it does
 * not. Rows that are derived subtract the non-cash RebalanceRow values in the same model from
 * their own figures. Target changes go through setTarget, which refreshes the tab summary,
 * actions, chart and table rows.
 */
package trader.rebalance.portfolio;

import java.awt.Component;

import javax.swing.JLabel;

import feature.indicator.quotedetail.QuoteDetail;

import jalrotor.TextIcon;

import jclient.BaseRow;
import jclient.OrderCreator;
import jclient.TableRow;
import jclient.Article;
import jclient.record.KeepAlivePreference;
import jclient.record.KeepAliveRecord;
import jclient.record.KeepAliveKey;

import jcolumn.Column;
import jcolumn.portfolio.PositionValueColumn;
import jcolumn.portfolio.TargetAmount;
import jcolumn.portfolio.TargetValue;

import jtable.basic.HintTextRenderer;
import jtable.basic.IColumn;
import jtable.basic.TextHint;
import jtable.jtsrow.RowTableModel;

import jutils.ChartUtils;

import trader.cm.Account;
import trader.common.hotkey.HotkeyHandler;
import trader.rebalance.Rebalancer;
import trader.rebalance.portfolio.IRebalanceRow.ValueType;

public class PortfolioRow extends BaseRow implements RebalanceItem {

  /**
   * A single icon shared by every row. decorateCell updates it just before each use, so its state
   * only holds for the cell being painted.
   */
  protected static final TextIcon markerIcon = new TextIcon(0, "", null);

  private TargetAmount target;

  private double weight;
  private ValueType valueType;
  private final Article portfolioTree;
  /**
   * Subscription key for the article. The same key must be passed to subscribe and to unsubscribe.
   */
  private final KeepAliveKey recordKey;

  @Override
  public boolean isReadOnly() {
    return false;
  }

  @Override
  public boolean isZeroOrUnset() {
    final double balance = getAccount().getBalance(getId());
    // Double.MAX_VALUE is the "no value" sentinel in this code, so a missing balance counts the
    // same as a zero balance.
    return balance == Double.MAX_VALUE || balance == 0;
  }

  @Override
  public double getConversionFactor() {
    // For a foreign currency the factor is the inverse of its exchange rate; for example, a rate
    // of 1.25 gives 0.8. The base currency gives 1.
    return ChartUtils.isDifferent(getId(), getAccount().getBaseCurrency())
           ? 1.0 / getPrice()
           : 1.0;
  }

  @Override
  public double getPrice() {
    return getAccount().getExchangeRate(getId());
  }

  @Override
  public TargetAmount getTargetValue() {
    return target;
  }

  @Override
  public QuoteDetail getQuote() {
    return getModel().getQuote(getId());
  }

  @Override
  public int getRowKind() {
    return 3;
  }

  @Override
  public ValueType getValueType() {
    return valueType;
  }

  @Override
  public TextHint getRenderer() {
    return HintTextRenderer.PLAIN;
  }

  @Override
  public Article getPortfolioTree() {
    return portfolioTree;
  }

  @Override
  public RebalanceModel getModel() {
    return (RebalanceModel) super.getModel();
  }

  @Override
  public String getSortKey() {
    return getId();
  }

  @Override
  public String getKey() {
    return getId();
  }

  @Override
  public double getWeight() {
    return weight;
  }

  @Override
  public boolean hasTargetValue() {
    // A target counts only when the row has a non-empty article. CalcRow and TotalRow are built
    // with Article.EMPTY.
    return !Article.isEmpty(getPortfolioTree()) && target != null;
  }

  @Override
  public boolean hasValueSet() {
    return valueType != ValueType.CLEAR;
  }

  @Override
  public boolean isPinned() {
    return false;
  }

  @Override
  public String getFormattedValue() {
    // Shows the raw percent of NAV as text, or blank when it is unknown.
    return getPercentOfNav() == Double.MAX_VALUE ? "" : "" + getPercentOfNav();
  }

  @Override
  public void setWeight(final double weight) {
    this.weight = weight;
  }

  private Rebalancer getRebalancer() {
    return getModel().getRebalancer();
  }

  private HotkeyHandler getHotkeyHandler() {
    return getRebalancer().getTab().getHotkeys();
  }

  private static Account getAccount() {
    return getContext().getAccount();
  }

  public PortfolioRow(final RebalanceModel model, final String key, final Article portfolioTree) {
    super(model, key);
    this.recordKey = new KeepAliveRecord("CashRebalanceRow", KeepAlivePreference.AS_IS);
    // These are only starting values. A saved target found below switches valueType to SAVED, and
    // the weight is then replaced by the settings default.
    this.weight = Double.MAX_VALUE;
    this.valueType = ValueType.CLEAR;
    this.portfolioTree = portfolioTree;
    // getKey is virtual, so during construction a subclass key is used; TotalRow looks up
    // "Total_BASE" here, not its id.
    final TargetAmount savedTarget = model.findTarget(model.getTargetStore(), getKey());
    if (savedTarget != null) {
      target = savedTarget;
      valueType = ValueType.SAVED;
    }
    setWeight(model.getSettings().getDefaultWeight());
    // Subscribes the article as soon as the row exists. unregisterRecord undoes this.
    registerRecord();
  }

  public boolean isAggregate() {
    return false;
  }

  @Override
  public double getMarketValue() {
    // An explicit target value wins. Without one, it falls back to the percent of NAV, and to 0
    // when that is unknown.
    if (target != null) {
      if (target.getValue() != Double.MAX_VALUE) {
        return target.getValue();
      }
    }
    double v = getPercentOfNav();
    return v == Double.MAX_VALUE ? 0 : v;
  }

  @Override
  public void setTarget(final TargetAmount target, final ValueType valueType) {
    this.valueType = valueType;
    // This is a reference comparison. Setting the same TargetAmount object again does not count as
    // a change.
    final boolean triggerTableDataChange = this.target != target;
    this.target = target;
    // Only edits made in a cell notify the model of changed targets and fire a full data change.
    // Every kind of change refreshes the tab and table below.
    if (valueType == ValueType.CELL) {
      if (triggerTableDataChange) {
        getModel().targetsChanged();
      }
      getModel().fireTableDataChanged();
    }
    getRebalancer().getTab().refreshSummary();
    getRebalancer().getTab().refreshActions();
    getRebalancer().getTab().refreshChart();
    getRebalancer().getTable().refreshRows();
  }

  @Override
  public void placeOrder(final OrderCreator orderCreator) {
    getContext().getOrders().getOrderEntry().submit(getId(), orderCreator, new OrderCallback(this));
  }

  boolean isDerived() {
    return false;
  }

  @Override
  public double getNetTarget() {
    double targetValue = getAccount().getBaseValue(getId());
    // For a derived row with a base value of 10000 and non-cash holdings of 3000 and 2000, the net
    // target is 5000.
    return isDerived() ? targetValue - sumSubRowTargets() : targetValue;
  }

  private double sumSubRowTargets() {
    double sum = 0;
    for (int i = 0, rowCount = getModel().getRowCount(); i < rowCount; i++) {
      final TableRow tableRow = getModel().getRow(i);
      if (tableRow instanceof RebalanceRow) {
        final RebalanceRow row = (RebalanceRow) tableRow;
        // Cash positions are skipped, so other cash lines are not subtracted. Unknown held values
        // add 0.
        if (!row.getPosition().getContract().isCash()) {
          double heldValue = row.getHeldValue();
          sum = sum + (heldValue == Double.MAX_VALUE ? 0 : heldValue);
        }
      }
    }
    return sum;
  }

  @Override
  public double getPercentOfNav() {
    final double cashPosition = getNetTarget();
    double d = getContext().getAccount().getNetLiquidation();
    // If either figure is unknown or NAV is 0, it returns the sentinel; otherwise a net of 5000
    // against a NAV of 20000 gives 25.
    return cashPosition == Double.MAX_VALUE || d == Double.MAX_VALUE || d == 0
           ? Double.MAX_VALUE
           : cashPosition / d * 100;
  }

  private double sumSubRowValues() {
    double sum = 0;
    for (int i = 0, rowCount = getModel().getRowCount(); i < rowCount; i++) {
      final TableRow tableRow = getModel().getRow(i);
      if (tableRow instanceof RebalanceRow) {
        final RebalanceRow row = (RebalanceRow) tableRow;
        // Rows with an empty position are skipped before their contract is read.
        if (!Article.isEmpty(row.getPosition())) {
          if (!row.getPosition().getContract().isCash()) {
            final double rowValue = row.computeChangeValue();
            sum = sum + (rowValue == Double.MAX_VALUE ? 0 : rowValue);
          }
        }
      }
    }
    return sum;
  }

  @Override
  public double getPositionValue() {
    final double positionValue = PositionValueColumn.getValue(this);
    // Same scheme as getNetTarget, applied to the position column value and the sub-rows' change
    // values.
    return isDerived() ? positionValue - sumSubRowValues() : positionValue;
  }

  @Override
  public void registerRecord() {
    super.registerRecord();
    if (!Article.isEmpty(this.portfolioTree)) {
      portfolioTree.subscribe(recordKey, 6);
    }
  }

  @Override
  public void unregisterRecord() {
    // Unsubscribes before the superclass unregisters, the reverse of the order in registerRecord.
    if (!Article.isEmpty(this.portfolioTree)) {
      portfolioTree.unsubscribe(recordKey);
    }
    super.unregisterRecord();
  }

  @Override
  public int compareTo(final TableRow tableRow) {
    // Rows order by id alone, so two rows with equal ids compare as equal.
    return getId().compareTo(tableRow.getId());
  }

  @Override
  public void reset() {
    // reset and clearTarget are the same: no target and CLEAR, which also refreshes the tab.
    setTarget(null, ValueType.CLEAR);
  }

  @Override
  public void clearTarget() {
    setTarget(null, ValueType.CLEAR);
  }

  @Override
  public void setActionToCurrent() {
    // Sets the current percent of NAV as an ACTION target in NLV units. An unknown percent clears
    // the target.
    setTargetAmount(getPercentOfNav(), ValueType.ACTION);
  }

  @Override
  public void applyQuoteAction() {
    final QuoteDetail quote = getQuote();
    if (quote != null) {
      final double bid = quote.getPrimaryValue();
      // Uses the primary quote value when it is positive and otherwise the secondary one. Without
      // a quote, the current percent of NAV is used.
      setTargetAmount(bid > 0 ? bid : quote.getSecondaryValue(), ValueType.ACTION);
    } else {
      setActionToCurrent();
    }
  }

  private void setTargetAmount(final double bid, final ValueType valueType) {
    // The sentinel becomes a null target rather than a TargetAmount holding Double.MAX_VALUE.
    setTarget(bid != Double.MAX_VALUE ? new TargetAmount(bid, TargetValue.TargetUnit.NLV) : null, valueType);
    fireRowUpdated();
  }

  @Override
  public void applyQuoteWeight() {
    final QuoteDetail quote = getQuote();
    if (quote != null) {
      final double bid = quote.getPrimaryValue();
      setWeight(bid > 0 ? bid : quote.getSecondaryValue());
    } else {
      final double percentOfNAV = getPercentOfNav();
      // Without a quote, the weight falls back to the percent of NAV, or 0 when that is unknown.
      setWeight(percentOfNAV != Double.MAX_VALUE ? percentOfNAV : 0);
    }
  }

  @Override
  public void decorateCell(final RowTableModel table, final IColumn column, final Component component, final boolean isSelected, final boolean hasFocus) {
    super.decorateCell(table, column, component, isSelected, hasFocus);
    if (component instanceof JLabel) {
      if (column instanceof Column) {
        if (isVisibleColumn((Column) column)) {
          // tree connector: 'L' closes the branch at the model's last row
          char marker = table instanceof RebalanceModel && ((RebalanceModel) table).getLastRow() == this
                        ? 'L'
                        : '|';
          markerIcon.update(4, String.valueOf(marker), component.getForeground(), true);
          ((JLabel) component).setIcon(markerIcon);
        }
      }
    }
  }

  protected static boolean isVisibleColumn(final Column column) {
    // Only columns with id 0 or 99 get the tree marker icon.
    return column.getColumnId() == 0 || column.getColumnId() == 99;
  }

  @Override
  public boolean isSameRow(final RebalanceItem item) {
    // Matches any PortfolioRow with the same id, whatever its subclass.
    return item instanceof PortfolioRow && getId().equals(((PortfolioRow) item).getId());
  }

  @Override
  public double getRatio(boolean liveView) {
    return 1;
  }

  /**
   * Static access to the row's private hotkey handler, reached through the rebalancer's tab.
   */
  static HotkeyHandler getHotkeyOf(PortfolioRow row) {
    return row.getHotkeyHandler();
  }
}
