package veldaren.table;

/**
 * Runs a moment after the tree was asked for a tooltip: the tree is drawn again with the row that
 * the mouse now marks.
 */
class TooltipTimerTask implements Runnable {

	final FavoriteRouteTree tree;

	TooltipTimerTask(FavoriteRouteTree tree) {
		this.tree = tree;
	}

	@Override
	public void run() {
		tree.repaint();
	}
}
