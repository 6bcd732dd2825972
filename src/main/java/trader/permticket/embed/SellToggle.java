package trader.permticket.embed;

import javax.swing.Action;

import veldaren.SideToggleButton;

/**
 * The sell toggle of the ticket. A toggle turned on or off changes whether the combined and main
 * buttons can send, so the panel updates them.
 */
class SellToggle extends SideToggleButton {
	private final OrderTicketPanel panel;

	SellToggle(OrderTicketPanel panel, Action action) {
		super(action);
		this.panel = panel;
	}

	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		panel.refreshEnabledState();
	}
}
