package feature.optionchain.ui;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigType;

/**
 * The hotkeys of the option chain windows, kept with the option chain settings.
 */
public class OptionChainHotkeyMgr extends HotkeyMgr {

	public OptionChainHotkeyMgr() {
		super(ConfigType.OPTION_CHAIN);
	}
}
