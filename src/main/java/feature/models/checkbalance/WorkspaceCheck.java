package feature.models.checkbalance;

import app.AccountPosition;

import jalrotor.models.Callback;

/**
 * The state of one workspace's check under a loader. The first imbalance ends the check; the
 * callback gets that imbalance, or null when the workspace is balanced or could not be checked.
 */
class WorkspaceCheck implements BalanceCheckListener {
	final ModelLoader loader;
	final Callback<ModelImbalance> onComplete;
	private boolean done;

	WorkspaceCheck( ModelLoader loader, Callback<ModelImbalance> onComplete) {
		this.loader = loader;
		this.onComplete = onComplete;
	}

	@Override
	public boolean isActive() {
		// A cleared or replaced loader makes every check it started inactive.
		return !done && BalanceModel.getLoader( loader.owner) == loader;
	}

	@Override
	public void onError() {
		finish( null);
	}

	@Override
	public void onComplete() {
		finish( null);
	}

	@Override
	public void onImbalance( String name, String account, double total, AccountPosition position,
			double balance, int actual) {
		finish( new ModelImbalance( name, account, total, position, balance, actual) );
	}

	private void finish( ModelImbalance result) {
		if ( done) {
			return;
		}
		done = true;
		onComplete.execute( result);
	}
}
