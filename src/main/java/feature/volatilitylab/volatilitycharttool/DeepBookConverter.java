/*
 * Turns a deep-book result set into point lists keyed by each tick's tag, for use as
 * PointFactory.deepBookConverter.
 */
package feature.volatilitylab.volatilitycharttool;

import feature.volatilitylab.hmdsquery.ResultSetDeepBook;

import solleza.xml.Event;
import solleza.xml.Tick;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jutils.ChartUtils;
import jutils.pattern.functor.Functor;

final class DeepBookConverter
  implements Functor<ResultSetDeepBook, Map<String, List<DataPoint>>>
{
  @Override
  public Map<String, List<DataPoint>> apply(ResultSetDeepBook rs)
  {
    boolean flag = VolatilityChartToolMode.FLAG;
    Map<String, List<DataPoint>> pointsByTag = new HashMap<>();
    for (Event event : rs.getEvents()) {
      Event current = event;
      tickCheck: {
        if (!flag) {
          // Events that are not ticks are skipped entirely and create no key.
          if (!(current instanceof Tick)) {
            break tickCheck;
          }
          current = event;
        }
        Tick tick = (Tick) current;
        // Points are grouped by the tick's key
        List<DataPoint> points = pointsByTag.get(tick.getTag());
        // A tag's list is created on its first tick even when that tick's price is invalid, so a
        // tag may map to an empty list: ticks tagged A with a valid price and B with an invalid
        // one give A with one point and B with none.
        if (points == null) {
          points = new LinkedList<>();
          pointsByTag.put(tick.getTag(), points);
        }
        boolean valid = ChartUtils.isValid(tick.getPriceValue());
        if (!flag && valid) {
          // Within a tag, points keep the order of the result set's events.
          points.add(PointFactory.toPoint(rs, tick));
        }
      }
      if (flag) {
        break;
      }
    }
    return pointsByTag;
  }
}
