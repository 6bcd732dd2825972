/*
 * Reports each pending expand or collapse to FavoriteRouteTree.updateExpanding: true before a
 * group opens, false before one closes. Neither method throws ExpandVetoException, so no change is
 * ever vetoed.
 */
package veldaren.table;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;

/**
 * Notes in the tree whether a group is being opened.
 */
class RouteTreeExpandListener implements TreeWillExpandListener {

	final FavoriteRouteTree tree;

	RouteTreeExpandListener(FavoriteRouteTree tree) {
		this.tree = tree;
	}

	@Override
	public void treeWillExpand(TreeExpansionEvent event) {
		FavoriteRouteTree.updateExpanding(tree, true);
	}

	@Override
	public void treeWillCollapse(TreeExpansionEvent event) {
		FavoriteRouteTree.updateExpanding(tree, false);
	}
}
