package com.ib.nia.refstore;

/** The relations between the contracts the engine knows. */
public class RefRelations {

	private final BasketRelations basketRelations = new BasketRelations();

	public BasketRelations getBasketRelations() {
		return basketRelations;
	}
}
