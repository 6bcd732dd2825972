/*
 * A reverse index from a leg's contract id to the baskets that contain it. RefStore.resetBasket
 * fills it, and releaseBasket empties it.
 */
package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The baskets that hold each contract as a leg. */
public class BasketRelations {

	/**
	 * Copy-on-write lists let readers index and iterate while baskets are added.
	 */
	private final Map<ContractID, CopyOnWriteArrayList<Contract>> basketsByLeg = new ConcurrentHashMap<ContractID, CopyOnWriteArrayList<Contract>>();

	public int getBasketCount(ContractID leg) {
		CopyOnWriteArrayList<Contract> baskets = basketsByLeg.get(leg);
		// An unknown leg counts 0.
		return baskets == null ? 0 : baskets.size();
	}

	public Contract getBasket(ContractID leg, int index) {
		// Call only with an index below getBasketCount for this leg.
		return basketsByLeg.get(leg).get(index);
	}

	public void addBasket(ContractID leg, Contract basket) {
		// Adding the same basket twice for a leg keeps one entry, so the count stays 1.
		basketsByLeg.computeIfAbsent(leg, k -> new CopyOnWriteArrayList<Contract>()).addIfAbsent(basket);
	}

	public void removeBasket(ContractID leg, Contract basket) {
		CopyOnWriteArrayList<Contract> baskets = basketsByLeg.get(leg);
		if (baskets != null) {
			// An emptied list stays in the map and counts 0.
			baskets.remove(basket);
		}
	}
}
