/*
 * Tracks two things per callback: the contracts it asked for (byCallback) and the listeners it
 * currently has registered with the contract dependencies (active). subscribe and unsubscribe
 * change both together, while unsubscribeAll and subscribeAll only remove or re-register
 * listeners, so a paused callback keeps its contracts. Each public method is synchronized on the
 * instance, which guards both maps.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.dependency.ContractDependencies;
import app.dependency.ValueListener;

import jclient.Article;

/**
 * The contracts that callbacks follow: while a callback's subscription is active it hears each
 * new resolution of its contracts from the session's contract dependencies; a paused one keeps
 * its contracts and hears nothing.
 */
public class Subscriptions {

	private final ContractDependencies contracts;
	/**
	 * Holds what each callback wants, kept while its subscriptions are paused.
	 */
	private final Map<ContractCallback, Set<ContractID>> byCallback = new HashMap<ContractCallback, Set<ContractID>>();
	/**
	 * Holds at most one listener per callback and contract, which is the handle needed to release
	 * it later.
	 */
	private final Map<ContractCallback, Map<ContractID, ValueListener<ContractID, Article>>> active = new HashMap<ContractCallback, Map<ContractID, ValueListener<ContractID, Article>>>();

	Subscriptions(ContractDependencies contracts) {
		this.contracts = contracts;
	}

	public synchronized void subscribe(ContractID conid, ContractCallback callback) {
		Set<ContractID> conids = byCallback.get(callback);
		if (conids == null) {
			conids = new HashSet<ContractID>();
			byCallback.put(callback, conids);
		}
		// A repeated subscribe leaves the set unchanged, so no second listener is registered.
		if (conids.add(conid)) {
			listen(conid, callback);
		}
	}

	public synchronized void unsubscribe(ContractID conid, ContractCallback callback) {
		Set<ContractID> conids = byCallback.get(callback);
		// Unsubscribing a contract the callback never asked for does nothing.
		if (conids != null && conids.remove(conid)) {
			stop(conid, callback);
		}
	}

	public synchronized void removeCallback(ContractCallback callback) {
		// The listeners must be released before the set is dropped, because unsubscribeAll finds
		// them through that set.
		unsubscribeAll(callback);
		byCallback.remove(callback);
	}

	/** Makes the callback's subscriptions active again. */
	public synchronized void subscribeAll(ContractCallback callback) {
		Set<ContractID> conids = byCallback.get(callback);
		// A callback with no subscriptions iterates an empty set.
		for (ContractID conid : conids == null ? new HashSet<ContractID>() : conids) {
			listen(conid, callback);
		}
	}

	/** Pauses the callback's subscriptions; they stay for subscribeAll. */
	public synchronized void unsubscribeAll(ContractCallback callback) {
		Set<ContractID> conids = byCallback.get(callback);
		for (ContractID conid : conids == null ? new HashSet<ContractID>() : conids) {
			stop(conid, callback);
		}
	}

	private void listen(ContractID conid, final ContractCallback callback) {
		Map<ContractID, ValueListener<ContractID, Article>> listeners = active.get(callback);
		if (listeners == null) {
			listeners = new HashMap<ContractID, ValueListener<ContractID, Article>>();
			active.put(callback, listeners);
		}
		// This check keeps subscribeAll on an already active callback from registering duplicate
		// listeners.
		if (listeners.containsKey(conid)) {
			return;
		}
		ValueListener<ContractID, Article> listener = new ValueListener<ContractID, Article>() {
			public void onValue(ContractID key, Article value) {
				callback.onContractUpdated(key, value);
			}

			public void onError(ContractID key, String cause) {
			}
		};
		listeners.put(conid, listener);
		contracts.addListener(conid, listener);
	}

	private void stop(ContractID conid, ContractCallback callback) {
		Map<ContractID, ValueListener<ContractID, Article>> listeners = active.get(callback);
		// Stopping a pair that is paused or was never listened to finds no listener and releases
		// nothing.
		ValueListener<ContractID, Article> listener = listeners == null ? null : listeners.remove(conid);
		if (listener != null) {
			contracts.release(conid, listener);
		}
	}
}
