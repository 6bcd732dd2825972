package com.ib.chart.charting.gui.selectionpanels;

/**
 * A row of the favorite panel: the favorite's name and kind, or a blank padding row.
 */
final class FavoriteData
{
	final String name;
	final FavoritePanel$FavoritePrimaryEntry$EntryType type;
	final boolean blank;

	FavoriteData( String name, FavoritePanel$FavoritePrimaryEntry$EntryType type, boolean blank)
	{
		this.name = name;
		this.type = type;
		this.blank = blank;
	}

	static FavoriteData createBlankEntry()
	{
		return new FavoriteData( null, FavoritePanel$FavoritePrimaryEntry$EntryType.Regular, true);
	}

	String getName()
	{
		return name;
	}
}
