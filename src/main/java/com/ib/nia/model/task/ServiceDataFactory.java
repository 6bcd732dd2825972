/*
 * Builds a contract's ServiceData on each call from the application model's reference store and
 * organizer, keeping nothing between calls.
 */
package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.AppModel;
import com.ib.nia.model.organizer.ContractNode;
import com.ib.nia.refstore.RefStore;

/** Makes a contract's service data from the model as it stands. */
public final class ServiceDataFactory {

	private ServiceDataFactory() {
	}

	public static ServiceData create(ContractID conid) {
		AppModel model = AppModel.getInstance();
		RefStore refStore = model.getRefStore();
		Contract contract = refStore.getContract(conid);
		// An id the store doesn't know skips the organizer lookup, and a missing node leaves the
		// volatility null, so the data still carries the id and whatever quote is kept.
		ContractNode node = contract == null ? null : model.getOrganizerManager().getContractNode(contract);
		return new ServiceData(conid, refStore.getQuote(conid), node == null ? null : node.getValuedVolatility());
	}
}
