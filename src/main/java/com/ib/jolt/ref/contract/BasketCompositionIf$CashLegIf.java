package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

/** The cash leg of a basket composition: the amount of cash the basket holds, and its currency. */
public interface BasketCompositionIf$CashLegIf {

	Currency getCurrency();

	double getQuantity();
}
