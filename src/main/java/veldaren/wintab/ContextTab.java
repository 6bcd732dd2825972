package veldaren.wintab;

import jclient.Article;

import obtator.trader.common.Disposable;

/**
 * A tab that shows a contract context, and may observe its market data.
 */
public interface ContextTab extends Disposable {
	Article getContext();

	void setContext(Article context);

	boolean acceptsContext(Article context);

	boolean isObserving();

	void requestObserving(boolean observing);
}
