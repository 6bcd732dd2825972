package feature.crossentry;

import java.awt.Window;

import trader.order.proc.ValidationResult;

/**
 * Shows, after the ticket's check returned, why the order failed it: the ticket's window comes to
 * the front and the view presents the result.
 */
class ValidationTask implements Runnable {
	final CrossEntryTicket ticket;
	final ValidationResult result;
	final Window window;
	final CrossEntryPanel view;

	ValidationTask(CrossEntryTicket ticket, ValidationResult result, Window window, CrossEntryPanel view) {
		this.ticket = ticket;
		this.result = result;
		this.window = window;
		this.view = view;
	}

	@Override
	public void run() {
		window.toFront();
		CrossEntryTicket.routeValidation(view, result);
	}
}
