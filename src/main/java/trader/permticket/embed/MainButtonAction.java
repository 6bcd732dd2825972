package trader.permticket.embed;

import java.awt.event.ActionEvent;

import jclient.AppContext;
import jclient.OrderObservable;

import trader.action.ChainAction;

/** The main button of the interactive ticket: it sends the order on the side picked on the side buttons. */
class MainButtonAction extends ChainAction {
	private final OrderTicketPanel panel;

	MainButtonAction(OrderTicketPanel panel, String caption) {
		super(caption);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// the button takes no focus: the fields give up what is typed in them only when asked; a new
		// limit so given to a working order goes out at once with its pacer (Order.setLimitPrice),
		// which is this click's change: it is not sent again
		OrderObservable.LimitWatch paced = new OrderObservable.LimitWatch();
		AppContext.getInstance().getOrderObservable().addObserver(paced);
		OrderTicketPanel.getModelOf(panel).getOrderPanel().commitEdits();
		AppContext.getInstance().getOrderObservable().removeObserver(paced);
		if (paced.isChanged())
			return;
		char side = panel.getSide();
		if (side != '0')
			OrderTicketPanel.callTransmit(panel, side);
	}
}
