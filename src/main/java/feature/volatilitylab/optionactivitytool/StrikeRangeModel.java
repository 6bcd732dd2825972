package feature.volatilitylab.optionactivitytool;

/**
 * The strike range an option activity chart shows; RangeUpdateTask writes both bounds in one run.
 */
class StrikeRangeModel {

	volatile double lowerBound;

	volatile double upperBound;
}
