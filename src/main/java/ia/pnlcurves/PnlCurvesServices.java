package ia.pnlcurves;

import jclient.AppContext;

/**
 * The application services the P&L curves use.
 */
final class PnlCurvesServices {

	private PnlCurvesServices() {
	}

	static AppContext getAppContext() {
		return AppContext.getInstance();
	}
}
