/*
 * Collects, per account, a target in lots derived from the position in a reference security,
 * together with the actual position in the grouped article. It then tests whether the accounts'
 * actual/target ratios agree. recordPosition runs once per verified account. needsRebalance runs
 * after all accounts are recorded and, when it returns true, leaves the worst account set.
 */
package feature.models.checkbalance;

import app.AccountPosition;

import jalrotor.def.AccountSpec;
import jalrotor.position.Position;

import java.util.HashMap;
import java.util.Map;

import jclient.Article;

import jfix.PositionSet;

import portfolio.model.AccountModel;

class RebalanceGroup {
	final AccountPosition referencePosition;
	final Article referenceSecurity;
	final Map<AccountSpec, Integer> targetAmounts =
			new HashMap<AccountSpec, Integer>();
	final Map<AccountSpec, Integer> actualAmounts =
			new HashMap<AccountSpec, Integer>();
	/**
	 * First nonzero target and first nonzero actual recorded; later entries are only compared
	 * against their signs.
	 */
	int targetLots;
	int actualLots;
	boolean oppositeSigns;
	AccountSpec worstAccount;
	int worstAmount;

	RebalanceGroup(AccountPosition referencePosition, Article referenceSecurity) {
		this.referencePosition = referencePosition;
		this.referenceSecurity = referenceSecurity;
	}

	public AccountSpec getWorstAccount() {
		return worstAccount;
	}

	public int getWorstAmount() {
		return worstAmount;
	}

	boolean isNull(RebalanceGroup findGroupToRebalance) {
		return findGroupToRebalance == null;
	}

	static Article getSecurityById(int id) {
		return BalanceModel.app().articles().get(id);
	}

	/**
	 * Opposite signs always need rebalancing, and fewer than two recorded accounts never do. Each
	 * account's range lies between its ratio and the ratio one lot further times 0.99, and the
	 * group ratio must lie inside every range. Example: A with target 10 and actual 5 gives [0.5,
	 * 0.594]; B with target 10 and actual 7 gives [0.7, 0.792]. The group ratio of 0.594 falls
	 * outside B's range, so the result is true.
	 */
	boolean needsRebalance(double total, AccountModel globalPosition) {
		if ( oppositeSigns) {
			findWorstAccount( total, globalPosition);
			return true;
		}

		if ( targetAmounts.size() < 2) {
			return false;
		}

		double actualDeviation = Math.abs( computeDeviation());
		for ( AccountSpec c : targetAmounts.keySet() ) {
			int target = targetAmounts.get( c);
			int actual = actualAmounts.get( c);
			double optimisticDeviation = Math.abs( actual / (double) target);
			// The extra lot follows the sign of the first recorded actual, so for negative
			// positions it is one lot lower.
			int lotVariant = actualLots > 0 ? actual + 1 : actual - 1;
			double stillOptimistictDeviation = 
					Math.abs( lotVariant / (double) target *0.99);
			double minDeviation = 
					Math.min( optimisticDeviation, stillOptimistictDeviation);
			double maxDeviation = 
					Math.max( optimisticDeviation, stillOptimistictDeviation);
			if ( actualDeviation < minDeviation || actualDeviation > maxDeviation ) {
				findWorstAccount( total, globalPosition);
				return true;
			}
		}
		return false;
	}

	/**
	 * Converts the reference security's global quantity to lots and divides the reference
	 * position's quantity by that number to get a weight. The account whose actual/target ratio
	 * differs most from this weight becomes the worst; on ties the first is kept.
	 */
	void findWorstAccount( double total, AccountModel globalPosition) {
		AccountPosition refPosition = null;
		for ( AccountPosition p : globalPosition.getTransfers() ) {
			if ( p.getArticleId() == referenceSecurity.getId() ) {
				refPosition = p;
				break;
			}
		}
		int refLotSize = toLotSize( (int) refPosition.getQuantity() );
		double referenceWeight = referencePosition.getQuantity() / (double) refLotSize;
		double largestDeviation = 0.0;
		for ( AccountSpec c : targetAmounts.keySet() ) {
			int t = targetAmounts.get( c);
			int p = actualAmounts.get( c);
			double a = Math.abs( p / (double) t - referenceWeight);
			if ( a > largestDeviation ) {
				largestDeviation = a;
				worstAccount = c;
				worstAmount = p;
			}
		}
	}

	/**
	 * Accounts whose target rounds to zero lots are not recorded, so every stored target is
	 * nonzero for the divisions in the ratio methods.
	 */
	void recordPosition( AccountSpec account, PositionSet positions) {
		Position rp = positions.getPosition(
				referencePosition.getArticleId() );
		Position dp = positions.getPosition(
				referenceSecurity.getId() );
		int target = 0;
		if ( dp != null)
			target = toLotSize( (int) dp.getSize() );
		if ( target == 0) {
			return;
		}
		int actual = rp == null ? 0 : (int) rp.getSize();

		// The first entry sets the sign; later entries only check against it
		if ( targetLots == 0) {
			targetLots = target;
		} else if ( targetLots * target < 0) {
			oppositeSigns = true;
		}
		if ( actualLots == 0) {
			actualLots = actual;
		} else if ( actualLots * actual < 0) {
			oppositeSigns = true;
		}

		actualAmounts.put( account, actual);
		targetAmounts.put( account, target);
	}

	double computeDeviation() {
		double maxDeviation = 0.0;
		double minOptimisticDeviation = Double.MAX_VALUE;
		for ( AccountSpec c : targetAmounts.keySet() ) {
			int target = targetAmounts.get( c );
			int actual = actualAmounts.get( c );
			double deviation = actual / (double) target;
			maxDeviation = BalanceModel.max( deviation, maxDeviation);

			int lotVariant = actualLots > 0 ? actual + 1 : actual - 1;
			double stillOptimistictDeviation = 
					lotVariant / (double) target * 0.99;
			minOptimisticDeviation = BalanceModel.min(
				stillOptimistictDeviation, minOptimisticDeviation);
		}

		// Largest ratio, capped by the lowest ratio one lot further
		maxDeviation = BalanceModel.min( maxDeviation, minOptimisticDeviation);
		return maxDeviation;
	}

	/**
	 * Uses integer arithmetic: truncates p to whole lots of the reference security, then divides
	 * by the reference article's contract size. Example: p of 250, a lot size of 100 and a
	 * contract size of 10 give 200 / 10 = 20.
	 */
	int toLotSize(int p) {
		int security_l_size = referenceSecurity.getLotSize();
		int stock_l_size =
			referencePosition.getArticle().getContractSize();
		return  p / security_l_size *
				security_l_size / stock_l_size;
	}
}
