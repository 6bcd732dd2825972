package feature.crossentry;

import java.awt.Component;
import java.awt.Window;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

import jclient.Order;

import trader.permticket.embed.TicketEventType;

/**
 * Hosts the open/close choice of the cross entry order and the windows the entry owns. flag is
 * the switch of this package that CrossEntryPlugin flips while Builder.enabled is set; while it
 * is set the listeners of the package take their other branches.
 */
class CrossEntryHost {

	static boolean flag;

	private final CrossEntryState model;
	private final ButtonModel openState = new JToggleButton.ToggleButtonModel();
	private final ButtonModel closeState = new JToggleButton.ToggleButtonModel();
	private boolean autoShowing;

	CrossEntryHost(CrossEntryState model) {
		this.model = model;
	}

	static boolean isAutoShowing(CrossEntryHost host) {
		return host.autoShowing;
	}

	static void setAutoShowing(CrossEntryHost host, boolean autoShowing) {
		host.autoShowing = autoShowing;
	}

	static ButtonModel getOpenState(CrossEntryHost host) {
		return host.openState;
	}

	static ButtonModel getCloseState(CrossEntryHost host) {
		return host.closeState;
	}

	/** The order opens ('O') or closes ('C') as the states say, and the ticket hears of it. */
	void onOpenCloseChanged() {
		Order order = model.getOrder();
		if (Order.isEmpty(order)) {
			return;
		}
		order.setOpenClose(openState.isSelected() ? 'O' : closeState.isSelected() ? 'C' : ' ');
		model.fireEvent(TicketEventType.ORDER);
	}

	/** Brings the window to the front and gives the focus to the target in it. */
	void focusWindow(Window window, Component target) {
		window.toFront();
		if (target != null) {
			target.requestFocusInWindow();
		}
	}
}
