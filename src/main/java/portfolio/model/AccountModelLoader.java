/*
 * Loads a PortfolioModel for an account spec by asking the owning InvestmentModel for holdings;
 * AccountModelCallback builds the portfolio when the account model arrives.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

import jutils.AsyncLoader;

class AccountModelLoader implements AsyncLoader<AccountSpec,PortfolioModel> {

	final InvestmentModel owner;
	
	AccountModelLoader(InvestmentModel holder) {
		this.owner = holder;
	}
	
	@Override
	public void load(AccountSpec acc, Callback<PortfolioModel> cb) {
		owner.requestHoldings( acc, new AccountModelCallback( this, cb));
	}
	
}
