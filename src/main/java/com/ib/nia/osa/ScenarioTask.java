package com.ib.nia.osa;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.task.ScenarioTaskManager;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The task that values a scenario's contracts: each contract the engine knows gets a node of the
 * scenario's organizer, valued when it is added, until the task is stopped.
 */
public class ScenarioTask {

	private final ScenarioContext context;
	private final Map<String, String> settings;
	private final ScenarioTaskManager manager;
	private final Set<ContractID> contracts = ConcurrentHashMap.newKeySet();
	private volatile boolean stopped;

	public ScenarioTask(ScenarioContext context, Collection<ContractID> conids, Map<String, String> settings, ScenarioTaskManager manager) {
		this.context = context;
		this.settings = settings;
		this.manager = manager;
		if (conids != null) {
			addContracts(conids);
		}
	}

	public String getScenarioId() {
		return context.getScenario().getScenarioId();
	}

	public Map<String, String> getSettings() {
		return settings;
	}

	public ScenarioTaskManager getManager() {
		return manager;
	}

	/** Values the contracts the engine knows in the scenario; the unknown ones are left out. */
	public void addContracts(Collection<ContractID> conids) {
		if (stopped) {
			return;
		}
		for (ContractID conid : conids) {
			if (stopped) {
				return;
			}
			Contract contract = context.getModel().getContractStore().getContract(conid);
			if (contract != null) {
				context.getOrganizer().getContractNode(contract).recalculate();
				contracts.add(conid);
				if (stopped) {
					contracts.remove(conid);
					return;
				}
			}
		}
	}

	public void removeContracts(Collection<ContractID> conids) {
		contracts.removeAll(conids);
	}

	/** The contracts the task values now. */
	public Set<ContractID> getContracts() {
		return contracts;
	}

	/** Drops every contract, for the task to be given its contracts afresh. */
	public void reset() {
		contracts.clear();
	}

	public void stop() {
		stopped = true;
		contracts.clear();
	}

	public boolean isStopped() {
		return stopped;
	}
}
