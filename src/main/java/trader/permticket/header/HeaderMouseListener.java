package trader.permticket.header;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

import jclient.Article;
import jclient.MarketRecord;

import pelbetec.HotkeyMouseEvent;

import trader.permticket.embed.EmbedOrderState;
import trader.permticket.embed.OrderTicketPanel;
import trader.permticket.embed.TicketEventType;

/**
 * Trades from a click on the header's quote in an interactive ticket: the bid half (zone 4) picks
 * the sell side at the bid, the ask half (zone 5) the buy side at the ask.
 */
class HeaderMouseListener extends MouseAdapter {

	private static final int BID_ZONE = 4;
	private static final int ASK_ZONE = 5;

	private final HeaderPanel panel;

	HeaderMouseListener(HeaderPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (!(e instanceof HotkeyMouseEvent) || !(panel.source instanceof EmbedOrderState)
				|| !panel.getTable().isInteractive()) {
			return;
		}
		int zone = ((HotkeyMouseEvent) e).getZone();
		if (zone != BID_ZONE && zone != ASK_ZONE) {
			return;
		}
		EmbedOrderState state = (EmbedOrderState) panel.source;
		Article contract = state.getContract();
		if (Article.isEmpty(contract) || state.getOrderPanel() == null) {
			return;
		}
		MarketRecord record = contract.getMarketRecord();
		double price = zone == BID_ZONE ? record.getBid() : record.getAsk();
		if (!MarketRecord.isValid(price) || price <= 0) {
			return;
		}
		OrderTicketPanel ticket = state.getOrderPanel().getTicketPanel();
		// the interactive mode picks the side on the ticket's side buttons
		AbstractButton side = zone == BID_ZONE ? ticket.getSecondSideButton() : ticket.getFirstSideButton();
		if (side == null) {
			return;
		}
		side.doClick();
		state.getOrder().setLimitPrice(price);
		state.fireEvent(TicketEventType.ORDER);
		state.getOrderPanel().refreshAll();
		e.consume();
	}
}
