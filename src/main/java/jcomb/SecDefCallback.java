package jcomb;

import elrelin.TickerList;

/**
 * Told of the security definitions that a chain lookup gave.
 */
public interface SecDefCallback {
	void onSecDefChanged(TickerList quotes);
}
