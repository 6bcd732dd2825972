package veldaren.overlay;

import java.awt.Component;

/**
 * Visits the components of a tree. Returning false stops the walk below the visited component.
 */
public interface ComponentVisitor {

	boolean removeListeners(Component component);
}
