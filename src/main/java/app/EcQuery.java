/*
 * Listens in the session's contract dependencies for every id of the query and takes an id off the
 * pending set on each value or error. The last pending id answered tells the step listener; cancel
 * clears the set and releases the listeners, so later answers are ignored.
 */
package app;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashSet;
import java.util.Set;

import app.dependency.ContractDependencies;
import app.dependency.ValueListener;

import ia.jalvatra.JalvaTra;

import jclient.Article;

/**
 * Waits until each contract of a query is in the session's contract dependencies (or failed
 * there); then its step is done.
 */
class EcQuery implements ValueListener<ContractID, Article> {

	private final ContractDependencies contracts;
	private final Set<ContractID> pending;
	private final String requestKey;
	private final StepListener listener;
	private boolean cancelled;

	EcQuery(JalvaTra jalvaTra, Set<ContractID> conids, String requestKey, StepListener listener) {
		this.contracts = jalvaTra.getHierarchySource();
		this.pending = new HashSet<ContractID>(conids);
		this.requestKey = requestKey;
		this.listener = listener;
	}

	void start() {
		Set<ContractID> conids;
		synchronized (this) {
			conids = new HashSet<ContractID>(pending);
		}
		// No listener fires for an empty set, so the step is done at once.
		if (conids.isEmpty()) {
			listener.onStepDone();
		}
		for (ContractID conid : conids) {
			contracts.addListener(conid, this);
		}
	}

	void cancel() {
		Set<ContractID> conids;
		synchronized (this) {
			cancelled = true;
			conids = new HashSet<ContractID>(pending);
			pending.clear();
		}
		for (ContractID conid : conids) {
			contracts.release(conid, this);
		}
	}

	public void onValue(ContractID conid, Article contract) {
		answered(conid);
	}

	public void onError(ContractID conid, String cause) {
		jutils.ChartUtils.log("IA: " + conid + " " + cause + " | " + requestKey);
		answered(conid);
	}

	private void answered(ContractID conid) {
		synchronized (this) {
			// An id answered twice, or after cancel, fails the remove, so the step listener is
			// told only once.
			if (cancelled || !pending.remove(conid) || !pending.isEmpty()) {
				return;
			}
		}
		listener.onStepDone();
	}
}
