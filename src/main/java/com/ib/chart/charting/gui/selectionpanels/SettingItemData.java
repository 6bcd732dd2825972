package com.ib.chart.charting.gui.selectionpanels;

import solleza.settings.ChartSetting;

/**
 * A setting shown by the setting list, and whether it is the chart's current one.
 */
final class SettingItemData
{
	final ChartSetting setting;
	final boolean active;

	SettingItemData( ChartSetting setting, boolean active)
	{
		this.setting = setting;
		this.active = active;
	}
}
