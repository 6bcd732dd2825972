package feature.event;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Sends payload events up from the component they come from: every payload listener among the
 * component, its parents and the windows that own them receives the event, innermost first.
 */
public final class EventBus {

	private EventBus() {
	}

	/**
	 * Delivers the event now. An event that comes from a window goes to the window's own
	 * listeners instead, as its event source delivers them (see DefaultEventSource).
	 */
	public static void post(PayloadEvent event) {
		Component c = event.getComponent();
		if (c instanceof Window) {
			DefaultEventSource.deliver(c, event);
			return;
		}
		while (c != null) {
			if (c instanceof PayloadEventListener) {
				((PayloadEventListener) c).handlePayloadEvent(event);
			}
			c = c instanceof Window ? ((Window) c).getOwner() : c.getParent();
		}
	}

	/** Delivers the event on the event thread, after what is pending there. */
	public static void publish(final PayloadEvent event) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				post(event);
			}
		});
	}
}
