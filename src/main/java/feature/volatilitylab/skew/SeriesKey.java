package feature.volatilitylab.skew;

import jutils.TimeUtils;

public class SeriesKey extends jutils.data.Pair<String, TimeUtils> {

  /**
   * Creates new <code>SeriesKey</code>.
   *
   * @param date expiry date
   * @param time time
   */
  public SeriesKey(String date, TimeUtils time) {
    super(date, time);
  }

  /**
   * @return expiry date
   */
  public String getName() {
    return getFirst();
  }

  public TimeUtils getValue() {
    return getSecond();
  }

  @Override
  public String toString() {
    // Formatted as name@shortTime; a null time throws here.
    return getName() + "@" + getValue().toShortString();
  }

}
