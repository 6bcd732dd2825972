/*
 * Turns a record update into a table refresh for the one row whose article matches the record. The
 * source must be a MarketRecord, or the cast throws. When the model does not hold that article,
 * nothing happens. Otherwise the row's index is found with an ArticleMatcher, and the row is
 * passed to the table's overline handling.
 */
package trader.rebalance.portfolio;

import jclient.RecordIds;
import jclient.MarketRecord;
import jclient.Article;

import trader.common.data.table.ArticleMatcher;

class OverlineChangeTask implements Runnable {

  final RecordIds source;
  final PortfolioTable table;

  OverlineChangeTask(final PortfolioTable table, final RecordIds source) {
    this.table = table;
    this.source = source;
  }

  @Override
  public void run() {
    final Article portfolioTree = ((MarketRecord) this.source).getArticle();
    // The contains check comes first, so indexOf is only asked for an article that the model
    // holds.
    if (table.model().contains(portfolioTree)) {
      int row = table.model().indexOf(new ArticleMatcher(portfolioTree));
      table.processOverlineChange(table.model().getRow(row));
    }
  }
}
