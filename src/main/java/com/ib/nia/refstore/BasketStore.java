package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The baskets the engine values, by id, as their last composition made them. */
public class BasketStore {

	private final Map<ContractID, BasketContract> baskets = new ConcurrentHashMap<ContractID, BasketContract>();
	private final ContractStore contracts;

	public BasketStore(ContractStore contracts) {
		this.contracts = contracts;
	}

	public BasketContract getBasket(ContractID conid) {
		return baskets.get(conid);
	}

	/** Stores the basket in place of the one of the same id. */
	public void putBasket(BasketContract basket) {
		baskets.put(basket.getConid(), basket);
	}

	/** Whether the engine knows the contract of every security leg, so that it can value the basket. */
	public boolean isResolved(BasketContract basket) {
		for (BasketContract.SecLeg leg : basket.getSecurityLegs()) {
			if (contracts.getContract(leg.getConid()) == null) {
				return false;
			}
		}
		return true;
	}
}
