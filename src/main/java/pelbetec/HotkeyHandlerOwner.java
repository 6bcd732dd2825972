package pelbetec;

import trader.common.hotkey.HotkeyHandler;

/**
 * A window or panel that has its own hotkey handler.
 */
public interface HotkeyHandlerOwner {
	HotkeyHandler getHotkeyHandler();
}
