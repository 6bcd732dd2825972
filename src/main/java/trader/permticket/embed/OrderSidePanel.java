package trader.permticket.embed;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.permticket.OrderEntryMode;

/**
 * The row of the ticket's side and send buttons, laid out for the entry mode: the side toggles
 * with the buy and sell actions; buy, sell and sell long toggles with the combined button; or the interactive side
 * buttons with the main button. It tells which side is picked on the ticket.
 */
public class OrderSidePanel extends JPanel {
	private final OrderTicketPanel ticketPanel;

	OrderSidePanel(OrderTicketPanel ticketPanel) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
		this.ticketPanel = ticketPanel;
		setOpaque(false);
	}

	/** Shows the buttons of the mode. */
	void layoutFor(OrderEntryMode mode) {
		removeAll();
		if (mode == OrderEntryMode.MODE_1_BUY_SELL_ACTION) {
			// the toggles pick the side, whose action button then sends the order
			add(ticketPanel.getBuyLimitButton());
			add(ticketPanel.getSellLimitButton());
			add(ticketPanel.getShortLimitButton());
			add(ticketPanel.getMainPanel());
			add(ticketPanel.getSidePanel());
		} else if (mode == OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE && ticketPanel.getMainButton() != null) {
			add(ticketPanel.getFirstSideButton());
			add(ticketPanel.getSecondSideButton());
			add(ticketPanel.getThirdSideButton());
			add(ticketPanel.getMainButton());
		} else {
			add(ticketPanel.getBuyLimitButton());
			add(ticketPanel.getSellLimitButton());
			add(ticketPanel.getShortLimitButton());
			add(ticketPanel.getCombinedButton());
		}
		revalidate();
		repaint();
	}

	public boolean hasSelectedSide() {
		return ticketPanel.isSideSetOnCombined();
	}

	/** The side picked on the ticket, or the order's side once it was sent. */
	public char getSelectedSide() {
		return ticketPanel.readSide();
	}

	/** The button that takes the focus in the interactive mode. */
	JComponent getInteractiveButton() {
		return ticketPanel.getMainButton() != null ? ticketPanel.getMainButton() : ticketPanel.getCombinedButton();
	}

	/** The button that takes the focus in the toggle mode. */
	JComponent getToggleButton() {
		return ticketPanel.getBuyLimitButton();
	}
}
