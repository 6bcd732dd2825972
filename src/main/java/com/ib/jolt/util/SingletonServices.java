package com.ib.jolt.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The services of a session by their class: each comes from its supplier on the first request
 * and is kept until reset, which destroys them all.
 */
public class SingletonServices {

	private final Map<Class<?>, Supplier<?>> suppliers = new HashMap<Class<?>, Supplier<?>>();
	private final Map<Class<?>, Destroyable> instances = new LinkedHashMap<Class<?>, Destroyable>();

	public synchronized <T extends Destroyable> void addSupplier(Class<T> service, Supplier<? extends T> supplier) {
		suppliers.put(service, supplier);
	}

	/** The instance of the service, made now if there is none; null for a service with no supplier. */
	public synchronized <T extends Destroyable> T getService(Class<T> service) {
		Destroyable instance = instances.get(service);
		if (instance == null) {
			Supplier<?> supplier = suppliers.get(service);
			if (supplier == null) {
				return null;
			}
			instance = (Destroyable) supplier.get();
			if (instance != null) {
				instances.put(service, instance);
			}
		}
		return service.cast(instance);
	}

	public synchronized boolean hasInstance(Class<? extends Destroyable> service) {
		return instances.containsKey(service);
	}

	/** Destroys every instance made so far, newest first; the suppliers stay. */
	public void reset() {
		List<Destroyable> made;
		synchronized (this) {
			made = new ArrayList<Destroyable>(instances.values());
			instances.clear();
			for (Supplier<?> supplier : suppliers.values()) {
				if (supplier instanceof SingletonSupplier) {
					((SingletonSupplier<?>) supplier).reset();
				}
			}
		}
		for (int i = made.size() - 1; i >= 0; i--) {
			made.get(i).destroy();
		}
	}
}
