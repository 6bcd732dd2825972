package feature.optionchain;

import jclient.AppContext;

import belvalio.WindowsSettings;

/**
 * Opens a new option chain window for the show option chain action, named after the action,
 * if option chains are still permitted when it runs.
 */
class ColorPalette implements Runnable {

	/** The window type of the option chain windows. */
	static final String WINDOW_TYPE = "Option Chain";

	private final ShowOptionChainAction action;

	ColorPalette(ShowOptionChainAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		if (!ShowOptionChainAction.isOptionChainAvailable()) {
			return;
		}
		WindowsSettings settings = new WindowsSettings();
		settings.addWindow(WINDOW_TYPE, action.getLabel());
		AppContext.getInstance().getWindowManager().open(settings);
	}
}
