/*
 * Resumes the tape's work once the tick source request for a contract is added, updated or fails.
 * All three outcomes hand handleRes to ChartUtils.runLater, so the tape goes on the same way
 * whether or not a source arrived.
 */
package feature.tape;

import feature.dividends.GenericTickCallback;

import jclient.Article;

import torlerel.TorleRel;
import torlerel.TorleRelSources;

import jutils.ChartUtils;

/** Goes on with the tape once the contract's tick source came, or failed. */
class TickSourceCallback implements GenericTickCallback {

    final TimeSalesTapeModel model;
    final Article contract;
    final TorleRelSources sources;
    final Runnable handleRes;

    TickSourceCallback(TimeSalesTapeModel model, Article contract, TorleRelSources sources, Runnable handleRes) {
        this.model = model;
        this.contract = contract;
        this.sources = sources;
        this.handleRes = handleRes;
    }

    public void onAdded(Article article, TorleRel operation) {
        ChartUtils.runLater(handleRes);
    }

    public void onUpdated(Article article, TorleRel operation) {
        ChartUtils.runLater(handleRes);
    }

    /**
     * A failure is only logged as a warning; handleRes still runs afterwards, so the tape
     * continues without a tick source.
     */
    public void onFailed(Article article, String errorMsg) {
        ChartUtils.logWarning("No tick source for " + article + ": " + errorMsg);
        ChartUtils.runLater(handleRes);
    }
}
