/*
 * Forwards a retrieved portfolio article to a sink and handles failures. Each onData call goes
 * straight to the delegate. On the first failure it asks RebalanceModel to retrieve the same key
 * and name again, passing itself back as the callback. Any later failure is only logged.
 */
package trader.rebalance.portfolio;

import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Article;

import jutils.ChartUtils;

import trader.common.data.ArticleCallback;
import trader.common.data.ArticleSink;

final class RetrieveListener implements ArticleCallback {

  /**
   * This flag is set by the first failure and never by data, so it limits retries to one.
   */
  AtomicBoolean completed;

  final ArticleSink delegate;
  final String key, name;

  RetrieveListener(final ArticleSink delegate, final String key, final String name) {
    this.delegate = delegate;
    this.key = key;
    this.name = name;
    this.completed = new AtomicBoolean(false);
  }

  @Override
  public void onData(final Article portfolioTree) {
    delegate.accept(portfolioTree);
  }

  @Override
  public void onFailure(final String message) {
    // the first failure triggers one retry, later ones are only logged
    if (completed.compareAndSet(false, true)) {
      // Because compareAndSet is atomic, two failures on different threads still cause just one
      // retry.
      RebalanceModel.retrieve(key, name, this);
    } else {
      ChartUtils.log("Failed to retrieve ec for " + name + ", reason " + message);
    }
  }
}
