package trader.rebalance.portfolio;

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
    double v = t.getMarketValue();
    // an unset value is reported to the caller as an exception
    if (v == Double.MAX_VALUE) {
      throw new RuntimeException();
    }
    return v;
  }
}
