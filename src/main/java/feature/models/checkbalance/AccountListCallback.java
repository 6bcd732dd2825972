/*
 * Wraps a callback for a model list. On delivery it first deregisters itself from the owning
 * BalanceModel, then forwards the list unchanged to the wrapped delegate.
 */
package feature.models.checkbalance;

import jalrotor.models.ResultCallback;

import java.util.List;

class AccountListCallback implements ResultCallback<List<ModelImbalance>> {
	final BalanceModel owner;
	final ResultCallback delegate;
	
	AccountListCallback(BalanceModel owner, ResultCallback delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}
	
	@Override
	public void execute( List<ModelImbalance> list) {
		owner.removeCallback( this);
		delegate.execute( list);
	}
}
