package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.SlotKey;

/** Opens a saved window of one kind again, in the slot it is given. */
public interface WindowRestoreHandler {
	void restore(WindowConfiguration config, SlotKey slotKey);
}
