/*
 * Restores a saved selection into the portfolio's SummaryCache. PositionValuePortfolio queues it
 * with invokeLater after setActive.
 */
package portfolio;

import java.util.Set;

class SummaryCacheRefresher
    implements Runnable {
  final PositionValuePortfolio owner;
  final Set selection;

  SummaryCacheRefresher(PositionValuePortfolio owner,
                        Set selection) {
    this.owner = owner;
    this.selection = selection;
  }

  public void run() {
    PositionValuePortfolio.getSummaryCache(owner).restore(selection);
  }
}
