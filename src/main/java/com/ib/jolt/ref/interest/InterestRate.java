package com.ib.jolt.ref.interest;

/**
 * The interest rate of a currency; a static rate is a fixed one that no live source updates.
 */
public class InterestRate {

	private final Currency currency;
	private final boolean isStatic;

	public InterestRate(Currency currency, boolean isStatic) {
		this.currency = currency;
		this.isStatic = isStatic;
	}

	public Currency getCurrency() {
		return currency;
	}

	public boolean isStatic() {
		return isStatic;
	}
}
