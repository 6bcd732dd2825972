package com.ib.jolt.ref.contract;

/**
 * The composition of a basket as the client resolves it: its security legs, one a component, and
 * its cash leg.
 */
public interface BasketCompositionIf {

	ContractID getConid();

	String getSymbol();

	String getCustomSymbol();

	int getSecurityLegNo();

	BasketCompositionIf.SecLegIf getSecurityLeg(int index);

	BasketCompositionIf$CashLegIf getCashLeg();

	/** A security leg of a basket composition: the component and how many of it the basket holds. */
	public interface SecLegIf {

		ContractID getConid();

		double getQuantity();
	}
}
