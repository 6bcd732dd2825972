package rallero.esignal;

/**
 * The kinds of quote service requests: real time quotes and ticks, and bars by period.
 */
public enum RequestType
{
  QUOTE, TICK, INTRADAY, DAILY, WEEKLY, MONTHLY;

  /** The position of this type, from 0 to count() - 1. */
  public int index()
  {
    return ordinal();
  }

  public static int count()
  {
    return values().length;
  }
}
