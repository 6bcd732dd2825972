package jutils;

import obtator.trader.common.ChainPanelListener;

/**
 * Requests that are canceled together.
 */
public interface RequestList {

	void add(ChainPanelListener request);
}
