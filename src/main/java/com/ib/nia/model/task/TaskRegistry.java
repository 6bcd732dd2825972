package com.ib.nia.model.task;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.service.Subscriber;

/** The subscribers of the engine's tasks, by the contract whose values they take. */
public class TaskRegistry {
	private static final TaskRegistry INSTANCE = new TaskRegistry();

	private final ScenarioTaskManager scenarioTaskManager = new ScenarioTaskManager();

	private final Map<ContractID, Set<Subscriber>> subscribers = new ConcurrentHashMap<ContractID, Set<Subscriber>>();

	public static TaskRegistry getInstance() {
		return INSTANCE;
	}

	public ScenarioTaskManager getScenarioTaskManager() {
		return scenarioTaskManager;
	}

	public void addSubscriber(ContractID conid, Subscriber subscriber) {
		subscribers.compute(conid, (k, set) -> {
			Set<Subscriber> s = set != null ? set : ConcurrentHashMap.<Subscriber>newKeySet();
			s.add(subscriber);
			return s;
		});
	}

	/** Takes the subscriber off the contract; a contract left without subscribers is dropped. */
	public void removeSubscriber(ContractID conid, Subscriber subscriber) {
		subscribers.computeIfPresent(conid, (k, set) -> {
			set.remove(subscriber);
			return set.isEmpty() ? null : set;
		});
	}

	/** Stops the tasks at the engine's shutdown: every subscriber is dropped. */
	public void stop() {
		subscribers.clear();
	}
}
