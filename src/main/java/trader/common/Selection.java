package trader.common;

/** The window slot that the user selected among the slots of a window kind; none while invalid. */
public class Selection {
	/** No slot selected. */
	public static final Selection NONE = new Selection(null);

	private final SlotKey slot;

	public Selection(SlotKey slot) {
		this.slot = slot;
	}

	public boolean isValid() {
		return slot != null && !slot.isNew();
	}

	public SlotKey getSlot() {
		return slot;
	}
}
