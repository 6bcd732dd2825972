package feature.volatilitylab.base;

import feature.lh.ChangeListener;
import feature.lh.ExpirationList;

/**
 * Refresh listener
 *
 */
@SuppressWarnings("rawtypes")
class RefreshListener implements ChangeListener {
	final ChartToolBase owner ;  
	RefreshListener(ChartToolBase owner) {
		this.owner = owner ;
	}

	@Override
	public void onWorkspaceChange(ExpirationList review) {
		// The content takes the expirations the contract's options have now. Both callbacks
		// redraw the owner's whole view in the same way.
		owner.applyExpirations();
		owner.getView().refresh();
	}

	@Override
	public void onRefresh() {
		owner.getView().refresh();
	}

}
