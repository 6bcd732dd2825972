/*
 * Holds the state behind one skew chart: the current series list, the charted contract, the
 * settings and the listeners. setContract clears the series, requests historical volatility for a
 * non-empty contract, and then triggers one of two timers. refreshTimer, created with 0, runs
 * ChartDataRefreshTask, which fires the listeners with this object. deferredRefreshTimer, created
 * with 500, runs ChartPollTask, which in turn triggers refreshTimer. The loading flag follows each
 * setContract call, while stale is set by setStale and cleared by setContract.
 */
package feature.volatilitylab.skew;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import jclient.Article;
import jclient.PriceType;

import jutils.ListenerList;
import jutils.Listeners;
import jutils.MutableValue;
import jutils.PropertyObserver;
import jutils.ValueHolder;

final class SkewChartData implements
                          SkewSource
{

    /**
     * Starts as an empty list, so getSeries, hasNoData and toString have a list to read before any
     * series are set.
     */
    private final MutableValue<List<SkewSeries>>   seriesHolder       = new ValueHolder<List<SkewSeries>>( Collections.<SkewSeries> emptyList() );
    /**
     * An AtomicReference lets getSymbol read the contract while setContract replaces it, without
     * locking.
     */
    private final AtomicReference<Article> contractRef         = new AtomicReference<Article>();
    private final SkewChartSettings          settings;
    private final ListenerList<SkewSource>           listeners         = new ListenerList<SkewSource>();
    /**
     * Its task fires the listeners. It is triggered by scheduleRefresh and by ChartPollTask.
     */
    private final obtator.jutils.thread.DelayedTimer      refreshTimer      = obtator.jutils.thread.DelayedTimer.create( 0, new ChartDataRefreshTask( this ) );
    /**
     * Its task only triggers refreshTimer, so listeners hear of the change after this timer and
     * then refreshTimer have both run.
     */
    private final obtator.jutils.thread.DelayedTimer      deferredRefreshTimer   = obtator.jutils.thread.DelayedTimer.create( 500, new ChartPollTask( this ) );
    /**
     * Starts true. isLoading and toString report this flag.
     */
    private boolean                    loading = true;
    /**
     * Reported by isActive. setContract resets it to false on the flowFlag-zero path.
     */
    private boolean                    stale;

    @Override
    public boolean isLoading()
    {
        return loading;
    }

    @Override
    public boolean isActive()
    {
        return stale;
    }

    @Override
    public Article getSymbol()
    {
        return contractRef.get();
    }

    @Override
    public SkewChartSettings getSettings()
    {
        return settings;
    }

    public void setStale( boolean stale )
    {
        this.stale = stale;
    }

    public SkewChartData( SkewChartSettings settings )
    {
        this.settings = settings;
    }

    @Override
    public void addListener( PropertyObserver<SkewSource> listener )
    {
        listeners.add( Listeners.wrap( listener ) );
    }

    @Override
    public MutableValue<List<SkewSeries>> getSeries()
    {
        return seriesHolder;
    }

    /**
     * The listener firing happens later in ChartDataRefreshTask, not in the caller's thread.
     */
    void scheduleRefresh()
    {
        refreshTimer.trigger();
    }

    /**
     * Returns true when the series list is null, empty, or holds only series with a count of zero.
     * For example, counts [0, 0] give true, and [0, 5] stops at the second series and gives false.
     */
    public boolean hasNoData()
    {
        final List<SkewSeries> value = seriesHolder.get();

        if( OptionSkewMode.flowFlag == 0 )
        {
            if( value == null )
                return true;

            if( value.isEmpty() )
                return true;
        }

        for( SkewSeries series : value )
        {
            if( OptionSkewMode.flowFlag != 0 )
            {
                return ( series.getCount() & 1 ) != 0;
            }
            if( series.getCount() != 0 )
                return false;
        }

        return true;
    }

    /**
     * The series list is cleared before the new contract is stored, so old series are not paired
     * with the new contract.
     */
    void setContract( Article contract, boolean scheduleRenewRefresh )
    {
        seriesHolder.set( Collections.<SkewSeries> emptyList() );

        contractRef.set( contract );

        // On the flowFlag-zero path this first value only gates the price request; it is then
        // replaced by the immediate-refresh test below.
        boolean cancelRefresh = Article.isNullOrEmpty( contract );
        if( OptionSkewMode.flowFlag == 0 )
        {
            if( !cancelRefresh )
            {
                // Only a non-empty contract gets a historical volatility price request.
                SkewChartController.requestPrice( contract, PriceType.HISTORICAL_VOLATILITY, 3000 );
            }

            // An immediate refresh happens only when a renew refresh is asked for and no load was
            // in progress. For example, loading false with scheduleRenewRefresh true triggers
            // refreshTimer at once, while loading already true falls through to the deferred
            // timer.
            cancelRefresh = scheduleRenewRefresh && !loading;
        }

        // loading follows the caller's flag, so a call with scheduleRenewRefresh false marks the
        // data as not loading.
        loading = scheduleRenewRefresh;
        if( OptionSkewMode.flowFlag == 0 )
        {
            stale = false;

            if( cancelRefresh )
            {
                scheduleRefresh();
                if( OptionSkewMode.flowFlag == 0 )
                {
                    return;
                }
            }
        }

        // Reached when no immediate refresh was triggered; listeners are then notified through the
        // deferred timer and ChartPollTask.
        deferredRefreshTimer.trigger();
    }

    void applySettings( SkewChartSettings settings )
    {
        // Values are copied into the existing settings object instead of replacing it, so anyone
        // holding getSettings sees the change.
        this.settings.copyFrom( settings );
    }

    @Override
    public String toString()
    {
        StringBuilder buffer = new StringBuilder( "OptionSkewChart: " );
        // The result is the series count, "@", the hash in hex and " +empty" while loading; for
        // example, three series give "OptionSkewChart: 3@<hex> +empty".
        buffer.append( seriesHolder.get().size() );
        buffer.append( "@" );
        buffer.append( Integer.toHexString( hashCode() ) );

        if( OptionSkewMode.flowFlag == 0 )
        {
            if( isLoading() )
            {
                buffer.append( " +empty" );
            }
        }

        return buffer.toString();
    }

    // accessed by ChartDataRefreshTask
    static ListenerList getListeners( SkewChartData data )
    {
        return data.listeners;
    }

    // accessed by ChartPollTask
    static obtator.jutils.thread.DelayedTimer getRefreshTimer( SkewChartData data )
    {
        return data.refreshTimer;
    }
}
