package com.ib.jolt.util;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Receives the contract that the user chose; ContractID.INVALID_CONID when none was chosen.
 */
public interface ContractReceiverIf {

	void onContractReceived(ContractID conid, String description);
}
