package com.ib.chart.charting.gui.selectionpanels;

import java.awt.Color;

/**
 * The colours of a selection panel: its background, and the background of its entries when plain,
 * active (pointed at) and selected.
 */
class PanelPalette
{
	private final Color background;
	private final Color entryColor;
	private final Color activeColor;
	private final Color selectedColor;

	PanelPalette( Color background, Color entryColor, Color activeColor, Color selectedColor)
	{
		this.background = background;
		this.entryColor = entryColor;
		this.activeColor = activeColor;
		this.selectedColor = selectedColor;
	}

	Color getBackgroundColor()
	{
		return background;
	}

	Color getEntryColor()
	{
		return entryColor;
	}

	Color getActiveColor()
	{
		return activeColor;
	}

	Color getSelectedColor()
	{
		return selectedColor;
	}
}
