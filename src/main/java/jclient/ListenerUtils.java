package jclient;

import java.awt.Component;
import java.awt.Container;

import veldaren.overlay.ComponentVisitor;

/**
 * Walks a component tree for a visitor that installs or removes listeners.
 */
public final class ListenerUtils {

	private ListenerUtils() {
	}

	/**
	 * Visits the root and, depth first, each component below it, as long as the visitor answers
	 * true for the component above.
	 */
	public static void install(Component root, ComponentVisitor visitor) {
		if (!visitor.removeListeners(root)) {
			return;
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				install(child, visitor);
			}
		}
	}
}
