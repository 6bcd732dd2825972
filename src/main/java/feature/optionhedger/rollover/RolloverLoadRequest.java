package feature.optionhedger.rollover;

import java.util.Set;

import jalrotor.def.AccountSpec;

/**
 * What a load of the rollover table asks for: the account, how many of the nearest expiries
 * (0 for all), the keys of the entries shown now, and the option to load alone (null for all).
 */
class RolloverLoadRequest {
	final AccountSpec account;
	final int nearest;
	final Set<?> keys;
	final String onlyKey;

	RolloverLoadRequest(AccountSpec account, Integer nearest, Set<?> keys, String onlyKey) {
		this.account = account;
		this.nearest = nearest == null ? 0 : nearest.intValue();
		this.keys = keys;
		this.onlyKey = onlyKey;
	}
}
