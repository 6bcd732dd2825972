/*
 * Fills a percent column. RebalanceRow items show their current percent, and any other item shows
 * its percent of NAV. Double.MAX_VALUE marks a value that is not known.
 */
package trader.rebalance.portfolio;

import jutils.ChartUtils;

class PercentValueColumn extends PercentColumn {

  PercentValueColumn(final PortfolioTableModel model) {
    super(model);
  }

  @Override
  public String getText() {
    // Values are stored as whole percents, so 25 is passed as 0.25 to formatPercent. The unknown
    // sentinel prints as blank.
    return getValue() == Double.MAX_VALUE ? "" : ChartUtils.formatPercent(getValue() / 100);
  }

  @Override
  public double computeValue(final RebalanceItem t) {
    RebalanceItem item = t;
    if (item instanceof RebalanceRow) {
      return ((RebalanceRow) t).getCurrentPercent();
    } else {
      return item.getPercentOfNav();
    }
  }
}
