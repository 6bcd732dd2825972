package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jutils.AsyncLoader;

/** Loads an account's holdings in a model through the client's request queue. */
class AccountHoldingsLoader implements AsyncLoader<AccountSpec, AccountModel> {
	final InvestmentModel owner;

	AccountHoldingsLoader(InvestmentModel owner) {
		this.owner = owner;
	}

	@Override
	public void load(AccountSpec account, Callback<AccountModel> callback) {
		InvestmentModel.appContext().getRequestQueue().submit(account, callback);
	}
}
