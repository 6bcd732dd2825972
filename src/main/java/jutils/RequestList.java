package jutils;

import obtator.trader.common.Disposable;

/**
 * Requests that are canceled together.
 */
public interface RequestList {

	void add(Disposable request);
}
