/*
 * Runnable that writes a captured lower and upper bound into the strike range model's fields when
 * run.
 */
package feature.volatilitylab.optionactivitytool;

class RangeUpdateTask implements Runnable {
  final double lowerBound;
  final double upperBound;
  final StrikeRangeModel owner;

  RangeUpdateTask(StrikeRangeModel owner, double lowerBound, double upperBound) {
    this.owner = owner;
    this.lowerBound = lowerBound;
    this.upperBound = upperBound;
  }

  @Override
  public void run() {
    this.owner.lowerBound = this.lowerBound;
    this.owner.upperBound = this.upperBound;
  }
}
