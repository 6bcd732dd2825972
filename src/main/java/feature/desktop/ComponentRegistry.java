package feature.desktop;

import java.awt.Component;
import java.awt.Container;

/**
 * Finds the components that lie within a container by their class.
 */
public final class ComponentRegistry {

	private final Container m_root;

	public ComponentRegistry(Container root) {
		m_root = root;
	}

	/** The first component of the class within the container, searched depth first; null when none is. */
	public <T> T lookup(Class<T> type) {
		return find(m_root, type);
	}

	private static <T> T find(Container parent, Class<T> type) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
