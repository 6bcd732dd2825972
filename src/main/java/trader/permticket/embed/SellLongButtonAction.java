package trader.permticket.embed;

import java.awt.event.ActionEvent;

import jfix.Side;

import trader.action.ChainAction;

/** Sends the ticket's order on the side it is made for (sell long). */
class SellLongButtonAction extends ChainAction {
	private final OrderTicketPanel panel;
	private final Side side;

	SellLongButtonAction(OrderTicketPanel panel, Side side) {
		super(side.toString());
		this.panel = panel;
		this.side = side;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.transmitOrder(side.getFixSide());
	}
}
