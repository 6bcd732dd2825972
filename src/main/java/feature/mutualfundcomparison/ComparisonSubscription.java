/*
 * Waits for the latest historical data of one article and reports whether it is valid. The
 * constructor uses data that is already cached at once. Otherwise it registers as an article
 * listener and subscribes to a contract-specific feed. When data arrives, onData stops listening
 * and passes the data to ResultDispatchTask through ChartUtils.runLater. deliverResult is the
 * package entry into handleResult, which informs the optional callback once and shows an error for
 * invalid data. destroy stops the subscription and drops the callback without reporting anything.
 */
package feature.mutualfundcomparison;

import torlerel.TickDataListener;

import jalrotor.models.Callback;

import jclient.Article;
import jclient.ArticleListener;
import jclient.record.KeepAlivePreference;

import rallero.MarketDataSubscriber;

import jutils.ChartUtils;

import trader.common.tag.ChainTag;

import obtator.trader.common.Disposable;

import feature.messages.PortfolioMessages;

final class ComparisonSubscription implements TickDataListener,
        Disposable, ArticleListener, MarketDataSubscriber {

    private final Article quote;

    private final ChainTag tag;

    private final String[] symbols;

    /**
     * Not final because it is set to null after its first use or on destroy; null means nothing
     * waits for the outcome.
     */
    private Callback<Boolean> callback;

    public ComparisonSubscription(final Article article,
                                  final Callback<Boolean> callback, final ChainTag tag,
                                  final String... symbols) {

        this.quote = article;
        this.tag = tag;
        this.symbols = symbols;
        this.callback = callback;

        final HistoricalData history = article
                .getMarketData().withKeepAlive(KeepAlivePreference.AS_IS)
                .getHistory().getLatest();

        // Data already available is handled at once without subscribing
        if (history != null) {
            this.onData(history);
            return;
        }
        this.quote.addListener(this);

        // The subscription key embeds the contract id, so a contract id of 123 gives "v:2|c:123|".
        this.quote.getSubscriptions().subscribe(
                "v:2|c:" + this.quote.getContractId() + "|", this);
    }


    @Override
    public void onData(final HistoricalData data) {
        // Only the first data event is wanted, so the feed and the listener are removed before the
        // result is dispatched.
        unsubscribe();
        ChartUtils
                .runLater(new ResultDispatchTask(this, data));
    }

    private void handleResult(final HistoricalData data) {
        if (callback != null) {
            // The callback receives true when the data is invalid, so the flag signals failure
            // rather than success.
            callback.execute(!data
                    .isValid());
            callback = null;
        }

        if ((!data.isValid())) {
            // The shared message instance is pointed at this article before the error is shown, so
            // the error refers to this quote.
            PortfolioMessages.INSTANCE
                    .setArticle(this.quote);
            PortfolioMessages.INSTANCE
                    .showError(this.tag
                            .format(this.symbols));
        }
    }

    /**
     * Stops the subscription and drops the callback.
     */
    @Override
    public void destroy() {
        this.unsubscribe();
        this.callback = null;
    }

    void unsubscribe() {
        this.quote.getSubscriptions().unsubscribe(this);
        this.quote.removeListener(this);
    }

    static void deliverResult(final ComparisonSubscription subscription, final HistoricalData data) {
        subscription.handleResult(data);
    }
}
