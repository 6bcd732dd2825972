package feature.volatilitylab.skew;

import jutils.ClientCalendar;

public class SeriesKey extends jutils.data.Pair<String, ClientCalendar> {

  /**
   * Creates new <code>SeriesKey</code>.
   *
   * @param date expiry date
   * @param time time
   */
  public SeriesKey(String date, ClientCalendar time) {
    super(date, time);
  }

  /**
   * @return expiry date
   */
  public String getName() {
    return getFirst();
  }

  public ClientCalendar getValue() {
    return getSecond();
  }

  @Override
  public String toString() {
    // Formatted as name@shortTime; a null time throws here.
    return getName() + "@" + getValue().toShortString();
  }

}
