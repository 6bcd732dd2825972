/*
 * Chart-placement settings that a view applies. NONE is a shared instance that ignores all of
 * them.
 */
package com.ib.support.indicator;

public interface IndicatorOptions {
	
	IndicatorOptions NONE = new NoOpOptions();
	
	void setOverlay(final boolean overlay);

	void setLegendVisible(final boolean visible);

	void setGridVisible(final boolean visible);

    void setMode(final PlacementMode mode);
    
    ChartSettings[] getSettings();
}
