package com.ib.chart.charting.gui.selectionpanels;

/**
 * Refreshes the entry of the setting list that matches the chart's current setting, once the
 * selection has moved off it.
 */
final class RefreshTask implements Runnable
{
	final SettingsListPanel owner;

	RefreshTask( SettingsListPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		SettingItem match = SettingsListPanel.getMatchEntry( owner);
		if (match != null)
			match.refresh();
	}
}
