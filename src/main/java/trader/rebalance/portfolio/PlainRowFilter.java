/*
 * Filter that keeps portfolio rows, CalcRow among them, and drops the aggregate TotalRow.
 */
package trader.rebalance.portfolio;

import jclient.TableRow;

import trader.common.data.table.RowPredicate;

/**
 * A TotalRow passes the PortfolioRow test, so it needs the second check to be excluded.
 */
final class PlainRowFilter implements RowPredicate {

  @Override
  public boolean accepts(final TableRow tableRow) {
    return tableRow instanceof PortfolioRow &&
           !(tableRow instanceof TotalRow);
  }
}
