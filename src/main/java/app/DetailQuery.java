package app;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Set;

import ia.jalvatra.JalvaTra;

/**
 * Resolves the hierarchies of a query's contracts through the session's reference cache and waits
 * until they are in its contract dependencies.
 */
class DetailQuery extends EcQuery {

	private final Set<ContractID> conids;

	DetailQuery(JalvaTra jalvaTra, Set<ContractID> conids, String requestKey, StepListener listener) {
		super(jalvaTra, conids, requestKey, listener);
		this.conids = conids;
	}

	@Override
	void start() {
		for (ContractID conid : conids) {
			RiskServices.current().getRefCache().resolve(conid.getConid());
		}
		super.start();
	}
}
