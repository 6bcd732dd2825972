package feature.derivatives;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import jfix.SecType;

/**
 * Stands for the derivatives of one underlying: gathers the listeners that wait while they load,
 * and hands each of them the repository once the load is done, or the reason it failed. A loaded
 * repository is handed at once to later listeners, for as long as a request manager uses it.
 */
class DerivativeChecker {

	private final OptionKey underlying;

	private final List<DerivativeListener> listeners = new ArrayList<DerivativeListener>();

	private final Set<DerivativeRequestManager> managers = new HashSet<DerivativeRequestManager>();

	private DerivativeRepository repository;

	DerivativeChecker(OptionKey underlying) {
		this.underlying = underlying;
	}

	OptionKey getUnderlying() {
		return underlying;
	}

	/**
	 * @return true when the listener is the first to wait, so the caller starts the load; false
	 *         when a load already runs, or when the repository is loaded and was handed over
	 */
	boolean register(DerivativeListener listener) {
		DerivativeRepository loaded;
		synchronized (this) {
			loaded = repository;
			if (loaded == null) {
				listeners.add(listener);
				return listeners.size() == 1;
			}
		}
		listener.onDerivatives(loaded);
		return false;
	}

	/** The load is done: the contracts of each derivative type become the repository. */
	void onDerivatives(Map<SecType, SortedSet<DerivativeContract>> items) {
		DerivativeRepository loaded = new DerivativeStore(this, items);
		List<DerivativeListener> waiting;
		synchronized (this) {
			repository = loaded;
			waiting = new ArrayList<DerivativeListener>(listeners);
			listeners.clear();
		}
		for (DerivativeListener listener : waiting) {
			listener.onDerivatives(loaded);
		}
	}

	/** The load failed: every waiting listener gets the reason, and the next one loads again. */
	void fail(String reason) {
		List<DerivativeListener> waiting;
		synchronized (this) {
			waiting = new ArrayList<DerivativeListener>(listeners);
			listeners.clear();
		}
		for (DerivativeListener listener : waiting) {
			listener.onError(reason);
		}
	}

	synchronized void addRequestManager(DerivativeRequestManager manager) {
		managers.add(manager);
	}

	/** Once the last request manager is gone, the loaded repository is dropped. */
	synchronized void removeRequestManager(DerivativeRequestManager manager) {
		managers.remove(manager);
		if (managers.isEmpty()) {
			repository = null;
		}
	}
}
