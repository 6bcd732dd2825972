package jutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.selectmenu.SecDefListener;

import jfix.RepeatingGroup;

/**
 * The security definition requests waiting for the server, by the key of their data: the
 * callbacks waiting under a key and the id of the request sent for it. The first callback of a
 * key sends the request; the others wait for its answer.
 */
public class PendingRequests {
	private final Map<String, List<SecDefListener>> callbacks = new HashMap<String, List<SecDefListener>>();
	private final Map<String, String> requestIds = new HashMap<String, String>();

	/** Adds the callback under the key; true when a request for the key was already waiting. */
	public synchronized boolean addCallback(String key, SecDefListener callback) {
		List<SecDefListener> list = callbacks.get(key);
		boolean waiting = list != null;
		if (list == null) {
			callbacks.put(key, list = new ArrayList<SecDefListener>());
		}
		list.add(callback);
		return waiting;
	}

	public synchronized void setRequestId(String key, String requestId) {
		requestIds.put(key, requestId);
	}

	/** Whether the request sent for the key had the id. */
	public synchronized boolean matchesRequestId(String key, String requestId) {
		return requestId != null && requestId.equals(requestIds.get(key));
	}

	public synchronized boolean isPending(String key) {
		return callbacks.containsKey(key);
	}

	/** Drops the key's request and its callbacks. */
	public synchronized void remove(String key) {
		callbacks.remove(key);
		requestIds.remove(key);
	}

	/**
	 * Hands the answer to the callbacks waiting under its key, which no longer wait; false when
	 * none waited.
	 */
	public boolean complete(RepeatingGroup answer) {
		List<SecDefListener> waiting;
		synchronized (this) {
			waiting = callbacks.remove(answer.getKey());
			requestIds.remove(answer.getKey());
		}
		if (waiting == null) {
			return false;
		}
		for (SecDefListener callback : waiting) {
			callback.onSecDef(answer);
		}
		return true;
	}

	public synchronized void clear() {
		callbacks.clear();
		requestIds.clear();
	}
}
