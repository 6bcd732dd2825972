/*
 * Gathers one loader run's results through a shared countdown. Each call keeps a non-null
 * imbalance and decrements the count. Every call but the last advances the owner's progress, and
 * the call reaching zero hands the list to setModels. With 3 expected, calls one and two advance,
 * and call three publishes.
 */
package feature.models.checkbalance;

import jalrotor.models.Callback;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collects the imbalanced workspaces of one loader run; the last result sets the models.
 */
class AccountLoadCallback implements Callback<ModelImbalance> {
	final ModelLoader loader;
	final List<ModelImbalance> balanceModels;
	final AtomicInteger remaining;

	AccountLoadCallback( ModelLoader loader, List<ModelImbalance> balanceModels, AtomicInteger remaining) {
		this.loader = loader;
		this.balanceModels = balanceModels;
		this.remaining = remaining;
	}

	@Override
	public void execute( ModelImbalance imbalance) {
		// Null results count toward the total but add nothing.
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
