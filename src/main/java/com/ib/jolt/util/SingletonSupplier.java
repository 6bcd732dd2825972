package com.ib.jolt.util;

/**
 * Supplies one instance, made on the first request by createInstance and kept until reset.
 */
public abstract class SingletonSupplier<T> implements Supplier<T> {

	private T instance;

	protected abstract T createInstance();

	@Override
	public synchronized T get() {
		if (instance == null) {
			instance = createInstance();
		}
		return instance;
	}

	/** Forgets the instance, so the next request makes a new one. */
	synchronized void reset() {
		instance = null;
	}
}
