package veldaren.table;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a route tree: a route that an order can take, or a group of routes.
 */
public class TreeNode extends DefaultMutableTreeNode {

	private final boolean route;

	public TreeNode(String name, boolean route) {
		super(name, !route);
		this.route = route;
	}

	/** Whether choosing the node chooses a route: a group only opens or closes. */
	public boolean isActivatable() {
		return route;
	}
}
