/*
 * Subscribes an article to top-of-book market data for a portfolio. Disabled or filtered articles
 * are skipped; otherwise a record is created from the portfolio's model and attached to the
 * portfolio. Only when the registry holds no TOP entry for the article and the record is open are
 * a listener, an update task and a registry entry added.
 */
package feature.mdbuttons;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.SubscriptionFilter;
import jclient.record.AccessLevelChangeListener;
import jclient.record.ActivityMonitorModel;

/**
 * An implementation for doing market data subscriptions.
 */
final class MarketDataSubscriber implements PortfolioSubscriber
{
  @Override
  public void subscribe(AccessLevelChangeListener<RecordIds> portfolio, SubscriptionFilter filter, Article article)
  {
    if (Article.isDisabled(article))
    {
      return;
    }

    if ((filter != null) && filter.isFiltered(article))
    {
      return;
    }

    final ActivityMonitorModel model = MarketDataHelper.toModel(portfolio);
    final MarketRecord subscription = article.getRecordFactory().create(model);

    // Attachment happens before the registry check, so an already subscribed article still gets
    // the portfolio attached.
    subscription.attach(portfolio);

    // Are we already subscribed?

    if (AppContext.getInstance().getMarketDataRegistry().find(article, MarketDataType.TOP) != null)
    {
      return;
    }

    if (subscription.isClosed())
    {
      return;
    }

    // The listener reschedules the update task on this record's next access level change, then
    // removes itself.
    subscription.addAccessLevelListener(new AccessLevelListener(this, model, subscription));
    subscription.schedule(MarketDataHelper.createUpdateTask(), 100);
    AppContext.getInstance().getMarketDataRegistry().register(article, MarketDataType.TOP, subscription);
  }
}
