package talrenex;

import jclient.AppContext;
import jclient.TradesPages;

/**
 * Keeps track of the executions (trades) window of the application.
 */
public class ExecutionsManager {

	/** Whether the trades window has been made. */
	public boolean hasWindow() {
		return pages().hasPage();
	}

	/** Whether the trades window is closed: disposed, or hidden by the user. */
	public boolean isWindowClosed() {
		TradesPage page = pages().getPage();
		return !page.isDisplayable() || page.isHidden();
	}

	private static TradesPages pages() {
		return AppContext.getInstance().getWindowManager().getTradesPages();
	}
}
