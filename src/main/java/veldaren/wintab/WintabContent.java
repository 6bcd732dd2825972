package veldaren.wintab;

import obtator.trader.common.Disposable;

import trader.action.ActionException;

/**
 * The content of a wintab window as its window hosts it: the model of the window, with its
 * presenter, its tag, the listener and extension the window takes, and the action it runs.
 */
public interface WintabContent extends WintabModel, Disposable {

	/** The listener of the window's events; null when the content takes none. */
	WintabListener getWintabListener();

	/** What the content adds to the window; null when it adds nothing. */
	WintabExtension getWintabExtension();

	Object getPresenter();

	/** The tag the window's settings are kept under. */
	String getTag();

	void execute() throws ActionException;
}
