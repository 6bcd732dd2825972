/*
 * Holds a future's code, currency, multiplier and expiry, and passes its conid, description, the
 * FUT type and the index it is on to Contract.
 */
package com.ib.jolt.ref.contract;

import java.math.BigDecimal;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

/** A future on an index, with its local code, currency, multiplier and expiry. */
public class FutureContract extends Contract {
	private final String code;
	private final Currency currency;
	private final BigDecimal multiplier;
	private final Expiry expiry;

	public FutureContract(ContractID conid, String description, String code, Currency currency,
			IndexContract underlying, BigDecimal multiplier, Expiry expiry) {
		// The index becomes the Contract's underlying; none of the new fields is checked for null.
		super(conid, description, AssetType.FUT, underlying);
		this.code = code;
		this.currency = currency;
		this.multiplier = multiplier;
		this.expiry = expiry;
	}
}
