package belvalio;

import jbook.IRestrictedWindow;

import jfix.ConidExchangePair;

import trader.common.factory.WindowFactory;

/**
 * The stored content of a window that only permitted users may open: the kind of window, the
 * factory that makes it, and the contract it shows.
 */
public abstract class RestrictedWindowContent extends AbstractContent {

	/** Whether opening the window needs the user's permission for its kind. */
	public abstract boolean isRestricted();

	protected abstract IRestrictedWindow.Type getWindowType();

	protected abstract WindowFactory getWindowFactory();

	public abstract ConidExchangePair getConidExchangePair();

	/** Forgets the contract, so that the content is empty. */
	public abstract void clearContract();
}
