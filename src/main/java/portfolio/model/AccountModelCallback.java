/*
 * Turns a loaded account model into a PortfolioModel built with the loader's InvestmentModel and
 * the caller's callback; a null account is passed on at once as a null result.
 */
package portfolio.model;

import jalrotor.models.Callback;

class AccountModelCallback implements Callback<AccountModel> {
	final AccountModelLoader owner;
	final Callback<PortfolioModel> callback;
	
	AccountModelCallback(AccountModelLoader accountModelLoader, Callback<PortfolioModel> cb) {
		this.owner = accountModelLoader;
		this.callback = cb;
	}

	@Override
	public void execute(AccountModel acc) {
		if (null == acc) {
			callback.execute( null);
			return;
		}

		// The callback goes to the PortfolioModel constructor instead of being called here.
		new PortfolioModel( acc, owner.owner, callback);
	}
	
}
