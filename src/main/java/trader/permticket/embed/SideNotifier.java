package trader.permticket.embed;

/**
 * Tells the ticket's entry panel when the side picked on the ticket changes, so that its header
 * shows the prices of that side.
 */
class SideNotifier {
	private final EmbedOrderState state;
	private char lastSide = '0';

	SideNotifier(EmbedOrderState state) {
		this.state = state;
	}

	void notifySide(char side) {
		if (side == lastSide)
			return;
		lastSide = side;
		OrderEntryPanel panel = state.getOrderPanel();
		if (panel != null)
			panel.refreshHeader();
	}
}
