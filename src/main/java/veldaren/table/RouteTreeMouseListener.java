package veldaren.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

import feature.destination.FavoriteRoutes;

/**
 * A click on a route of the tree chooses it; a click on the mark's area at its right marks the
 * route as a favorite, or takes the mark off.
 */
class RouteTreeMouseListener extends MouseAdapter {

	final FavoriteRouteTree tree;
	final RouteTreeHandler handler;

	RouteTreeMouseListener(FavoriteRouteTree tree, RouteTreeHandler handler) {
		this.tree = tree;
		this.handler = handler;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (path == null) {
			path = tree.getClosestPathForLocation(e.getX(), e.getY());
		}
		if (path == null) {
			return;
		}
		TreeNode node = (TreeNode) path.getLastPathComponent();
		if (node.isActivatable() && e.getX() >= tree.getWidth() - FavoriteRoutes.iconAreaWidth - 2) {
			FavoriteRoutes.toggle(node);
			tree.repaint();
			return;
		}
		if (handler != null) {
			handler.nodeClicked(node);
		}
	}
}
