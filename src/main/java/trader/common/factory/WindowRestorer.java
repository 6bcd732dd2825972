package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.SlotKey;

/** Opens again, in the given slot, a window that the workspace settings describe. */
public interface WindowRestorer {
	void restore(WindowConfiguration configuration, SlotKey slot);
}
