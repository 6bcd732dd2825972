package app;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The listener of a key, which the registry orders before the plain listeners and by priority.
 */
class PriorityChangeListener implements ChangeListener {

	final ListenerKey key;
	final int priority;

	PriorityChangeListener(ListenerKey key, int priority) {
		this.key = key;
		this.priority = priority;
	}

	public void stateChanged(ChangeEvent event) {
		key.onChange(event);
	}
}
