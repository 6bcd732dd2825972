package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.SlotKey;

/** Told of a window configuration to attach, in the given slot, to a window of the factory. */
public interface WindowAttachListener {
	void attach(WindowConfiguration configuration, SlotKey slotKey);
}
