package jclient;

import trader.common.SlotKey;

/** A window that a window manager keeps in one of its slots. */
public interface ManagedWindow {
	/** The slot the window stands in. */
	SlotKey getSlot();
}
