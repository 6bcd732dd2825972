package obtator.jutils;

import java.awt.Window;
import java.util.LinkedList;

import javax.swing.SwingUtilities;

import obtator.jclient.ManagedWindow;

/**
 * Keeps the stacking order of the managed windows: the window raised or shown last is first.
 */
public final class WindowOrderManager {

	private static final WindowOrderManager INSTANCE = new WindowOrderManager();

	private final LinkedList<ManagedWindow> m_order = new LinkedList<ManagedWindow>();

	private WindowOrderManager() {
	}

	public static WindowOrderManager getInstance() {
		return INSTANCE;
	}

	/** Runs the task that raises the window after the events now pending. */
	public static void scheduleToFront(Window window, Runnable task) {
		SwingUtilities.invokeLater(task);
	}

	public synchronized void toFront(ManagedWindow window) {
		m_order.remove(window);
		m_order.addFirst(window);
		window.bringToFront();
	}

	/** Shows the window on top of the order, or hides it and drops it from the order. */
	public synchronized void setVisible(ManagedWindow window, boolean visible) {
		m_order.remove(window);
		if (visible) {
			m_order.addFirst(window);
		}
		window.setVisibleInternal(visible);
	}
}
