package com.ib.chart.charting.gui.selectionpanels;

/**
 * A panel of entries that is told when one of them is selected or deselected, and that keeps the
 * active (pointed at) entry.
 */
interface ActiveEntryListener
{
	void onEntrySelected( PanelEntry entry);

	void onEntryDeselected( PanelEntry entry);

	PanelEntry getSelectedEntry();

	/** Makes the entry the active one; null clears it. */
	void setActiveEntry( PanelEntry entry);

	void clearActiveEntry();
}
