package app.dependency;

import java.util.ArrayList;
import java.util.List;

/**
 * Something that becomes ready or fails once; its listeners are told when it does, or at once
 * when they are added after.
 */
public abstract class DependencyItem implements StatusEvent {

	private final List<UpdateListener> listeners = new ArrayList<UpdateListener>();

	public void addListener(UpdateListener listener) {
		synchronized (this) {
			if (getState() == DependencyState.PENDING) {
				listeners.add(listener);
				return;
			}
		}
		listener.onUpdate(this);
	}

	/** Tells the waiting listeners, once the item is no longer pending. */
	protected void fireUpdate() {
		List<UpdateListener> waiting;
		synchronized (this) {
			if (getState() == DependencyState.PENDING) {
				return;
			}
			waiting = new ArrayList<UpdateListener>(listeners);
			listeners.clear();
		}
		for (UpdateListener listener : waiting) {
			listener.onUpdate(this);
		}
	}
}
