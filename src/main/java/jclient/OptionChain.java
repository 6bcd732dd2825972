package jclient;

import java.util.List;

import jalrotor.models.ResultHandler;

import trader.common.data.ArticleListener;

/**
 * The option chain of a contract: loaded through the volatility lab's chain cache when someone
 * waits for it; it tells whether options trade on the contract.
 */
public class OptionChain {
    private final Article underlying;

    public OptionChain(Article underlying) {
        this.underlying = underlying;
    }

    /** Loads the chain; the listener (an ArticleListener) hears of the contract once it is loaded. */
    public void whenReady(final Object subscriptionCallback) {
        AppContext.getInstance().getVolatilityLab().getChainCache().getOptions(underlying, new ResultHandler<List<Article>>() {
            @Override
            public void execute(List<Article> options) {
                underlying.setOptionsAvailable(Boolean.valueOf(!options.isEmpty()));
                if (subscriptionCallback instanceof ArticleListener) {
                    ((ArticleListener) subscriptionCallback).onResult(underlying);
                }
            }
        });
    }
}
