package feature.derivatives;

import java.util.Collection;

import elrelin.DerivativeItem;

/**
 * Represents a double range
 */
public class StrikeRange {

  /** An instance of full range, that matches all */
  public static final StrikeRange ALL = new AllRange(0, Double.MAX_VALUE);

  /** An empty range, that matches no strike */
  public static final StrikeRange EMPTY = new StrikeRange(Double.NaN, Double.NaN);

  private final double                            min;

  private final double                             max;

  /**
   * @return The minimum of the range.
   */
  public double getMin() {
    return min;
  }

  /**
   * @return Maximum of the range.
   */
  public double getMax() {
    return max;
  }

  public StrikeRange(double min, double max) {
    this.min = min;
    this.max = max;
  }

  /**
   * @return True if contract value is contained within this range, false
   *         otherwise
   */
  public boolean contains(DerivativeContract c) {
    // Both bounds are inclusive: with min 10 and max 20, strikes 10 and 20 both match.
    return min <= c.getStrike() && max >= c.getStrike();
  }

  /**
   * Combines min/max range from a given values
   */
  public static StrikeRange fromValues(double[] values) {
    // Empty input yields ALL, which matches every contract rather than none.
    if (values.length <= 0) {
      // empty values, always include
      return ALL;
    }
    // Both ends start at the first value, so {5, 2, 9} gives the range 2..9.
    double min = values[0];
    double max = values[0];
    for (double v : values) {
      max = Math.max(v, max);
      min = Math.min(v, min);
    }
    return new StrikeRange(min, max);
  }

  /**
   * Combines min/max range from items strike values
   */
  public static StrikeRange fromItems(Collection<? extends DerivativeItem> values) {
    if (values.size() <= 0) {
      // empty values, always include
      return ALL;
    }
    // Both ends start at the first item's strike, so a single item gives a zero-width range.
    double min = values.iterator().next().getStrike();
    double max = values.iterator().next().getStrike();
    for (DerivativeItem c : values) {
      if (c.getStrike() < min) {
        min = c.getStrike();
      }
      if (c.getStrike() > max) {
        max = c.getStrike();
      }
    }
    return new StrikeRange(min, max);
  }
}
