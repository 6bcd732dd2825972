package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** The sell long side button of the interactive ticket: it picks the sell long side. */
class SellLongSideButtonAction extends ChainAction {
	private final OrderTicketPanel panel;

	SellLongSideButtonAction(OrderTicketPanel panel, String caption) {
		super(caption);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onToggleSellLong();
	}
}
