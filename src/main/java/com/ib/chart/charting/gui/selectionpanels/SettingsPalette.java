package com.ib.chart.charting.gui.selectionpanels;

import java.awt.Color;

/**
 * The colours of the period and setting panels.
 */
final class SettingsPalette extends PanelPalette
{
	SettingsPalette()
	{
		super( Color.GRAY, Color.WHITE, ChartPanelUtils.lightBlueColor, ChartPanelUtils.lightGreenColor);
	}
}
