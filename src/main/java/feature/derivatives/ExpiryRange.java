package feature.derivatives;

import java.util.Collection;

import elrelin.DerivativeItem;

import jutils.ChartUtils;

import optionmodel.Expiry;

/**
 * Range of expiries
 */
public class ExpiryRange {

  /**
   * ALL matches every contract; its two default expiries are never consulted by contains.
   */
  public static final ExpiryRange ALL = new AllExpiryRange(new Expiry(),
      new Expiry());

  /** EMPTY has no bounds, so contains rejects every contract. */
  public static final ExpiryRange EMPTY = new ExpiryRange((Expiry) null, (Expiry) null);

  private final Expiry                       earliest;

  private final Expiry                       latest;

  /**
   * @return the earliest
   */
  public Expiry getEarliest() {
    return earliest;
  }

  /**
   * @return the latest
   */
  public Expiry getLatest() {
    return latest;
  }

  public ExpiryRange(Expiry earliest, Expiry latest) {
    this.earliest = earliest;
    this.latest = latest;
  }

  /**
   * Creates a new expiry range from the given expiry strings. Range is
   * inclusive; an expiry that cannot be parsed is kept as <code>null</code>.
   */
  public ExpiryRange(String min, String max) {
    earliest = parseExpiry(min);
    latest = parseExpiry(max);
  }

  /**
   * Any exception while parsing is logged and gives null, and a null bound makes contains reject
   * every contract.
   */
  private static Expiry parseExpiry(String exp) {
    try {
      return new Expiry(exp);
    } catch (Exception e) {
      ChartUtils.err("Could not parse expiry " + exp, e);
      return null;
    }
  }

  /**
   * Creates an expiry range from given expiries
   */
  public static ExpiryRange rangeOf(Expiry[] expiries) {
    // An empty array gives ALL, which matches every contract.
    if (expiries.length <= 0) {
      return ALL;
    }
    Expiry latest = expiries[0];
    Expiry earliest = expiries[0];
    // Index 0 sets both ends, so the loop starts at 1. Expiries of March, January and June give
    // January to June.
    for (int c = 1; c < expiries.length; c++) {
      if (expiries[c].isBefore(earliest)) {
        earliest = expiries[c];
      }
      if (expiries[c].isAfter(latest)) {
        latest = expiries[c];
      }
    }
    return new ExpiryRange(earliest, latest);
  }

  /**
   * @return True if contract expiry is contained within this range, false
   *         otherwise
   */
  public boolean contains(DerivativeContract c) {
    // Both ends are inclusive and compared in calendar milliseconds. A null bound rejects the
    // contract.
    if (earliest == null)
      return false;
    if (earliest.getCalendar().getTimeInMillis() > c.getExpiry().getCalendar()
        .getTimeInMillis()) {
      return false;
    }
    if (latest == null)
      return false;
    if (latest.getCalendar().getTimeInMillis() < c.getExpiry().getCalendar()
        .getTimeInMillis()) {
      return false;
    }
    return true;
  }

  /**
   * Creates an expiry range from the expiries of the given items
   */
  public static ExpiryRange rangeOfItems(Collection<? extends DerivativeItem> c) {
    if (c.size() <= 0)
      return ALL;
    // Both ends start at the first item's expiry, so a single item gives a range of one expiry.
    Expiry earliest = c.iterator().next().getExpiry();
    Expiry latest = c.iterator().next().getExpiry();
    for (DerivativeItem i : c) {
      if (i.getExpiry().isBefore(earliest)) {
        earliest = i.getExpiry();
      }
      if (i.getExpiry().isAfter(latest)) {
        latest = i.getExpiry();
      }
    }
    return new ExpiryRange(earliest, latest);
  }
}
