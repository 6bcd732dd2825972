/*
 * Holds the current loading status text and passes each busy and done step on to the registered
 * progress listeners.
 */
package feature.rss;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * How far the loading of news has come, and who is told of it.
 */
class RssFilterState {

	/**
	 * A copy-on-write list lets listeners be added or removed while a notification loop runs.
	 */
	private final List<ProgressListener> listeners = new CopyOnWriteArrayList<ProgressListener>();
	private volatile String status = "";

	void addListener(ProgressListener listener) {
		listeners.add(listener);
	}

	void removeListener(ProgressListener listener) {
		listeners.remove(listener);
	}

	String getStatus() {
		return status;
	}

	void busy(int current, int total, String label) {
		// For example, busy(2, 5, "Loading") makes the status "Loading 2/5".
		status = label + " " + current + "/" + total;
		for (ProgressListener listener : listeners) {
			listener.onBusy(current, total, label);
		}
	}

	void done(String label) {
		// The empty status is what dump reports as idle.
		status = "";
		for (ProgressListener listener : listeners) {
			listener.onDone(label);
		}
	}

	void destroy() {
		listeners.clear();
		status = "";
	}

	void dump(StringBuffer buff) {
		buff.append("RSS progress: ").append(status.length() == 0 ? "idle" : status).append(", ")
				.append(listeners.size()).append(" listeners\n");
	}
}
