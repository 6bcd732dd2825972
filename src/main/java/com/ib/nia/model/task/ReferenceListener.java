package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.refstore.RefSource;

/** Told when the reference data that the engine values with has changed. */
public interface ReferenceListener {

	void dividendChanged(ContractID conid, RefSource source);

	void interestChanged(Currency currency, RefSource source);

	void interestIdChanged(ContractID conid);
}
