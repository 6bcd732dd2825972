/*
 * An immutable bundle of what a scenario task values with. ScenarioTask looks contracts up through
 * the model's contract store, builds their nodes through the organizer and takes its id from the
 * scenario.
 */
package com.ib.nia.osa;

import com.ib.nia.model.Model;
import com.ib.nia.refstore.ReferenceStore;

import jalvatra.api.CustomScenarioITF;

/** What a scenario's task values with: the model, the scenario's store and organizer, and the scenario. */
public class ScenarioContext {

	private final Model model;
	private final ReferenceStore referenceStore;
	private final ShockedOrganizer organizer;
	private final CustomScenarioITF scenario;

	public ScenarioContext(Model model, ReferenceStore referenceStore, ShockedOrganizer organizer, CustomScenarioITF scenario) {
		this.model = model;
		this.referenceStore = referenceStore;
		this.organizer = organizer;
		this.scenario = scenario;
	}

	public Model getModel() {
		return model;
	}

	public ReferenceStore getReferenceStore() {
		return referenceStore;
	}

	public ShockedOrganizer getOrganizer() {
		return organizer;
	}

	/**
	 * ScenarioTask takes its scenario id from here, and ScenarioTaskManager files the task under
	 * that id.
	 */
	public CustomScenarioITF getScenario() {
		return scenario;
	}
}
