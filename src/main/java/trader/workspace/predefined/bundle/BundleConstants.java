package trader.workspace.predefined.bundle;

import feature.mainwin.MainWinType;

import trader.workspace.predefined.PredefinedWorkspace;

/**
 * The desktop tabs that a workspace can be given: the order tab of the classic window and the
 * Mosaic tab (in its usual and its alternate form), each holding the windows of a predefined
 * workspace.
 */
public final class BundleConstants {

	public static final TabBundle AOT_TAB = new TabBundle("Order Entry", "AOT", MainWinType.AOM, PredefinedWorkspace.STANDARD);

	public static final TabBundle MOSAIC_TAB = new TabBundle("Mosaic", "MOSAIC", MainWinType.MOSAIC, PredefinedWorkspace.ORDERS);

	public static final TabBundle ALTERNATE_MOSAIC_TAB = new TabBundle("Mosaic", "MOSAIC_ALT", MainWinType.MOSAIC, PredefinedWorkspace.CHARTS);

	private BundleConstants() {
	}
}
