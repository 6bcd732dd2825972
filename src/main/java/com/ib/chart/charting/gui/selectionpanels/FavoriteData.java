package com.ib.chart.charting.gui.selectionpanels;

/**
 * A row of the favorite panel: the favorite's name and kind, or a blank padding row.
 */
final class FavoriteData
{
	final String name;
	final FavoritePanel.EntryType type;
	final boolean blank;

	FavoriteData( String name, FavoritePanel.EntryType type, boolean blank)
	{
		this.name = name;
		this.type = type;
		this.blank = blank;
	}

	static FavoriteData createBlankEntry()
	{
		return new FavoriteData( null, FavoritePanel.EntryType.Regular, true);
	}

	String getName()
	{
		return name;
	}
}
