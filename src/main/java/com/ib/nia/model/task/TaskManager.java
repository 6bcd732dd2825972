package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.AppModel;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The engine's tasks and the prices they value with. */
public class TaskManager {
	private static final TaskManager INSTANCE = new TaskManager();

	private final PriceStore priceStore = new PriceStore();

	private final Set<ContractID> subscribed = ConcurrentHashMap.newKeySet();

	public static TaskManager getInstance() {
		return INSTANCE;
	}

	public PriceStore getPriceStore() {
		return priceStore;
	}

	/** The tasks take the contract's values from now on. */
	public void subscribe(ContractID conid) {
		subscribed.add(conid);
	}

	public boolean isSubscribed(ContractID conid) {
		return subscribed.contains(conid);
	}

	/** Values the contract's node again now. */
	public void recalculate(ContractID conid) {
		AppModel.getInstance().getOrganizerManager().recalculate(conid);
	}
}
