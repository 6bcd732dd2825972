package trader.rebalance.portfolio;

import jcolumn.portfolio.TargetAmount;
import jcolumn.portfolio.TargetValue.TargetUnit;

import jutils.ChartUtils;

class TargetPercentColumn extends PercentColumn {

  TargetPercentColumn(final PortfolioTableModel model) {
    super(model);
  }

  @Override
  public String getText() {
    // Blank when the value is unset.
    return getValue() == Double.MAX_VALUE ? "" : ChartUtils.formatPercent(getValue() / 100);
  }

  @Override
  public double computeValue(final RebalanceItem t) {
    TargetAmount target = t.getTarget();
    // the target typed as a percent; none, or one in shares, is unset
    double v = target == null || target.getUnit() != TargetUnit.NLV ? Double.MAX_VALUE : target.getValue();
    // an unset value is reported to the caller as an exception
    if (v == Double.MAX_VALUE) {
      throw new RuntimeException();
    }
    return v;
  }
}
