/*
 * Holds the shared converters from query results to chart points, and the single conversion of a
 * tick into a DataPoint that both converters use.
 */
package feature.volatilitylab.volatilitycharttool;

import feature.volatilitylab.hmdsquery.ResultSetDeepBook;

import solleza.ChartDataUtils;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTick;
import solleza.xml.Tick;

import java.util.List;
import java.util.Map;

import jutils.pattern.functor.Functor;

final class PointFactory
{
  static final Functor<ResultSetTick, List<DataPoint>> tickConverter = new TickConverter();
  static final Functor<ResultSetDeepBook, Map<String, List<DataPoint>>> deepBookConverter = new DeepBookConverter();
  
  private PointFactory() {}
  
  private static DataPoint buildPoint(ResultSet rs, Tick tick)
  {
    // The tick's offset is resolved against the result set's start time and time zone, then mapped
    // to chart time relative to that same start time; the price is taken unchanged.
    long time = ChartSeries.toChartTime(ChartDataUtils.toTime(rs.getStartTime(), rs.getTimeZone(), tick.getTimeOffset()), rs.getStartTime());
    return new DataPoint(time, tick.getPriceValue());
  }
  
  static DataPoint toPoint(ResultSet rs, Tick tick)
  {
    return buildPoint(rs, tick);
  }
}
