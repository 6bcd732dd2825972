package trader.common.factory;

import jclient.AppContext;
import jclient.WindowManager;

/**
 * The factory of the trader's tab windows: it opens them through the window manager of the
 * application.
 */
public class TraderFactory {
	private static final TraderFactory INSTANCE = new TraderFactory();

	public static TraderFactory getInstance() {
		return INSTANCE;
	}

	public AppContext getApp() {
		return AppContext.getInstance();
	}

	public WindowManager getWindowManager() {
		return getApp().getWindowManager();
	}
}
