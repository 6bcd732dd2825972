package feature.group;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * The listeners told that the windows of the groups changed. Changes that come in a burst are
 * told once: the update is queued on the event thread and the ones queued after it, before it
 * ran, are folded into it.
 */
class GroupEventListeners {

	private final List<GroupEventListener> listeners = new CopyOnWriteArrayList<GroupEventListener>();
	/** Whether an update is queued and has not run yet. */
	private boolean pending;

	void addListener(GroupEventListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	void removeListener(GroupEventListener listener) {
		listeners.remove(listener);
	}

	void clear() {
		listeners.clear();
	}

	/** Queues one update of the listeners, unless one is queued already. */
	synchronized void onWindowGroupEvent() {
		if (pending) {
			return;
		}
		pending = true;
		SwingUtilities.invokeLater(new DeferredGroupUpdate(this));
	}

	/** Runs the queued update of the set: each listener is told once. */
	static void runUpdate(GroupEventListeners set) {
		synchronized (set) {
			set.pending = false;
		}
		for (GroupEventListener listener : set.listeners) {
			listener.onWindowGroupEvent();
		}
	}
}
