package trader.common.factory;

import belvalio.WindowsSettings;

import jclient.AppContext;
import jclient.MainFrameWindowType;

/**
 * Opens windows from their settings, and holds the window types whose slots the configurations
 * of sidecar and quote details windows are kept in.
 */
public class WindowFactory {

	private final MainFrameWindowType sidecarWindowType = new MainFrameWindowType();
	private final MainFrameWindowType quoteDetailsWindowType = new MainFrameWindowType();

	public MainFrameWindowType getSidecarWindowType() {
		return sidecarWindowType;
	}

	public MainFrameWindowType getQuoteDetailsWindowType() {
		return quoteDetailsWindowType;
	}

	/** Adds the windows of the settings to the workspace and opens them. */
	public void open(WindowsSettings settings) {
		AppContext.getInstance().getWindowManager().openWindows(settings);
	}
}
