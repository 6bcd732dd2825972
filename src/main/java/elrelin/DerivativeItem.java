package elrelin;

import optionmodel.Expiry;

/**
 * A derivative as ranges of expiries and strikes see it.
 */
public interface DerivativeItem {

	Expiry getExpiry();

	double getStrike();
}
