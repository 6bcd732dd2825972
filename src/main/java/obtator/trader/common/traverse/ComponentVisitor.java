package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Visits the components of a tree: told when the walk enters a component and when it leaves it.
 */
public interface ComponentVisitor {

	void visit(Component component);

	void leave(Component component);
}
