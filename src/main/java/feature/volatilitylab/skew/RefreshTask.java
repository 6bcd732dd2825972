/*
 * Runs one refresh of the skew chart for a controller. It builds two SeriesRefreshTask objects
 * that differ only in their boolean flag and share the cancel flag, series builder, request group,
 * id and name. Both go to AsyncRequests.requestAll together with the items, options and request
 * group, under the controller's operation and timeout in seconds. The first task is then also run
 * directly.
 */
package feature.volatilitylab.skew;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.ChartUtils;
import jutils.RequestGroup;
import jutils.thread.AsyncRequests;

class RefreshTask implements Runnable
{
    final String name, id; final AtomicBoolean cancelled; final SkewSeriesBuilder dataSource;
    final RequestGroup exec; final List items; final Map options;
    final SkewChartController owner;

    RefreshTask(SkewChartController owner, String name, String id, AtomicBoolean cancelled, SkewSeriesBuilder dataSource, RequestGroup service, List items, Map options)
    {
        this.owner = owner;
        this.name = name;
        this.id = id;
        this.cancelled = cancelled;
        this.dataSource = dataSource;
        this.exec = service;
        this.items = items;
        this.options = options;
    }

    @Override
    public void run()
    {
        final Runnable initSeries
                = new SeriesRefreshTask(owner, false, exec, dataSource, cancelled, id, name);
        final SeriesRefreshTask completeSeries
                = new SeriesRefreshTask(owner, true, exec, dataSource, cancelled, id, name);

        ChartUtils.log(name + " refreshing vol lab");

        AsyncRequests.requestAll(SkewChartController.getOperation(), items, options,
                initSeries, completeSeries, exec, TimeUnit.SECONDS, SkewChartController.getTimeout());

        // Runs after requestAll returns, so this initial pass happens on the calling thread
        // whenever the replies arrive.
        initSeries.run();
    }
}
