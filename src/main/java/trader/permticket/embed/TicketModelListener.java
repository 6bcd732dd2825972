package trader.permticket.embed;

/**
 * Brings the panel's buttons in step with the ticket state whenever its order, contract, mode or
 * button settings change.
 */
class TicketModelListener implements ModelChangeListener {
	private final OrderTicketPanel panel;

	TicketModelListener(OrderTicketPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onTicketEvent(TicketEvent event) {
		switch (event.getType()) {
		case ORDER:
		case ORDER_STATUS:
		case CONTRACT:
		case ORDER_ENTRY_MODE:
		case ONE_SIDED_ACTION:
		case BUTTON_CONFIG:
			panel.refreshState();
			break;
		default:
			break;
		}
	}
}
