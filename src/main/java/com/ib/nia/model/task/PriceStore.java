package com.ib.nia.model.task;

/** The prices the engine's tasks value with; while disabled, they take no new prices. */
public class PriceStore {
	private volatile boolean disabled;

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
}
