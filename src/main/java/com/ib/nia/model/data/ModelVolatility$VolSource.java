package com.ib.nia.model.data;

/** Where a model volatility comes from. */
public enum ModelVolatility$VolSource {
	/** The volatility server's value for the contract. */
	VOLSERVER
}
