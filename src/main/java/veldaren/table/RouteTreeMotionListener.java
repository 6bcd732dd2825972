package veldaren.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * The row under the mouse is selected, as in the list of a combo box.
 */
class RouteTreeMotionListener extends MouseMotionAdapter {

	final FavoriteRouteTree tree;

	RouteTreeMotionListener(FavoriteRouteTree tree) {
		this.tree = tree;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		int row = tree.getClosestRowForLocation(e.getX(), e.getY());
		FavoriteRouteTree.updateSelectionActive(tree, true);
		if (row >= 0 && !tree.isRowSelected(row)) {
			tree.setSelectionRow(row);
		}
	}
}
