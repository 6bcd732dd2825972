package feature.volatilitylab.optionactivitytool;

class RangeUpdateTask implements Runnable {
  final double lowerBound;
  final double upperBound;
  final StrikeRangeModel owner;

  RangeUpdateTask(StrikeRangeModel paramStrikeRangeModel, double paramDouble1, double paramDouble2) {
    this.owner = paramStrikeRangeModel;
    this.lowerBound = paramDouble1;
    this.upperBound = paramDouble2;
  }

  @Override
  public void run() {
    // Both bounds are written in one run. Nothing here checks that the lower bound does not exceed
    // the upper.
    this.owner.lowerBound = this.lowerBound;
    this.owner.upperBound = this.upperBound;
  }
}
