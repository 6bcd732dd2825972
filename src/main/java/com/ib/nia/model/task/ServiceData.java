package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.model.data.ModelVolatility;

/** A contract's values as a service hands them on: its last quote and the volatility it was valued with. */
public class ServiceData {

	private final ContractID conid;
	private final Quote quote;
	private final ModelVolatility volatility;

	public ServiceData(ContractID conid, Quote quote, ModelVolatility volatility) {
		this.conid = conid;
		this.quote = quote;
		this.volatility = volatility;
	}

	public ContractID getConid() {
		return conid;
	}

	/** Null while no quote came. */
	public Quote getQuote() {
		return quote;
	}

	/** Null before the contract's node was valued. */
	public ModelVolatility getVolatility() {
		return volatility;
	}
}
