package trader.workspace.predefined;

import trader.quotematrix.TickerEntryTarget;

/**
 * Told when the prepopulated tickers of a workspace window are ready, and asked for the targets
 * they go to. Also holds the default size of a new order ticket window.
 */
public interface ReadyCallback {
	void onPrepopulateReady();

	TickerEntryTarget[] getTargets();

	/** The width of a new order ticket window. */
	static int getWidth() {
		return 640;
	}

	/** The height of a new order ticket window. */
	static int getHeight() {
		return 220;
	}

	/** From this height on, a ticket window counts as expanded. */
	static int getExpandHeight() {
		return 400;
	}
}
