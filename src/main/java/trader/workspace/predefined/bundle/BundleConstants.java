package trader.workspace.predefined.bundle;

import belvalio.WindowsSettings;

import feature.mainwin.MainWinType;

/**
 * The desktop tabs that a workspace can be given: the order tab of the classic window and the
 * Mosaic tab (in its usual and its alternate form). Each opens as an empty desktop that the
 * user fills.
 */
public final class BundleConstants {

	public static final TabBundle AOT_TAB = new TabBundle("Order Entry", "AOT", MainWinType.AOM, new WindowsSettings());

	public static final TabBundle MOSAIC_TAB = new TabBundle("Mosaic", "MOSAIC", MainWinType.MOSAIC, new WindowsSettings());

	public static final TabBundle ALTERNATE_MOSAIC_TAB = new TabBundle("Mosaic", "MOSAIC_ALT", MainWinType.MOSAIC, new WindowsSettings());

	private BundleConstants() {
	}
}
