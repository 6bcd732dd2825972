package com.ib.jolt.ref.contract;

/** A security leg of a basket: the component and how many of it the basket holds. */
public class BasketContract$SecLeg {

	private final ContractID conid;
	private final double quantity;

	public BasketContract$SecLeg(ContractID conid, double quantity) {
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
