package veldaren.table;

/**
 * Chooses the route clicked in the route tree of a view.
 */
class RouteTreeHandler {

	private final DestinationTreeView view;

	RouteTreeHandler(DestinationTreeView view) {
		this.view = view;
	}

	void nodeClicked(TreeNode node) {
		if (node.isActivatable()) {
			view.activate(node);
		}
	}
}
