/*
 * Action behind the ticket's buy toggle: its caption is the text of the side it is given, and a
 * click has the panel pick the buy side.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;

import jfix.Side;

import trader.action.ChainAction;

/** Picks the buy side on the ticket's toggle. */
class BuyToggleAction extends ChainAction {
	private final OrderTicketPanel panel;

	BuyToggleAction(OrderTicketPanel panel, Side side) {
		super(side.toString());
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The panel handles the toggling itself; this action only forwards the event.
		panel.onToggleBuy();
	}
}
