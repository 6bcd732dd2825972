/*
 * Holds one ready-made event and its support object so that firing the change can be queued as a
 * Runnable and done later.
 */
package jutils.thread;

import java.beans.PropertyChangeEvent;

/**
 * Fires a property change on the event thread.
 */
final class FirePropertyChangeTask implements Runnable {

	private final EdtPropertyChangeSupport support;
	private final PropertyChangeEvent event;

	FirePropertyChangeTask(EdtPropertyChangeSupport support, PropertyChangeEvent event) {
		this.support = support;
		this.event = event;
	}

	@Override
	public void run() {
		support.firePropertyChange(event);
	}
}
