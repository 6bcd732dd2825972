package trader.permticket.embed;

import java.awt.Window;

import trader.order.proc.ValidationResult;

/** Shows why the order failed its checks, in the entry panel of the ticket's window. */
class ValidationPresenter implements Runnable {
	private final OrderTicketPanel panel;
	private final ValidationResult result;
	private final Window window;
	private final OrderEntryPanel view;

	ValidationPresenter(OrderTicketPanel panel, ValidationResult result, Window window, OrderEntryPanel view) {
		this.panel = panel;
		this.result = result;
		this.window = window;
		this.view = view;
	}

	@Override
	public void run() {
		// the window may have closed since the check
		if (!window.isDisplayable())
			return;
		OrderTicketPanel.presentValidation(view, result);
		panel.refreshEnabledState();
	}
}
