package feature.lh;

/**
 * Told when the liquid hours of a contract are in, or could not be had.
 */
public interface LiquidHoursCallback {

	void onLiquidHoursUpdate(LiquidHoursJob job);

	void onLiquidHoursFailed();
}
