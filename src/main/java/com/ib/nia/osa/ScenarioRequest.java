package com.ib.nia.osa;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.Map;

import jalvatra.api.CustomScenarioITF;

/**
 * A request about a scenario's task: create it, add or remove contracts, or (with no contracts)
 * stop it.
 */
public class ScenarioRequest {

	private final CustomScenarioITF scenario;
	private final Collection<ContractID> contractIds;
	private final Map<String, String> settings;
	private final boolean create;
	private final boolean remove;

	public ScenarioRequest(CustomScenarioITF scenario, Collection<ContractID> contractIds, Map<String, String> settings, boolean create, boolean remove) {
		this.scenario = scenario;
		this.contractIds = contractIds;
		this.settings = settings;
		this.create = create;
		this.remove = remove;
	}

	public CustomScenarioITF getScenario() {
		return scenario;
	}

	/** The contracts; null to stop the scenario's task. */
	public Collection<ContractID> getContractIds() {
		return contractIds;
	}

	public Map<String, String> getSettings() {
		return settings;
	}

	public boolean isCreate() {
		return create;
	}

	public boolean isRemove() {
		return remove;
	}
}
