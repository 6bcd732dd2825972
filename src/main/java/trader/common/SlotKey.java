package trader.common;

import java.awt.Window;

/**
 * The key of a window slot of the workspace: its number, and whether the slot is in use,
 * reserved, temporary or floating, with the window that now fills it.
 */
public class SlotKey {
	/** The slot of the container desktop window. */
	public static final SlotKey DESKTOP = new SlotKey(-1);

	private final int index;
	private boolean used;
	private boolean reserved;
	private boolean temporary;
	private boolean floating;
	private Window window;

	public SlotKey(int index) {
		this.index = index;
	}

	/** The slot's name in the workspace settings. */
	public String getId() {
		return String.valueOf(index);
	}

	public String getName() {
		return getId();
	}

	public String getKey() {
		return getId();
	}

	/** A key of the same slot, with its flags, for another window: not yet in use. */
	public SlotKey copy() {
		SlotKey copy = new SlotKey(index);
		copy.reserved = reserved;
		copy.temporary = temporary;
		copy.floating = floating;
		return copy;
	}

	/** True while no window has been put in the slot. */
	public boolean isNew() {
		return window == null;
	}

	public Window getWindow() {
		return window;
	}

	public void setWindow(Window window) {
		this.window = window;
		this.used = window != null;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public boolean isReserved() {
		return reserved;
	}

	public void setReserved(boolean reserved) {
		this.reserved = reserved;
	}

	public void setTemporary(boolean temporary) {
		this.temporary = temporary;
	}

	public void setFloating(boolean floating) {
		this.floating = floating;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SlotKey && ((SlotKey) o).index == index;
	}

	@Override
	public int hashCode() {
		return index;
	}

	@Override
	public String toString() {
		return "slot " + index + (reserved ? " reserved" : "") + (temporary ? " temporary" : "") + (floating ? " floating" : "");
	}
}
