package com.ib.nia.osa;

import com.ib.nia.model.organizer.Organizer;
import com.ib.nia.refstore.ReferenceStore;

import jalvatra.api.CustomScenarioITF;

/**
 * The organizer of a scenario: nodes of their own for the contracts the scenario values, apart
 * from the live organizer's, valued with the scenario's reference store. Its reference changes
 * go to the live organizer's listener.
 */
public class ShockedOrganizer extends Organizer {

	private final ReferenceStore referenceStore;
	private final CustomScenarioITF scenario;
	private final Organizer base;

	public ShockedOrganizer(ReferenceStore referenceStore, CustomScenarioITF scenario, Organizer base) {
		this.referenceStore = referenceStore;
		this.scenario = scenario;
		this.base = base;
		setReferenceListener(base.getReferenceListener());
	}

	public ReferenceStore getReferenceStore() {
		return referenceStore;
	}

	public CustomScenarioITF getScenario() {
		return scenario;
	}

	public Organizer getBase() {
		return base;
	}
}
