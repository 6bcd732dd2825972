package feature.probabilitylab.positions;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;

import trader.common.hotkey.HotkeyHandler;

/**
 * Reuses the portfolio content type, so this view is built from portfolio content. It has no
 * hotkeys, is hidden by default and uses default order -1.
 */
class PositionsMonitorConfig extends ActivityMonitorConfig
{
	@Override
	public ActivityMonitorContent getOrMakeContent()
	{
		return ActivityMonitorContent.forContentType(ActivityMonitorContentType.PORTFOLIO);
	}

	@Override
	public HotkeyHandler getHotkeyHandler()
	{
		return HotkeyHandler.NONE;
	}

	@Override
	public boolean isVisibleByDefault()
	{
		return false;
	}

	@Override
	public int getDefaultOrder()
	{
		return -1;
	}

}
