package trader.common;

import java.util.ArrayList;
import java.util.List;

/** Hands out the window slots of a factory: the first slot that is neither used nor reserved. */
public class SlotAllocator {
	private final List<SlotKey> slots = new ArrayList<SlotKey>();

	public SlotAllocator(int count) {
		for (int i = 0; i < count; i++) {
			slots.add(new SlotKey(i));
		}
	}

	/** The first free slot; a new one past the others when all are taken. */
	public synchronized SlotKey nextFreeSlot() {
		for (SlotKey slot : slots) {
			if (!slot.isUsed() && !slot.isReserved()) return slot;
		}
		SlotKey slot = new SlotKey(slots.size());
		slots.add(slot);
		return slot;
	}
}
