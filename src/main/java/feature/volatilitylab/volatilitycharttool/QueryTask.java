/*
 * A queued request that sends one tick-history query for a contract and series type, and hands the
 * query's handle to the loader that created it.
 */
package feature.volatilitylab.volatilitycharttool;

import java.util.logging.Level;

import feature.volatilitylab.hmdsquery.QueryRequest;

import solleza.settings.SeriesType;

import jalrotor.models.Callback;

import jclient.Article;

import jutils.ChartLogWriter;
import jutils.ChartLogger;

class QueryTask
  implements QueuedRequest
{
  final Article contract;
  final SeriesType settings;
  final QueryRequest query;
  final Callback callback;
  final ChartDataLoader owner;
  
  QueryTask(ChartDataLoader owner, Article contract, SeriesType settings, QueryRequest query, Callback callback)
  {
    this.owner = owner;
    this.contract = contract;
    this.settings = settings;
    this.query = query;
    this.callback = callback;
  }
  
  @Override
  public int getCost()
  {
    // Counts as one answer towards the loader's sentCount.
    return 1;
  }
  
  @Override
  public void run()
  {
    // Nothing is sent for a loader that is already destroyed, such as one replaced by startQuery
    // before the queue reached this task.
    if (!VolatilityChartToolMode.FLAG && !this.owner.isTrackerIdle()) {
      ChartLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, this.owner, "request", this.contract, this.settings);
      // The query handle goes into the loader's tracker, so destroying the loader also destroys
      // the query.
      ChartDataLoader.trackerOf(this.owner).add(ChartDataLoader.tickQuery.request(this.query, this.callback));
    }
  }
}
