package jclient;

import trader.common.SlotKey;
import trader.tab.TabPage;

/** A tab window of the client that a window manager opened in one of its slots. */
public class ClientTabPage extends TabPage implements ManagedWindow {
	private final SlotKey slot;

	public ClientTabPage(AppContext context, String title, String name, SlotKey slot) {
		super(context, title, name);
		this.slot = slot;
		slot.setWindow(this);
	}

	@Override
	public SlotKey getSlot() {
		return slot;
	}

	@Override
	public void dispose() {
		slot.setWindow(null);
		super.dispose();
	}
}
