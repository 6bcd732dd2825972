package com.ib.chart.charting.tooltip;

/**
 * Whether a chart shows tooltips and item labels.
 */
public interface TooltipOptions {

	boolean isTooltipEnabled();

	boolean isLabelEnabled();
}
