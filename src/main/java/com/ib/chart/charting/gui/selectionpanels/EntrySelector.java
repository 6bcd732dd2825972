package com.ib.chart.charting.gui.selectionpanels;

/**
 * The panel that carries out what its entries ask for a favorite.
 */
interface EntrySelector
{
	void onActionRequested( String favorite, ActionType action);
}
