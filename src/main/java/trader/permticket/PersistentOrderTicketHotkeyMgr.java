package trader.permticket;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigType;

/**
 * The hotkeys of the persistent order ticket, kept with the default window settings.
 */
class PersistentOrderTicketHotkeyMgr extends HotkeyMgr {

	PersistentOrderTicketHotkeyMgr() {
		super(ConfigType.DEFAULT);
	}
}
