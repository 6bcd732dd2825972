package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

/**
 * A basket: a contract whose value is that of its security legs, quantity times price each, plus
 * its cash leg.
 */
public class BasketContract extends Contract {

	private final Currency currency;
	private final BasketContract.CashLeg cashLeg;
	private final BasketContract.SecLeg[] secLegs;
	private String customSymbol;

	public BasketContract(ContractID conid, String symbol, Currency currency, BasketContract.CashLeg cashLeg, BasketContract.SecLeg[] secLegs) {
		super(conid, symbol, AssetType.BASKET, null);
		this.currency = currency;
		this.cashLeg = cashLeg;
		this.secLegs = secLegs;
	}

	public Currency getCurrency() {
		return currency;
	}

	public BasketContract.CashLeg getCashLeg() {
		return cashLeg;
	}

	public BasketContract.SecLeg[] getSecurityLegs() {
		return secLegs;
	}

	public String getCustomSymbol() {
		return customSymbol;
	}

	public void setCustomSymbol(String customSymbol) {
		this.customSymbol = customSymbol;
	}

	/** A security leg of a basket: the component and how many of it the basket holds. */
	public static class SecLeg {

		private final ContractID conid;
		private final double quantity;

		public SecLeg(ContractID conid, double quantity) {
			this.conid = conid;
			this.quantity = quantity;
		}

		public ContractID getConid() {
			return conid;
		}

		public double getQuantity() {
			return quantity;
		}
	}

	/** The cash leg of a basket: an amount of cash in a currency. */
	public static class CashLeg {

		private final Currency currency;
		private final double quantity;

		public CashLeg(Currency currency, double quantity) {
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
}
