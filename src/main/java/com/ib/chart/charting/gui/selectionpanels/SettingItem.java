package com.ib.chart.charting.gui.selectionpanels;

/**
 * A row of the setting list. Choosing it applies its setting to the chart's period.
 */
final class SettingItem extends PanelEntry
{
	private static final long serialVersionUID = 1L;

	private final SettingsListPanel panel;
	private final SettingItemData data;

	SettingItem( SettingsListPanel panel, SettingItemData data)
	{
		super( panel, panel.getPalette());
		this.panel = panel;
		this.data = data;
		refresh();
	}

	SettingItemData getData()
	{
		return data;
	}

	@Override
	String getText()
	{
		return String.valueOf( data.setting);
	}

	@Override
	void perform()
	{
		panel.applySetting( data.setting);
	}
}
