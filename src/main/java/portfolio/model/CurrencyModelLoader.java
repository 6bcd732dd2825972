/*
 * Loads currency info for a key string through the application's currency service, handing the
 * result to the caller's callback through a CurrencyResultForwarder.
 */
package portfolio.model;

import jalrotor.models.Callback;

import jclient.CurrencyInfo;

import jutils.AsyncLoader;

class CurrencyModelLoader implements AsyncLoader<String,CurrencyInfo> {
	final InvestmentModel owner;
	
	CurrencyModelLoader(InvestmentModel holder) {
		this.owner = holder;
	}
	
	@Override
	public void load(String con, Callback<CurrencyInfo> cb) {
		InvestmentModel.appContext().getCurrencyService().lookup( con, new CurrencyResultForwarder(this, cb) );
	}

	
}
