package feature.clearing;

import java.beans.PropertyChangeEvent;

/**
 * A property change handed on to the listener's controller, on the Swing event thread.
 */
class EventTask implements Runnable {

	final DeferredPropertyListener listener;
	final PropertyChangeEvent event;

	EventTask(DeferredPropertyListener listener, PropertyChangeEvent event) {
		this.listener = listener;
		this.event = event;
	}

	@Override
	public void run() {
		listener.controller.modelChanged(listener.model, event);
	}
}
