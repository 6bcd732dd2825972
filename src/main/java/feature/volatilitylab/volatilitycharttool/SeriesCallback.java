/*
 * Receives the converted points for one series, sorts them in place and schedules a SeriesUpdate
 * through ChartUtils.invokeLater to apply them.
 */
package feature.volatilitylab.volatilitycharttool;

import jalrotor.models.Callback;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;

class SeriesCallback
  implements Callback<List<DataPoint>>
{
  final ChartSeries series;
  final ChartDataLoader owner;
  
  SeriesCallback(ChartDataLoader owner, ChartSeries series)
  {
    this.owner = owner;
    this.series = series;
  }
  
  @Override
  public void execute(List<DataPoint> result)
  {
    // Sorting uses DataPoint's natural order and changes the list the caller passed, not a copy.
    Collections.sort(result);
    
    ChartLogger.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.FINEST, this.owner, "received", result);
    
    ChartUtils.invokeLater(new SeriesUpdate(this, result));
  }
}
