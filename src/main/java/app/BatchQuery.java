package app;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Set;

import app.dependency.ContractDependencies;

import ia.jalvatra.JalvaTra;

import jclient.Article;

/**
 * Puts the contracts that a query looked up into the session's contract dependencies, those of
 * the query's ids; then its step is done.
 */
class BatchQuery {

	private final ContractDependencies contracts;
	private final List<Article> items;
	private final Set<ContractID> conids;
	private final StepListener listener;
	private volatile boolean cancelled;

	BatchQuery(JalvaTra jalvaTra, List<Article> items, Set<ContractID> conids, String requestKey, StepListener listener) {
		this.contracts = jalvaTra.getHierarchySource();
		this.items = items;
		this.conids = conids;
		this.listener = listener;
	}

	void start() {
		for (Article item : items) {
			ContractID conid = new ContractID(item.getConid());
			if (cancelled) {
				return;
			}
			if (conids.contains(conid)) {
				contracts.put(conid, item);
			}
		}
		listener.onStepDone();
	}

	void cancel() {
		cancelled = true;
	}
}
