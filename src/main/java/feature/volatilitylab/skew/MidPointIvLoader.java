/*
 * Fetches an option's midpoint implied volatility, either as a cancelable one-shot async operation
 * or as a standing subscription returned to the caller. Both paths build a SkewQuote on the
 * mid-point IV tick type and subscribe it at once. The operation path also registers the quote
 * with the request's cancel controller, tying it to that request's cancellation.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.MarketSubscription;

import torlerel.TickType;

import jutils.CancelFlag;

import obtator.trader.common.Disposable;

import jalrotor.models.Callback;

import jclient.Article;

import jutils.AsyncCancelable;
import jutils.thread.AsyncOperation;

class MidPointIvLoader implements AsyncOperation<Article, Double>
{
    private MidPointIvLoader() {}

    final static MidPointIvLoader INSTANCE = new MidPointIvLoader();
    
    @Override
    public void execute(Article contract, AsyncCancelable cancelController,
                        Callback<Double> listener)
    {   
        // A request that is already canceled does nothing and never calls the listener.
        if (cancelController.isCanceled())
        {
            return;
        }
        
        if (Article.isInvalid(contract))
        {
            // An invalid contract is answered with Double.MAX_VALUE right away, without
            // subscribing.
            listener.execute(Double.MAX_VALUE);
            return;
        }

        final MarketSubscription subscription = new SkewQuote(this, "Skew:OptionMidPtIv", contract, TickType.MID_POINT_IV, cancelController, listener);
        subscription.subscribe();

        // Registered only after subscribing, so the controller holds a live subscription.
        cancelController.add(subscription);
    }

    /**
     * Subscribes the option's midpoint implied volatility: each value goes to the listener until
     * the returned subscription is destroyed.
     */
    Disposable requestImpliedVol(Article contract, Callback<Double> listener)
    {
        MarketSubscription subscription = new SkewQuote(this, "Skew:OptionIv", contract, TickType.MID_POINT_IV, new CancelFlag(), listener);
        subscription.subscribe();
        return subscription;
    }
}
