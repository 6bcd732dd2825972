package com.ib.nia.model.task;

/** The engine's tasks and the prices they value with. */
public class TaskManager {
	private static final TaskManager INSTANCE = new TaskManager();

	private final PriceStore priceStore = new PriceStore();

	public static TaskManager getInstance() {
		return INSTANCE;
	}

	public PriceStore getPriceStore() {
		return priceStore;
	}
}
