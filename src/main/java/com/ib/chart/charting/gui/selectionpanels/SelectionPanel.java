package com.ib.chart.charting.gui.selectionpanels;

/**
 * A panel of the chart picker popup.
 */
interface SelectionPanel
{
	SelectionHost getHost();

	PanelPalette getPalette();

	/** Whether an entry dragged over the popup may be dropped on this panel. */
	boolean canDrop();

	void clearDropTarget();

	void onVisibilityChanged( boolean flag);
}
