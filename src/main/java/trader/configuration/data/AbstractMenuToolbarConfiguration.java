package trader.configuration.data;

import jclient.AppContext;

import obtator.trader.common.Disposable;

/** A configuration of a window with a menu and tool bar: set up once with the application, destroyed with it. */
public abstract class AbstractMenuToolbarConfiguration implements Disposable {
	private AppContext appContext;

	/** Sets the configuration up for the application. */
	public void initialize(AppContext context) {
		this.appContext = context;
	}

	public AppContext getAppContext() {
		return appContext;
	}

	public void destroy() {
		appContext = null;
	}
}
