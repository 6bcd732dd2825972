/*
 * Fixed lower and upper bounds, optionally divided by a digits factor at creation, that getRange
 * multiplies by the symbol's lab scale to give the range for that symbol.
 */
package feature.volatilitylab.skew;

import jclient.Article;

import jutils.ChartUtils;

/**
 * Implementation of feature.volatilitylab.base.RangeProvider that scales values by passed value.
 */
class ValueRange implements feature.volatilitylab.base.RangeProvider {

  private final double lower, upper;

  /**
   * Creates new <code>ValueRange</code>.
   */
  private ValueRange(double lower, double upper) {
    // Bounds are ordered, so of(5, 2) stores lower 2 and upper 5, and ofScaled(100, 200, 100)
    // stores 1 and 2.
    this.lower = lower <= upper ? lower : upper;
    this.upper = upper >= lower ? upper : lower;
  }

  /** Common single access factory */
  static final ValueRange of(double lower, double upper) {
    return new ValueRange(lower, upper);
  }

  /** Common single access factory that scales values */
  static final ValueRange ofScaled(double lower, double upper, double digits) {
    return new ValueRange(lower / digits, upper / digits);
  }

  /**
   * Multiplies both bounds by the fraction; with fraction 0.5 the bounds 1 and 2 give {0.5, 1}.
   */
  double[] scale(double fraction) {
    double lower = fraction * this.lower;
    double upper = fraction * this.upper;
    return new double[] { lower, upper };
  }

  @Override public double[] getRange(Article symbol) {
    double fraction = feature.volatilitylab.base.LabUtils.getScale(symbol);
    return scale(fraction);
  }

  /* (non-Javadoc)
   * @see feature.volatilitylab.base.RangeProvider#label(jclient.Article)
   */
  @Override public String label(Article symbol) {
    return symbol.getLabel();
  }

  @Override public boolean equals(Object obj) {
    if (!(obj instanceof ValueRange)) {
      return false;
    }
    ValueRange other = (ValueRange)obj;
    // Exact double comparison, matching hashCode, which is built from the same two bounds.
    return lower == other.lower && upper == other.upper;
  }

  @Override public int hashCode() {
    return ChartUtils.hash(lower, upper);
  }

}
