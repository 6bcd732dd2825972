package trader.quotematrix;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigType;

/**
 * The hotkeys of the quote matrix windows, kept with the quote matrix settings.
 */
class QuoteMatrixHotkeyMgr extends HotkeyMgr {

	QuoteMatrixHotkeyMgr() {
		super(ConfigType.QUOTE_MATRIX);
	}
}
