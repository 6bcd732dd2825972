/*
 * Runnable that rebuilds one series through a SkewSeriesBuilder and reports it once it has enough
 * points. A cancelled request group stops it before the build. After the build, the count decides
 * what happens. A count of three or more, or a forced load, reports the series to the loader once
 * per shared completed flag, and later qualifying runs only schedule a refresh. Forced runs then
 * log the outcome and destroy the request group.
 */
package feature.volatilitylab.skew;

import java.util.concurrent.atomic.AtomicBoolean;

import jutils.ChartUtils;
import jutils.RequestGroup;

class SeriesRefreshTask implements
                        Runnable
{
    private final boolean       forceLoad;
    final RequestGroup          loadTask;
    final SkewSeriesBuilder     loader;
    final AtomicBoolean         completed;
    final String                seriesKey;
    final String                label;
    final SkewChartController   owner;

    SeriesRefreshTask( SkewChartController owner,
                       boolean forceLoad,
                       RequestGroup loadTask,
                       SkewSeriesBuilder loader,
                       AtomicBoolean done,
                       String seriesKey,
                       String label )
    {
        this.owner = owner;
        this.loadTask = loadTask;
        this.loader = loader;
        this.completed = done;
        this.seriesKey = seriesKey;
        this.label = label;
        this.forceLoad = forceLoad;
    }

    @Override
    public void run()
    {
        // count first marks cancellation, 1 if the group was cancelled and 0 if not, and is then
        // replaced by the built point count.
        int count = loadTask.isCanceled() ? 1 : 0;
        if( OptionSkewMode.flowFlag == 0 )
        {
            if( count != 0 )
            {
                return;
            }
            count = loader.build( forceLoad );
        }

        // Three is the smallest count that gets reported without a forced load; for example, a
        // non-forced build of 2 points reports nothing.
        if( forceLoad || count >= 3 )
        {
            // completed is shared between tasks, so getAndSet lets only the first qualifying run
            // call onRequestDone. Later runs take the else branch and just schedule a refresh.
            if( !completed.getAndSet( true ) )
            {
                SkewChartController.getLoader( owner ).onRequestDone( seriesKey, count );

                if( OptionSkewMode.flowFlag != 0 )
                {
                    SkewChartController.getLoader( owner ).getController().getDataRequester().scheduleRefresh();
                }
            }
            else
            {
                SkewChartController.getLoader( owner ).getController().getDataRequester().scheduleRefresh();
            }
        }

        // Non-forced runs stop here without destroying the request group.
        if( !forceLoad )
        {
            return;
        }

        // A forced load with fewer than three points was already reported above with its low
        // count; it now logs an error and destroys the group.
        if( count < 3 )
        {
           ChartUtils.log( "Error: skew tool has not enough items for series: " + count + " " + label );
           if( OptionSkewMode.flowFlag == 0 )
           {
              loadTask.destroy();
              return;
           }
        }
        ChartUtils.log( label + " Completed refresh with " + count + " data points " );
        loadTask.destroy();
    }
}
