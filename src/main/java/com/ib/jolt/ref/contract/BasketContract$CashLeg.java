package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

/** The cash leg of a basket: an amount of cash in a currency. */
public class BasketContract$CashLeg {

	private final Currency currency;
	private final double quantity;

	public BasketContract$CashLeg(Currency currency, double quantity) {
		this.currency = currency;
		this.quantity = quantity;
	}

	public Currency getCurrency() {
		return currency;
	}

	public double getQuantity() {
		return quantity;
	}
}
