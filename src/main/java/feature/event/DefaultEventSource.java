package feature.event;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * The event source of a window: its events start at the window itself.
 */
public class DefaultEventSource implements EventSource {

	private final Component m_owner;

	public DefaultEventSource(Component owner) {
		m_owner = owner;
	}

	/**
	 * Delivers the event on the event thread to every payload listener of the window: the window,
	 * the components in it and the windows it owns, outermost first.
	 */
	public void publish(final PayloadEvent event) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				deliver(m_owner, event);
			}
		});
	}

	static void deliver(Component c, PayloadEvent event) {
		if (c instanceof PayloadEventListener) {
			((PayloadEventListener) c).handlePayloadEvent(event);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				deliver(child, event);
			}
		}
		if (c instanceof Window) {
			for (Window owned : ((Window) c).getOwnedWindows()) {
				deliver(owned, event);
			}
		}
	}
}
