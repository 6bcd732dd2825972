package feature.filestorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds items for its subscribers and tells each of them of every item it stores.
 */
public class Storage {

	private final List<StorageObserver> observers = new ArrayList<StorageObserver>();

	/** With notifyNow the observer is told at once, with no item. */
	public synchronized void subscribe(StorageObserver observer, boolean notifyNow) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
		if (notifyNow) {
			observer.update(this, null);
		}
	}

	public synchronized void unsubscribe(StorageObserver observer) {
		observers.remove(observer);
	}

	protected void notifyObservers(Object argument) {
		List<StorageObserver> copy;
		synchronized (this) {
			copy = new ArrayList<StorageObserver>(observers);
		}
		for (StorageObserver observer : copy) {
			observer.update(this, argument);
		}
	}
}
