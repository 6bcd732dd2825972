package feature.destination;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import veldaren.table.TreeNode;

/**
 * The routes the user marked as favorites. A route tree shows the mark in an area at the right of
 * each route; a click there marks the route or takes the mark off.
 */
public final class FavoriteRoutes {

	/** The width of the mark's area at the right of a route, in pixels. */
	public static final int iconAreaWidth = 16;

	private static final Set<String> favorites = new CopyOnWriteArraySet<String>();

	private FavoriteRoutes() {
	}

	public static boolean isFavorite(TreeNode node) {
		return favorites.contains(node.toString());
	}

	/** Marks the route as a favorite, or takes the mark off. */
	public static void toggle(TreeNode node) {
		if (!favorites.remove(node.toString())) {
			favorites.add(node.toString());
		}
	}

	/**
	 * The tooltip of the route at the mouse: over the mark's area (x at or right of iconX) what a
	 * click there does, elsewhere the route's name; none for a node that is not a route.
	 */
	public static String getToolTip(int x, int iconX, TreeNode node, RouteSelectionView view) {
		if (node == null || !node.isActivatable()) {
			return null;
		}
		if (x >= iconX) {
			return isFavorite(node) ? "Remove " + node + " from the favorites" : "Add " + node + " to the favorites";
		}
		return node.toString();
	}
}
