/*
 * Checks one named workspace for imbalance across its accounts through a chain of asynchronous
 * requests, each callback resuming the chain through the static access points below. Balances come
 * first, then the global position, then the positions of one pending account at a time.
 * verifyAccount reports per-article deviations and hands grouped articles to RebalanceGroups. Once
 * the queue is empty, at most one group result is reported and onComplete fires. Every step
 * returns early once the listener is inactive.
 */
package feature.models.checkbalance;

import app.AccountPosition;

import jalrotor.def.AccountSpec;
import jalrotor.models.CallbackWrappers;
import jalrotor.position.Position;

import java.util.LinkedList;
import java.util.Map;

import jclient.AccountBalances;

import jfix.PositionSet;
import jfix.SecType;

import jutils.ChartUtils;

import portfolio.model.AccountModel;

class BalanceChecker {
	/**
	 * Accounts with a positive balance that are still to verify, in the balance map's iteration
	 * order; checkNextAccount consumes them from the front.
	 */
	private final LinkedList<AccountSpec> pendingAccounts = new LinkedList<AccountSpec>();
	private final BalanceCheckListener listener;
	private final String name;
	private final RebalanceGroups groups;
	private Map<AccountSpec, Double> balances;
	/**
	 * Sum of the positive balances only; it is the denominator of each account's weight.
	 */
	private double total;
	private AccountModel globalPosition;

	BalanceChecker( String name, BalanceCheckListener listener) {
		this.listener = listener;
		this.name = name;
		groups = new RebalanceGroups( this.name );
		loadPositions();
	}

	private void loadPositions() {
		BalanceModel.balanceService().requestBalances( name, new BalancesCallback( this) );
	}

	private void processBalances( AccountBalances balances) {
		if ( !listener.isActive() ) {
			return;
		}
		if ( balances == null) {
			listener.onError();
			return;
		}
		this.balances = balances;

		for( Map.Entry<AccountSpec, Double> e : this.balances.entrySet() ) {
			boolean positiveBalance = ChartUtils.isPositive( e.getValue() );
			if ( positiveBalance ) {
				total += e.getValue();
				pendingAccounts.add( e.getKey() );
			}
		}
		// With zero or one positive account there is nothing to compare, so the check completes
		// without requesting the global position.
		if ( pendingAccounts.size() < 2) {
			listener.onComplete();
			return;
		}

		ChartUtils.log( name + " has accounts: " + pendingAccounts);
		fetchGlobalPosition();
	}
	
	private void fetchGlobalPosition()
	{
		if ( !listener.isActive() )
			return;

		BalanceModel.globalPositionService().requestGlobalPosition( new AccountProvider( this),
			CallbackWrappers.wrap(
				new GlobalPositionCallback( this) ) );
	}

	private void checkNextAccount() {
		if ( !listener.isActive() ) {
			return;
		}
		// All accounts are verified at this point. The worst account and amount come from the
		// chosen group's needsRebalance call inside findGroupToRebalance.
		if ( pendingAccounts.isEmpty() ) {
			RebalanceGroup groupToRebalance =
					groups.findGroupToRebalance(
							total, globalPosition);
			if ( groupToRebalance != null) {
				AccountSpec worstAccount =
						groupToRebalance.getWorstAccount();
				listener.onImbalance(
						name, worstAccount.getAccount(), 
						total,
						groupToRebalance.referencePosition,
						balances.get(worstAccount), 
						groupToRebalance.getWorstAmount());
			}
			listener.onComplete();
			return;
		}

		// Only one request is outstanding at a time; AccountBalanceCallback calls continueCheck to
		// pop the next account.
		AccountSpec a = pendingAccounts.removeFirst();
		ChartUtils.log( " Check account " + a);
		BalanceModel.positionService().requestPositions( a, 
			CallbackWrappers.wrap(
				new AccountBalanceCallback( this, a) ) );
	}

	private boolean verifyAccount( PositionSet positions, AccountSpec a) {
		ChartUtils.log( name + " verifing account balance: " + a);
		double amount = balances.get( a );
		// Example: balances 600 and 400 give a total of 1000 and a weight of 0.6 for the first
		// account. The total is positive here because only positive balances are summed and
		// checking starts only with at least two accounts.
		double weight = amount / total;

		for ( AccountPosition t : globalPosition.getTransfers() ) {
			if ( t == null || t.getArticle() == null )
				continue;

			// Excluded articles are skipped. Grouped articles that addToGroup accepts are judged
			// later per group instead of per account.
			if ( t.getArticle().getSecType() == SecType.EXCLUDED ) {
				continue;
			} else if ( groups.addToGroup( t, a, positions ) ) {
				continue;
			}

			Position p = positions.getPosition( t.getArticleId() );
			double targetAmount = p == null ? 0.0 : p.getSize();
			double deviation = 
					Math.abs( BalanceModel.deviation( 
							t.getAmount(), 
							targetAmount, 
							weight,
							t.getArticle().getLotSize()) );
			// An absolute deviation above 1.5 is reported, with the target size truncated to int.
			if ( deviation > 1.5 ) {
				listener.onImbalance( name, a.getAccount(), total, t, amount, (int) targetAmount);
				// The listener may deactivate while handling the report; returning false then
				// keeps the callback from requesting the next account.
				if ( !listener.isActive() ) {
					return false;
				}
			}
		}
		return true;
	}

	// Access points for the callback classes
	static void applyBalances( BalanceChecker checker, AccountBalances balances) {
		checker.processBalances( balances);
	}

	static BalanceCheckListener getListener( BalanceChecker checker) {
		return checker.listener;
	}

	static String getName( BalanceChecker checker) {
		return checker.name;
	}

	static AccountModel setGlobalPosition( BalanceChecker checker, AccountModel globalPosition) {
		checker.globalPosition = globalPosition;
		return globalPosition;
	}

	static void continueCheck( BalanceChecker checker) {
		checker.checkNextAccount();
	}

	static boolean verifyAccountOf( BalanceChecker checker, PositionSet positions, AccountSpec account) {
		return checker.verifyAccount( positions, account);
	}
}
