/*
 * Runs a balance check over the session's model names. start sets progress, clears the result and
 * requests the names. onNames shares one counter and one result list across all names and loads
 * each name through a wrapped AsyncLoader. load starts a BalanceChecker per name with a
 * WorkspaceCheck listener.
 */
package feature.models.checkbalance;

import jalrotor.models.ModelNamesListener;
import jalrotor.models.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import jutils.AsyncLoader;
import jutils.LoaderWrappers;

class ModelLoader implements ModelNamesListener, AsyncLoader<String, ModelImbalance> {
	final BalanceModel owner;

	ModelLoader(BalanceModel owner) {
		this.owner = owner;
	}


	@Override
	public void onNames( String idx, final Set<String> names) {
		// A null name set resets progress and stops; an empty set yields an empty model list.
		if ( names == null) {
			BalanceModel.setProgress( owner, LoadingProgress.NONE);
			return;
		}
		
		if ( names.isEmpty() ) {
			BalanceModel.setModels( owner, Collections.<ModelImbalance>emptyList() );
			return;
		}
		
		final AtomicInteger remaining = new AtomicInteger( names.size() );
		final List<ModelImbalance> balanceModels =
				new ArrayList<ModelImbalance>();
		final AccountLoadCallback loadingListener =
				new AccountLoadCallback(
						this, balanceModels, remaining);
		
		BalanceModel.setProgress( owner, new LoadingProgress(
				"Processing_model", remaining.get() ) );
		
		AsyncLoader l =
			LoaderWrappers.wrap( this);
		for ( String name : names ) {
			l.load( name, loadingListener);
		}
	}

	@Override
	public void load(String id, Callback<ModelImbalance> onComplete) {
		// After the owner's loader has been cleared, as ClearStateTask does, no further checker is
		// started and progress is reset.
		if ( BalanceModel.getLoader( owner) == null ) {
			BalanceModel.setProgress( owner, LoadingProgress.NONE );
			return;
		}

		new BalanceChecker( id, new WorkspaceCheck( this, onComplete) );
	}

	void start() {
		BalanceModel.setProgress( owner, LoadingProgress.PROCESSING);
		BalanceModel.setResult( owner, null);
		BalanceModel.app().session().models().requestNames( this);
	}
}
