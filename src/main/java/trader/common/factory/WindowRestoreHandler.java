package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.SlotKey;

/** Opens a saved window of one kind again, in the slot it is given: a restorer of the workspace's windows. */
public interface WindowRestoreHandler extends WindowRestorer {
	void restore(WindowConfiguration config, SlotKey slotKey);
}
