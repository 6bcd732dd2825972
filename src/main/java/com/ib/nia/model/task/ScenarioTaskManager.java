package com.ib.nia.model.task;

import com.ib.nia.osa.ScenarioTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The running scenario tasks, by scenario id. */
public class ScenarioTaskManager {

	private final Map<String, ScenarioTask> tasks = new ConcurrentHashMap<String, ScenarioTask>();

	/** The scenario's task; null when it has none. */
	public ScenarioTask getTask(String scenarioId) {
		return tasks.get(scenarioId);
	}

	public void addTask(ScenarioTask task) {
		tasks.put(task.getScenarioId(), task);
	}

	public void removeTask(String scenarioId) {
		tasks.remove(scenarioId);
	}
}
