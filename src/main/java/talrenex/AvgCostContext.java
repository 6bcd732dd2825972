package talrenex;

import jclient.Article;
import jclient.Settings;

/**
 * What an average cost calculator reads of the contract it calculates for: its close price and
 * multiplier, the contract, and the settings that say whether amounts are taken with the multiplier.
 */
public interface AvgCostContext {

	/** The close price of the contract, or Double.MAX_VALUE when none is known. */
	double getClosePrice();

	double getMultiplier();

	/** The contract, or null where only its figures are known. */
	Article getContract();

	Settings getSettings();

	/** The factor that trade values are taken with: the multiplier where the settings use it, else 1. */
	double getAmountMode();
}
