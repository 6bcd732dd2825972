package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

/** The contracts the engine knows, by id. */
public interface ContractStore {

	/** The contract of the id; null when the engine knows none. */
	Contract getContract(ContractID conid);
}
