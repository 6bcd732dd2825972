package jcomb;

import elrelin.Ticker;

/**
 * Told when a leg of a combination, or the combination as a whole, changes.
 */
public interface ComboLegListener {
	/** The leg of the ticker changed. */
	void legChanged(Ticker ticker, ComboInfo combo);

	void comboChanged();
}
