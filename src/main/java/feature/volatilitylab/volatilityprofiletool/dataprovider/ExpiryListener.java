package feature.volatilitylab.volatilityprofiletool.dataprovider;

import jalrotor.models.ResultCallback;

import jfix.ParamEntry;

// Forwards the received option parameters to the implied volatility provider.
class ExpiryListener implements ResultCallback<ParamEntry> {
	final ImpVolDataProvider owner;

	ExpiryListener(ImpVolDataProvider owner2) {
		this.owner = owner2;
	}

	@Override
	public void execute(ParamEntry data) {
		// Each received entry replaces the owner's expiry list and starts a new subscription.
		ImpVolDataProvider.dispatchExpiries(this.owner, data);
	}
}
