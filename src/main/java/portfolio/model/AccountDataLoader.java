/*
 * Loads account limits for an account spec by asking the application's account service, wrapping
 * the caller's callback in a ForwardingCallback tied to this loader.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

import jfix.AccountLimits;

import jutils.AsyncLoader;

class AccountDataLoader implements AsyncLoader<AccountSpec,AccountLimits> {
	final InvestmentModel owner;
	
	AccountDataLoader(InvestmentModel holder) {
		this.owner = holder;
	}

	@Override
	public void load(AccountSpec acc, Callback<AccountLimits> cb) {
		InvestmentModel.appContext().getAccountService().lookup( acc, new ForwardingCallback( this, cb));
	}

}
