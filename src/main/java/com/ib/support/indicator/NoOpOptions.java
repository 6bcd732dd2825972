/*
 * IndicatorOptions that ignores every setter; it backs IndicatorOptions.NONE.
 */
package com.ib.support.indicator;

final class NoOpOptions implements IndicatorOptions
{
	@Override
	public void setGridVisible(boolean visible) { }

	@Override
	public void setMode(PlacementMode mode) { }

	@Override
	public void setOverlay(boolean overlay) { }

	@Override
	public void setLegendVisible(boolean visible) { }
	
	@Override
	public ChartSettings[] getSettings() {
		// Builds a new empty array on each call, so callers can loop over the result without a
		// null check.
		return new ChartSettings[0];
	}
}
