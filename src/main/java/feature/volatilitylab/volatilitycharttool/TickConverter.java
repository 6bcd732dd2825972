/*
 * Turns a tick result set into one point list, dropping events that are not ticks and ticks whose
 * price ChartUtils.isValid rejects.
 */
package feature.volatilitylab.volatilitycharttool;

import solleza.xml.Event;
import solleza.xml.ResultSetTick;
import solleza.xml.Tick;

import java.util.ArrayList;
import java.util.List;

import jutils.ChartUtils;
import jutils.pattern.functor.Functor;

final class TickConverter
  implements Functor<ResultSetTick, List<DataPoint>>
{
  @Override
  public List<DataPoint> apply(ResultSetTick rs)
  {
    boolean flag = VolatilityChartToolMode.FLAG;
    // Capacity is the event count, the most points possible; dropped events only leave the list
    // shorter.
    List<DataPoint> points = new ArrayList<>(rs.getEvents().size());
    for (Event event : rs.getEvents()) {
      Event current = event;
      tickCheck: {
        if (!flag) {
          if (!(current instanceof Tick)) {
            break tickCheck;
          }
          current = event;
        }
        Tick tick = (Tick) current;
        boolean valid = ChartUtils.isValid(tick.getPriceValue());
        if (!flag && valid) {
          // Points follow the event order here; SeriesCallback sorts them later.
          points.add(PointFactory.toPoint(rs, tick));
        }
      }
      if (flag) {
        break;
      }
    }
    return points;
  }
}
