package com.ib.chart.charting.gui.selectionpanels;

import javax.swing.JPanel;

/**
 * A list of entries shown beside a selection panel; getPanel is the entry the list is lined up
 * with.
 */
interface ListPanel
{
	PanelPalette getPalette();

	JPanel getPanel();

	boolean canDrop();

	void clearDropTarget();

	void onVisibilityChanged( boolean flag);

	void onShown();
}
