package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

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

	BasketCompositionIf.CashLegIf getCashLeg();

	/** A security leg of a basket composition: the component and how many of it the basket holds. */
	public interface SecLegIf {

		ContractID getConid();

		double getQuantity();
	}

	/** The cash leg of a basket composition: the amount of cash the basket holds, and its currency. */
	public interface CashLegIf {

		Currency getCurrency();

		double getQuantity();
	}
}
