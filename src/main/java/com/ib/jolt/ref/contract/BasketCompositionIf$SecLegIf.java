package com.ib.jolt.ref.contract;

/** A security leg of a basket composition: the component and how many of it the basket holds. */
public interface BasketCompositionIf$SecLegIf {

	ContractID getConid();

	double getQuantity();
}
