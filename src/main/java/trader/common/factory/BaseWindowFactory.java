package trader.common.factory;

import jclient.AppContext;

import pelbetec.selection.SelectionEvent;

/** A factory of the windows of one kind, which opens one for a selection when it may. */
public abstract class BaseWindowFactory {

	private final AppContext app;
	private final String name;

	protected BaseWindowFactory(AppContext app, String name) {
		this.app = app;
		this.name = name;
	}

	protected AppContext getApp() {
		return app;
	}

	public String getName() {
		return name;
	}

	/** Whether a window may open: only once the user is logged on. */
	protected boolean canOpen(boolean interactive) {
		return app.getSessionName() != null;
	}

	/** Opens the window for the selection (null for none). */
	public abstract void open(SelectionEvent selectionEvent);
}
