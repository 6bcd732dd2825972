package jclient;

import feature.mainwin.WindowVisitor;

/**
 * Operations on all sessions of the client: the application's and those of its windows.
 */
public final class SessionUtils {

	private SessionUtils() {
	}

	/** Stops every session, so that each starts afresh on its next activation. */
	public static void resetAll() {
		AppContext app = AppContext.getInstance();
		app.getSession().getSessionState().stop();
		app.getServices().getTabFrameFactory().forEachWindow(new WindowVisitor() {
			@Override
			public void visit(ClientSession window) {
				window.getSessionState().stop();
			}
		});
	}
}
