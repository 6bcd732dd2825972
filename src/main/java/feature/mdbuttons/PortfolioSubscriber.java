package feature.mdbuttons;

import jclient.Article;
import jclient.RecordIds;
import jclient.SubscriptionFilter;
import jclient.record.AccessLevelChangeListener;

/**
 * Subscribes a portfolio to the market data of an article.
 */
interface PortfolioSubscriber
{
  /** Subscribes the portfolio to the article's market data unless the filter rejects it. */
  void subscribe(AccessLevelChangeListener<RecordIds> portfolio, SubscriptionFilter filter, Article article);
}
