package feature.volatilitylab.skew;

import java.awt.Paint;
import java.util.ArrayList;
import java.util.List;

import jutils.ChartUtils;
import jutils.MathUtils;

final class SkewSeries extends feature.volatilitylab.base.ItemSeries<Double, Double, SkewChartPoint> {

  /**
   * Creates a new <code>SkewSeries</code> instance.
   *
   * @param key key
   * @param color color
   */
  public SkewSeries(String key, Paint color) {
    super(key, color);
  }

  /* (non-Javadoc)
   * @see feature.volatilitylab.base.ItemSeries#createItem(java.lang.Object)
   */
  @Override public SkewChartPoint createItem(Double key) {
    // A placeholder point at the key carries Double.MAX_VALUE as its value.
    return new SkewChartPoint(key, key, Double.MAX_VALUE, true);
  }

  /* (non-Javadoc)
   * @see feature.volatilitylab.base.ItemSeries#isValid(java.lang.Object)
   */
  @Override public boolean isValid(Double value) {
    // Null counts as invalid.
    return value == null ? false : ChartUtils.isValid(value);
  }

  /** The x value (strike or moneyness) of the item at the index. */
  double keyAt(int index) {
    return getItem(index).getValue();
  }

  /** The x value of the item nearest the value; Double.MAX_VALUE for an empty series. */
  double closestKey(double value) {
    SkewChartPoint point = getPoint(value);
    return point == null ? Double.MAX_VALUE : point.getValue();
  }

  /**
   * @return aggregate of the positive gaps between the strikes of neighbouring items
   */
  public double averageGap() {
    List<SkewChartPoint> items = new ArrayList<SkewChartPoint>(getItems());
    if (items.isEmpty()) {
      // An empty series returns Double.MAX_VALUE instead of an average.
      return Double.MAX_VALUE;
    }
    final List<Double> deltas = new ArrayList<Double>(items.size() - 1);
    for (int i = 1; i < items.size(); i++) {
      SkewChartPoint item0 = items.get(i);
      SkewChartPoint item1 = items.get(i - 1);
      if (ChartUtils.isValid(item0.getStrike()) && ChartUtils.isValid(item1.getStrike())) {
        double delta = item0.getStrike() - item1.getStrike();
        // Zero, negative and NaN gaps are skipped. For example, strikes 100, 105, 105, 115 give
        // gaps 5 and 10; the repeated 105 adds nothing.
        if (!(delta > 0)) {
          continue;
        }
        deltas.add(delta);
      }
    }
    return MathUtils.average(deltas);
  }

}
