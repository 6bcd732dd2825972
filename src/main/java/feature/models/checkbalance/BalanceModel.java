package feature.models.checkbalance;

import app.AccountPosition;

import jalrotor.SubAccount;
import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jalrotor.models.ResultCallback;
import jalrotor.position.Position;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.AccountBalances;
import jclient.AppContext;
import jclient.BalancesListener;
import jclient.AccountRequest;

import jfix.PositionSet;

import portfolio.model.AccountModel;

/**
 * The model balance check: looks through every model workspace for accounts that hold the
 * model's positions out of proportion to their balances. The callbacks get the imbalanced
 * workspaces. The balances, the global position and each account's positions come from the
 * server's model holdings (jclient.RequestQueue).
 */
public class BalanceModel {
	private final List<AccountListCallback> callbacks = new ArrayList<AccountListCallback>();
	private ModelLoader loader;
	private LoadingProgress progress = LoadingProgress.INITIAL;
	private List<ModelImbalance> result;

	/** Starts a check of all model workspaces; the callback gets the imbalanced ones. */
	public void check( ResultCallback<List<ModelImbalance>> callback) {
		callbacks.add( new AccountListCallback( this, callback) );
		loader = new ModelLoader( this);
		loader.start();
	}

	/** Stops a running check: its remaining loads and steps end without a result. */
	public void cancel() {
		app().runLater( new ClearStateTask( this) );
	}

	public LoadingProgress getProgress() {
		return progress;
	}

	public List<ModelImbalance> getResult() {
		return result;
	}

	void removeCallback( AccountListCallback callback) {
		callbacks.remove( callback);
	}

	static AppContext app() {
		return AppContext.getInstance();
	}

	static void setProgress( BalanceModel model, LoadingProgress progress) {
		model.progress = progress;
	}

	static void advanceProgress( BalanceModel model) {
		model.progress.advance();
	}

	static void setResult( BalanceModel model, List<ModelImbalance> result) {
		model.result = result;
	}

	static void setModels( BalanceModel model, List<ModelImbalance> models) {
		model.progress = LoadingProgress.NONE;
		model.result = models;
		for ( AccountListCallback c : new ArrayList<AccountListCallback>( model.callbacks) ) {
			c.execute( models);
		}
	}

	static ModelLoader getLoader( BalanceModel model) {
		return model.loader;
	}

	static void setLoader( BalanceModel model, ModelLoader loader) {
		model.loader = loader;
	}

	static double max( double a, double b) {
		return Math.max( a, b);
	}

	static double min( double a, double b) {
		return Math.min( a, b);
	}

	/**
	 * How many lots an account holds off its share of the global amount. An article that names no
	 * lot size trades in single units.
	 */
	static double deviation( double amount, double actual, double weight, int lotSize) {
		return ( amount * weight - actual) / ( lotSize > 0 ? lotSize : 1);
	}

	static Services balanceService() {
		return Services.INSTANCE;
	}

	static Services globalPositionService() {
		return Services.INSTANCE;
	}

	static Services positionService() {
		return Services.INSTANCE;
	}

	/** The three requests of the checker, answered from the server's model holdings. */
	static class Services {
		static final Services INSTANCE = new Services();

		/**
		 * The value each of the user's accounts holds in the model, from each account's overview.
		 * Null when an overview failed.
		 */
		void requestBalances( final String name, final BalancesListener listener) {
			final Collection<? extends String> ids = app().getAccountList().getAccountIds();
			final AccountBalances balances = new AccountBalances();
			final AtomicInteger remaining = new AtomicInteger( ids.size() );
			if ( ids.isEmpty() ) {
				listener.execute( balances);
				return;
			}
			for ( final String id : ids) {
				app().getRequestQueue().submit( new AccountSpec( id), new Callback<AccountModel>() {
					@Override
					public void execute( AccountModel overview) {
						synchronized ( balances) {
							SubAccount value = overview.getSubAccount( name);
							if ( overview.getSubAccounts().isEmpty() ) {
								remaining.set( -1);
								listener.execute( null);
								return;
							}
							balances.put( new AccountSpec( id, name), value == null ? 0.0 : value.getQuantity() );
							if ( remaining.decrementAndGet() == 0) {
								listener.execute( balances);
							}
						}
					}
				});
			}
		}

		/** What the requester's account holds in the model. */
		void requestGlobalPosition( AccountRequest request, ResultCallback<AccountModel> callback) {
			if ( request.isCancelled() ) {
				return;
			}
			app().getRequestQueue().submit( request.getAccountSpec(), callback);
		}

		/** The account's positions in the model, by article id. */
		void requestPositions( AccountSpec account, final ResultCallback<PositionSet> callback) {
			app().getRequestQueue().submit( account, new Callback<AccountModel>() {
				@Override
				public void execute( AccountModel model) {
					if ( model.getModelName() == null) {
						callback.execute( null);
						return;
					}
					PositionSet positions = new PositionSet();
					for ( AccountPosition t : model.getTransfers() ) {
						positions.put( t.getArticleId(),
								new Position( t.getQuantity(), t.getQuantity(), t.getMarketValue() ) );
					}
					callback.execute( positions);
				}
			});
		}
	}
}
