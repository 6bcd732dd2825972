package com.ib.support.indicator;

/**
 * Setters for the display of one chart entry, as returned by IndicatorOptions.getSettings.
 */
public interface ChartSettings {
	
	void setTitle(final String title);
	
	void setVisible(final boolean isVisible);
	
	void setLineWidth(final int width);
	
	void setSubtitle(final String subtitle);
	
	void setFilled(final boolean isFilled);
	
	void setTooltip(final String tooltip);

	/** Drops the named entry, such as one of the choices the entry offers. */
	void remove(final String name);
}
