package jclient;

import trader.common.SlotKey;
import trader.common.factory.TraderFactory;

/**
 * What a tab window is opened with: the factory that opens it, the slot it takes and the name of
 * its type.
 */
public class TabSetting {
	private final TraderFactory factory;
	private final SlotKey slot;
	private final String typeName;

	public TabSetting(TraderFactory factory, SlotKey slot, String typeName) {
		this.factory = factory;
		this.slot = slot;
		this.typeName = typeName;
	}

	public TraderFactory getFactory() {
		return factory;
	}

	public SlotKey getSlot() {
		return slot;
	}

	public String getTypeName() {
		return typeName;
	}
}
