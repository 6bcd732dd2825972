package app;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The new value of one contract, which a MapUpdater puts into a map of values by contract; a null
 * value takes the contract out.
 */
class ContractItem {
	final ContractID contract;
	final Object value;

	ContractItem(ContractID contract, Object value) {
		this.contract = contract;
		this.value = value;
	}
}
