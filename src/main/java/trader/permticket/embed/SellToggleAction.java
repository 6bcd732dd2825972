/*
 * Forwards each click of the sell toggle to the ticket panel's onToggleSell method.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;

import jfix.Side;

import trader.action.ChainAction;

/** Picks the sell side on the ticket's toggle. */
class SellToggleAction extends ChainAction {
	private final OrderTicketPanel panel;

	SellToggleAction(OrderTicketPanel panel, Side side) {
		// The side only gives the action its caption through toString and is not stored, so each
		// click makes the same panel call.
		super(side.toString());
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onToggleSell();
	}
}
