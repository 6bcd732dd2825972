/*
 * Callback interface that receives account data as a loader, an account spec, or a list of account
 * positions.
 */
package app;

import jalrotor.def.AccountSpec;

import java.util.List;

import jfix.AccountLoader;

/**
 * Receives account data.
 */
public interface AccountDataListener {
	void onAccountLoader(AccountLoader loader);
	void onAccountSpec(AccountSpec spec);
	void onFlagList(List<AccountPosition> flags);
}
