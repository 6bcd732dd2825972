package com.ib.chart.charting.gui.selectionpanels;

/**
 * The kinds of rows of the favorite panel: the New_Favorite row that offers the other templates,
 * and a favorite.
 */
enum FavoritePanel$FavoritePrimaryEntry$EntryType
{
	NewMenu,
	Regular
}
