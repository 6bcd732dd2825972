package jutils.health;

import java.awt.Component;
import java.awt.Container;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JComponent;

/**
 * Keeps the objects (components, sidecars) whose health is watched while they live; they are
 * unregistered when they go.
 */
public final class HealthChecker {

	private static final Set<Object> WATCHED = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

	private HealthChecker() {
	}

	public static void register(Object watched) {
		synchronized (WATCHED) {
			WATCHED.add(watched);
		}
	}

	public static void unregister(Object watched) {
		synchronized (WATCHED) {
			WATCHED.remove(watched);
		}
	}

	/** Unregisters the component and everything in it, and empties it. */
	public static void dispose(JComponent component) {
		unregisterTree(component);
		component.removeAll();
	}

	private static void unregisterTree(Component c) {
		unregister(c);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				unregisterTree(child);
			}
		}
	}
}
