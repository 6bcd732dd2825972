package trader.permticket;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import jibtypes.AttachedOrderStrategy;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;

import trader.common.tag.Tags;

import trader.configuration.data.ConfigType;

/**
 * The hotkeys of the persistent order ticket, kept with the default window settings.
 */
class PersistentOrderTicketHotkeyMgr extends HotkeyMgr {

	PersistentOrderTicketHotkeyMgr() {
		super(ConfigType.DEFAULT);
	}

	/** Alt+P attaches a profit taker to the ticket's order, Alt+L a stop loss, Alt+B both. */
	@Override
	public void registerDefaultHotkeys() {
		addHotkey(new Hotkey(KeyEvent.VK_P, InputEvent.ALT_DOWN_MASK, new AttachOrdersAction(Tags.attachedPt, AttachedOrderStrategy.PROFIT_TAKER)));
		addHotkey(new Hotkey(KeyEvent.VK_L, InputEvent.ALT_DOWN_MASK, new AttachOrdersAction(Tags.attachedSl, AttachedOrderStrategy.STOP_LOSS)));
		addHotkey(new Hotkey(KeyEvent.VK_B, InputEvent.ALT_DOWN_MASK, new AttachOrdersAction(Tags.tagBoth, AttachedOrderStrategy.PROFIT_TAKER, AttachedOrderStrategy.STOP_LOSS)));
	}
}
