/*
 * Passes currency info from the currency service straight to the wrapped callback, null included;
 * the owning loader is only kept as a reference.
 */
package portfolio.model;

import jalrotor.models.Callback;

import jclient.CurrencyInfo;
import jclient.CurrencyInfoCallback;

class CurrencyResultForwarder implements CurrencyInfoCallback {
	final CurrencyModelLoader owner;
	final Callback<CurrencyInfo> callback;
	
	CurrencyResultForwarder(CurrencyModelLoader currencyModelHolder, Callback<CurrencyInfo> cb) {
		this.owner = currencyModelHolder;
		this.callback = cb;
	}

	@Override
	public void execute(CurrencyInfo object) {
		callback.execute( object);
	}
	
}
