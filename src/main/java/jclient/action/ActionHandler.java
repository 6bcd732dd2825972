package jclient.action;

import jutils.thread.QueueItemListener;

/**
 * Handles the events that the action dispatcher queues for it, one at a time in the queue's worker.
 */
public abstract class ActionHandler<T> implements QueueItemListener<T> {

	public boolean accepts(T item) {
		return true;
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
