package feature.models.checkbalance;

import jalrotor.models.Callback;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collects the imbalanced workspaces of one loader run; the last result sets the models.
 */
class AccountLoadCallback implements Callback<Workspace2> {
	final ModelLoader loader;
	final List<Workspace2> balanceModels;
	final AtomicInteger remaining;

	AccountLoadCallback( ModelLoader loader, List<Workspace2> balanceModels, AtomicInteger remaining) {
		this.loader = loader;
		this.balanceModels = balanceModels;
		this.remaining = remaining;
	}

	@Override
	public void execute( Workspace2 imbalance) {
		if ( imbalance != null) {
			balanceModels.add( imbalance);
		}
		if ( remaining.decrementAndGet() > 0) {
			BalanceModel.advanceProgress( loader.owner);
			return;
		}
		BalanceModel.setModels( loader.owner, balanceModels);
	}
}
