package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The prices the engine's tasks value with; while disabled, they take no new prices. */
public class PriceStore {
	private volatile boolean disabled;

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	private final Map<ContractID, Double> prices = new ConcurrentHashMap<ContractID, Double>();

	/** Keeps the contract's price, unless the store is disabled. */
	public void putPrice(ContractID conid, double price) {
		if (!disabled) {
			prices.put(conid, price);
		}
	}

	/** The contract's price; null when none was put. */
	public Double getPrice(ContractID conid) {
		return prices.get(conid);
	}
}
