package app;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Set;

import jclient.AppContext;

/**
 * Checks that the contracts a query needs (its contracts, their companies and legs) are known:
 * the known ones become the query's mandatory contracts.
 */
class BundleVerificationTask {

	private final ContractQueryTask task;
	private final Set<ContractID> conids;

	BundleVerificationTask(ContractQueryTask task, Set<ContractID> conids) {
		this.task = task;
		this.conids = conids;
	}

	@SuppressWarnings("unchecked")
	void start() {
		for (ContractID conid : conids) {
			if (AppContext.getInstance().getArticles().find(conid.getConid()) != null) {
				ContractQueryTask.getMandatoryIds(task).add(conid);
			}
		}
		ContractQueryTask.onMandatoryItemsReadyOf(task);
	}
}
