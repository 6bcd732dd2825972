package veldaren.table;

import javax.swing.plaf.basic.BasicTreeUI;

/**
 * The UI of a route tree, whose row layout can be worked out again.
 */
class RouteTreeUI extends BasicTreeUI {

	/** Works out the rows' bounds again, for example after the font changed. */
	void resetLayoutCache() {
		configureLayoutCache();
		updateSize();
	}
}
