package com.ib.jolt.ref.dividend;

import com.ib.jolt.ref.contract.ContractID;

/** The dividends of a contract, as the engine values with them. */
public interface DividendIf {

	ContractID getContractId();
}
