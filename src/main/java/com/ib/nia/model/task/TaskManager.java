package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.AppModel;
import com.ib.nia.service.Service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The engine's tasks, one a subscribed contract, and the prices they value with. */
public class TaskManager {
	private static final TaskManager INSTANCE = new TaskManager();

	private final PriceStore priceStore = new PriceStore();

	private final Map<ContractID, Task> tasks = new ConcurrentHashMap<ContractID, Task>();

	public static TaskManager getInstance() {
		return INSTANCE;
	}

	public PriceStore getPriceStore() {
		return priceStore;
	}

	/** The tasks take the contract's values from now on: the contract's task is made, if it has none. */
	public Task subscribe(ContractID conid) {
		return tasks.computeIfAbsent(conid, Task::new);
	}

	public boolean isSubscribed(ContractID conid) {
		return tasks.containsKey(conid);
	}

	/** The tasks that hand their values to the service. */
	public Collection<Task> getTasks(Service service) {
		List<Task> held = new ArrayList<Task>();
		for (Task task : tasks.values()) {
			if (task.holds(service)) {
				held.add(task);
			}
		}
		return held;
	}

	/** The service is dropped from every task. */
	public void removeSubscriber(Service service) {
		for (Task task : getTasks(service)) {
			task.unregister(service);
		}
	}

	/** Values the contract's node again now. */
	public void recalculate(ContractID conid) {
		AppModel.getInstance().getOrganizerManager().recalculate(conid);
	}
}
