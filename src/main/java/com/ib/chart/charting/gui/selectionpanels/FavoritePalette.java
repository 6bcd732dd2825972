package com.ib.chart.charting.gui.selectionpanels;

import java.awt.Color;

/**
 * The colours of the favorite panel.
 */
final class FavoritePalette extends PanelPalette
{
	FavoritePalette()
	{
		super( Color.GRAY, Color.WHITE, ChartPanelUtils.lightBlueColor, ChartPanelUtils.lightRedColor);
	}
}
