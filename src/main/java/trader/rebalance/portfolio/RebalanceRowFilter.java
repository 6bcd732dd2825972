/*
 * Filter that accepts any row that is a RebalanceItem, TotalRow and other portfolio rows included.
 */
package trader.rebalance.portfolio;

import jclient.TableRow;

import trader.common.data.table.RowPredicate;

final class RebalanceRowFilter implements RowPredicate {

  @Override
  public boolean accepts(final TableRow tableRow) {
    return tableRow instanceof RebalanceItem;
  }
}
