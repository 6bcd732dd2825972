package com.ib.chart.charting.tooltip;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

/**
 * Builds the tooltip text of a chart item.
 */
public interface TooltipProvider extends XYToolTipGenerator {

	boolean isTooltipEnabled();

	boolean isLabelEnabled();

	/** The tooltip of the item, wrapped as HTML when useHtml is set; empty or null when there is none. */
	String buildTooltip(XYDataset dataset, int series, int item, boolean useHtml);
}
