/*
 * Requests each id from the app's contract service and counts answers down on a shared counter, a
 * loaded contract and a message alike; the last answer adds the contracts found to the task's
 * items and checks them, so ids that only got a message drop out.
 */
package app;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.AppContext;
import jclient.Article;
import jclient.ClientContext;

import jfix.SecType;

import jutils.ChartUtils;

import trader.common.data.ContractCallback;

/**
 * Looks up the contracts of a query; the ones found become its items and are checked.
 */
class ContractLookup {

	private final ContractQueryTask task;
	private final Set<Integer> conids;

	ContractLookup(ContractQueryTask task, ClientContext context, Set<Integer> conids) {
		this.task = task;
		this.conids = conids;
	}

	@SuppressWarnings("unchecked")
	void start() {
		final List<Article> found = new ArrayList<Article>();
		// One count per id; the answer that brings it to zero finishes the lookup.
		final AtomicInteger pending = new AtomicInteger(conids.size());
		for (Integer conid : conids) {
			AppContext.getInstance().getContractService().requestContract(conid.intValue(), SecType.DEFAULT, new ContractCallback() {
				@Override
				public void onContractLoaded(Article contract) {
					synchronized (found) {
						found.add(contract);
					}
					answered(found, pending);
				}

				@Override
				public void onMessage(String message) {
					ChartUtils.log("IA: " + message + " | " + ContractQueryTask.getRequestKey(task));
					answered(found, pending);
				}
			});
		}
		// With no ids the counter starts at 0, so this call drops it to -1, not above 0, and the
		// empty list still goes on.
		if (conids.isEmpty()) {
			answered(found, pending);
		}
	}

	/** Once every contract is answered, the ones found become the items and are checked. */
	@SuppressWarnings("unchecked")
	private void answered(List<Article> found, AtomicInteger pending) {
		if (pending.decrementAndGet() > 0) {
			return;
		}
		ContractQueryTask.getItems(task).addAll(found);
		ContractQueryTask.checkItemsOf(task, found);
	}
}
