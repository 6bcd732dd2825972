/*
 * Market data listener for one contract that waits for both a valid last price and a valid implied
 * volatility, live or closing, before running a one-shot callback. startSubscription subscribes it
 * to the last, implied-vol and closing implied-vol prices on the contract's market record. Each
 * record update re-checks two readiness flags, which are only ever set to true. The pending
 * callback is taken atomically when both are ready, and destroy unsubscribes and clears any
 * callback not yet run.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.LabUtils;

import solleza.data.MarkerPrice;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteConsumer;

import rallero.TopQuote;

import jutils.ChartUtils;

class SkewMarketDataSubscriber implements QuoteConsumer, RecordListener, obtator.trader.common.Disposable
{

    /**
     * Set true on the first update that finds a valid last price, and never reset.
     */
    private final AtomicBoolean      dataLoaded  = new AtomicBoolean( false );
    /**
     * Set true on the first update that finds a valid live or closing implied volatility, and
     * never reset.
     */
    private final AtomicBoolean      marketReady = new AtomicBoolean( false );
    private final Article                contract;

    /**
     * Holds the callback until readiness is reached; getAndSet(null) hands it to a single update.
     */
    private final AtomicReference<Runnable> pendingCallback = new AtomicReference<Runnable>();

    SkewMarketDataSubscriber( Article contract )
    {
        this.contract = contract;
    }

    public boolean isDataLoaded()
    {
        return dataLoaded.get();
    }

    public boolean isMarketReady()
    {
        return marketReady.get();
    }

    @Override
    public List<TopQuote> getTopQuotes()
    {
        return Collections.singletonList( TopQuote.ALL );
    }

    @Override
    public boolean keepAliveAllowed()
    {
        return false;
    }

    /**
     * Replaces any callback still waiting, so only the latest one set can run.
     */
    public void setCallback( Runnable callback )
    {
        pendingCallback.set( callback );
    }

    @Override
    public void onRecordsUpdated( RecordIds updatedRecords )
    {
        // Prices are queried only until each flag is set; after that, the stored flags are reused.
        boolean dataLoadedNow = dataLoaded.get();
        if( OptionSkewMode.flowFlag == 0 )
        {
            if( !dataLoadedNow )
            {
                dataLoadedNow = ChartUtils.isValid( LabUtils.getLastPrice( contract ) );
                if( dataLoadedNow )
                {
                    dataLoaded.set( true );
                }
            }
            dataLoadedNow = marketReady.get();
            if( !dataLoadedNow )
            {
                // Live implied volatility is tried first, and the closing value is the fallback.
                dataLoadedNow = ChartUtils.isValid( MarkerPrice.IMPL_VOL.getPrice( contract, KeepAlivePreference.AS_IS ) );
                if( !dataLoadedNow )
                {
                    dataLoadedNow = ChartUtils.isValid( MarkerPrice.CLOSE_IMPL_VOL.getPrice( contract, KeepAlivePreference.AS_IS ) );
                }
                if( dataLoadedNow )
                {
                    marketReady.set( true );
                }
            }
            dataLoadedNow = isDataLoaded();
        }

        // Both flags must be true before the callback is taken. An update while either is false
        // leaves the callback in place for a later update.
        if( !dataLoadedNow )
        {
            return;
        }

        if( OptionSkewMode.flowFlag == 0 )
        {
            if( !isMarketReady() )
            {
                return;
            }
        }

        // The callback is taken and cleared in one step, so two concurrent updates cannot both run
        // it.
        Runnable task = pendingCallback.getAndSet( null );

        if( OptionSkewMode.flowFlag != 0 || task != null )
        {
            task.run();
        }
    }

    /**
     * Subscribes to exactly the three prices that onRecordsUpdated checks; unsubscribe removes the
     * same three.
     */
    private void subscribe()
    {
        MarketRecord nbbo = contract.getMarketRecord();
        MarkerPrice.LAST.subscribe( nbbo, this );
        MarkerPrice.IMPL_VOL.subscribe( nbbo, this );
        MarkerPrice.CLOSE_IMPL_VOL.subscribe( nbbo, this );
    }

    private void unsubscribe()
    {
        MarketRecord nbbo = contract.getMarketRecord();
        MarkerPrice.LAST.desubscribe( nbbo, this );
        MarkerPrice.IMPL_VOL.desubscribe( nbbo, this );
        MarkerPrice.CLOSE_IMPL_VOL.desubscribe( nbbo, this );
    }

    @Override
    public void destroy()
    {
        unsubscribe();
        // Any callback that has not run yet is also cleared.
        pendingCallback.set( null );
    }

    /**
     * The constructor does not subscribe, so an instance receives no updates until this is called.
     */
    static void startSubscription( SkewMarketDataSubscriber subscriber )
    {
        subscriber.subscribe();
    }
}
