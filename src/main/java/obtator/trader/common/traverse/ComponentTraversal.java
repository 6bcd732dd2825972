/*
 * Walks a component tree depth first. run starts at the root given to create, and each component
 * goes to the visitor's visit before its children and to its leave after them.
 */
package obtator.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;

/**
 * Walks a component and everything it contains, depth first, with a visitor.
 */
public final class ComponentTraversal implements Runnable {

	private final ComponentVisitor m_visitor;
	private final Component m_root;

	private ComponentTraversal(ComponentVisitor visitor, Component root) {
		m_visitor = visitor;
		m_root = root;
	}

	public static ComponentTraversal create(ComponentVisitor visitor, Component root) {
		return new ComponentTraversal(visitor, root);
	}

	@Override
	public void run() {
		walk(m_root);
	}

	private void walk(Component component) {
		m_visitor.visit(component);
		if (component instanceof Container) {
			// Children are walked in index order, each with its whole subtree.
			for (Component child : ((Container) component).getComponents()) {
				walk(child);
			}
		}
		m_visitor.leave(component);
	}
}
