package com.ib.jolt.ref.interest;

/** Names the interest rate that a contract is valued with: the rate of its currency. */
public class InterestId {

	private final Currency currency;

	public InterestId(Currency currency) {
		this.currency = currency;
	}

	public Currency getCurrency() {
		return currency;
	}

	@Override
	public String toString() {
		return String.valueOf(currency);
	}
}
