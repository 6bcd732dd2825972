package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A price distribution of a contract for a date.
 */
public interface PriceDistributionIf {

	ContractID getConid();

	/** The date, as yyyyMMdd. */
	String getDate();
}
