package trader.permticket.embed;

import java.awt.event.ActionEvent;

import jfix.Side;

import trader.action.ChainAction;

/** Picks the sell long side on the ticket's toggle. */
class SellLongToggleAction extends ChainAction {
	private final OrderTicketPanel panel;

	SellLongToggleAction(OrderTicketPanel panel, Side side) {
		super(side.toString());
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onToggleSellLong();
	}
}
