package feature.volatilitylab.skew;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import jclient.Article;

import jutils.ClientCalendar;

/**
 * Collection containing skew data.
 */
class SkewDataCollection {

  private final List<SeriesKey> keys;
  private final Map<SeriesKey,
      ConcurrentMap<Double, SkewPoint>> seriesMap;
  private boolean inclusive;
  private double scale;
  private feature.volatilitylab.ivaverage.AveragingMode averager;

  /**
   * @return whether there are no series
   */
  public boolean isEmpty() {
    return seriesMap.isEmpty();
  }

  /**
   * @return keys of the series
   */
  public Collection<SeriesKey> seriesKeys() {
    return seriesMap.keySet();
  }

  /**
   * Creates new <code>SkewDataCollection</code>.
   *
   * @param keys list of series keys
   * @param inclusive flag passed to the created points
   * @param scale scale
   * @param averager average used for averaging values
   */
  public SkewDataCollection(List<SeriesKey> keys, boolean inclusive, double scale,
      feature.volatilitylab.ivaverage.AveragingMode averager) {
    this.keys = keys;
    this.inclusive = inclusive;
    this.scale = scale;
    // Every key gets its own point map up front. Quotes for a date with no key find no group and
    // are dropped.
    this.seriesMap = new HashMap<>(this.keys.size());
    for (SeriesKey key : this.keys) {
      this.seriesMap.put(key, new ConcurrentHashMap<Double, SkewPoint>());
    }
    this.averager = averager;
  }

  /**
   * @param date expiry date
   * @param symbol symbol
   * @param iv value
   */
  public void addQuote(String date, Article symbol, double iv) {
    ConcurrentMap<Double, SkewPoint> group = seriesMap.get(findKey(date, keys));
    if (group != null) {
      double strike = symbol.getStrike();
      char type = symbol.getTypeCode();
      // The first quote at a strike creates the point; later quotes at that strike fill in the
      // other side.
      SkewPoint point = group.get(strike);
      if (point == null) {
        point = new SkewPoint(symbol);
        group.put(strike, point);
      }
      // Type code '1' sets the call IV; any other code sets the put IV.
      if (type == '1') {
        point.setCallIv(iv);
      } else {
        point.setPutIv(iv);
      }
    }
  }

  /**
   * Collects quotes for the passed expiry date into passed series
   * @param date date
   * @param series skew series
   */
  public void collectValues(String date, SkewSeries series) {
    SeriesKey key = findKey(date, keys);
    Map<Double, SkewPoint> group = seriesMap.get(key);
    // The date must match a key, because key.getValue() is read before the null check on the
    // group.
    int period = (int)ClientCalendar.daysBetween(key.getValue(), feature.volatilitylab.base.LabUtils.currentTime());
    if (group != null) {
      List<Double> strikes = new ArrayList<>(group.keySet());
      // Strikes are sorted so series items ascend by strike, which is what keeps averageGap's gaps
      // positive.
      Collections.sort(strikes);
      for (double strike : strikes) {
        double value = computeValue(group.get(strike), period, averager);
        // Double.MAX_VALUE from computeValue means no value, and the strike is skipped.
        if (value != Double.MAX_VALUE) {
          // The limit is the strike divided by scale: strike 110 with scale 100 gives 1.1.
          double limit = strike / scale;
          series.add(new SkewChartPoint(strike, limit, value, inclusive));
        }
      }
    }
  }

  /**
   * @param date date
   * @param keys keys to search
   * @return key with the passed date
   */
  private static SeriesKey findKey(String date, List<SeriesKey> keys) {
    for (SeriesKey key : keys) {
      // The first key with a matching name wins.
      if (key.getName().equals(date)) {
        return key;
      }
    }
    return null;
  }

  /**
   * @param point point
   * @param period remaining days of the option cycle
   * @param averager averaging mode
   * @return averaged value, or Double.MAX_VALUE if there is no point
   */
  private static double computeValue(SkewPoint point, int period,
      feature.volatilitylab.ivaverage.AveragingMode averager) {
    if (point == null) {
      return Double.MAX_VALUE;
    }
    return feature.volatilitylab.ivaverage.IvAverageCalculator.getInstance()
        .calculate(point, period, averager);
  }

}
