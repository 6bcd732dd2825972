/*
 * Handles the reply to one currency request. An article is stored under the currency, added to the
 * tracker and followed by processContracts. Outside test mode, the first error re-sends the
 * request through retryCurrencyRequest with this same callback. Only a second error logs a warning
 * and drops the currency before processContracts runs.
 */
package portfolio.model;

import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Article;

import jutils.ChartUtils;

import trader.common.data.ArticleCallback;

class CurrencyDataCallback implements ArticleCallback {
    /**
     * Set by the first error; compareAndSet lets only one caller see the false-to-true change, so
     * at most one retry is issued even under concurrent errors.
     */
    final AtomicBoolean done;
    final java.util.HashMap results;
    final String currency;
    final jfa.models.Model model;
    final java.util.HashMap modelsMap;
    final String requestKey;
    final AccountDataModel owner;
    
    CurrencyDataCallback(
            AccountDataModel owner, 
            java.util.HashMap results, 
            String currency,
            jfa.models.Model model, 
            java.util.HashMap modelsMap, 
            String k) 
    {
        this.owner = owner;
        this.results = results;
        this.currency = currency;
        this.model = model;
        this.modelsMap = modelsMap;
        this.requestKey = k;
        this.done = new AtomicBoolean(false);
    }
    @Override
    public void onArticle(Article art) {
        results.put(currency, art);
        AccountDataModel.getTracker(owner).addArticle(art);
        AccountDataModel.processContracts(owner, model, modelsMap, results);
    }
    @Override
    public void onError(String error) {
        boolean test = InvestmentModel.testMode;
        if (!test) {
            // the first rejection is retried once
            if (done.compareAndSet(false, true)) {
                // Passing this same callback means the retried request's reply arrives here again
                // with done already set, so a further error is not retried.
                AccountDataModel.retryCurrencyRequest(owner, requestKey, currency, this);
                if (!test) {
                    return;
                }
            }
            ChartUtils.warn(
                    "Request for ec rejected for currency=" + currency + 
                    " in ModelInvestmentPlaner: " + error);
            // Removing the entry lets processContracts run without this currency instead of
            // leaving a result from an earlier reply.
            results.remove(currency);
        }
        AccountDataModel.processContracts(owner, model, modelsMap, results);
    }
}
