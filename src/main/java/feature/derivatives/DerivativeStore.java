/*
 * Keeps the contracts of one load by derivative type and answers queries on them in memory. Find
 * methods return the selection at once; add methods hand the selection, the owning checker and the
 * wrapped callback to DerivativeRequestDispatcher.dispatch; load methods run the matching add
 * method on the store's own contracts. Only the overloads taking a single type and a StrikeRange
 * filter by strike, through selectByExpiryAndPrice; the others use the local select across every
 * type.
 */
package feature.derivatives;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import jalrotor.models.Actions;
import jalrotor.models.ResultCallback;

import jfix.SecType;

import elrelin.ColumnIdEnum;
import elrelin.TickerList;

/**
 * The derivatives that a load gave, by derivative type. Finding selects among them; adding and
 * loading select the same way, look up the definitions still missing and then hand the contracts
 * as a ticker list to the callback.
 */
class DerivativeStore implements DerivativeRepository {

	/**
	 * The checker whose load made this store; it goes with every selection that is dispatched.
	 */
	private final DerivativeChecker owner;

	private final Map<SecType, SortedSet<DerivativeContract>> contracts;

	DerivativeStore(DerivativeChecker owner, Map<SecType, SortedSet<DerivativeContract>> contracts) {
		this.owner = owner;
		// The map is copied, so types later added to or removed from the caller's map do not
		// change this store; the sorted sets themselves are shared.
		this.contracts = new HashMap<SecType, SortedSet<DerivativeContract>>(contracts);
	}

	@Override
	public Collection<SecType> getUnderlyings() {
		return Collections.unmodifiableCollection(contracts.keySet());
	}

	@Override
	public Collection<DerivativeContract> getDerivatives(SecType underlying) {
		Collection<DerivativeContract> list = contracts.get(underlying);
		// A type the load did not offer gives an empty list instead of null.
		return list == null ? Collections.<DerivativeContract>emptyList() : Collections.unmodifiableCollection(list);
	}

	@Override
	public Collection<DerivativeContract> getAllDerivatives() {
		// A new list on each call: the sets are appended in the map's order, so each type's
		// contracts stay sorted by expiry and strike but the order of the types is not fixed.
		Collection<DerivativeContract> all = new ArrayList<DerivativeContract>();
		for (SortedSet<DerivativeContract> set : contracts.values()) {
			all.addAll(set);
		}
		return all;
	}

	@Override
	public void addDerivatives(Collection<DerivativeContract> options, SecType underlyingSecType, ExpiryRange expiryRanges,
			StrikeRange strikeRanges, ResultCallback<TickerList> setCallback, DerivativeFilter... filter) {
		// Selection and dispatch are both left to the dispatcher; this overload and
		// findDerivatives with a type are the ones that also apply the strike range.
		DerivativeRequestDispatcher.dispatch(owner,
				DerivativeRequestDispatcher.selectByExpiryAndPrice(options, underlyingSecType, expiryRanges, strikeRanges, filter),
				Actions.of(setCallback));
	}

	@Override
	public void addDerivatives(Collection<DerivativeContract> options, ExpiryRange expiryRanges,
			ResultCallback<TickerList> setCallback, DerivativeFilter... filters) {
		DerivativeRequestDispatcher.dispatch(owner, select(options, expiryRanges, filters),
				Actions.of(setCallback));
	}

	@Override
	public void addDerivatives(Collection<DerivativeContract> options, ResultCallback<TickerList> setCallback,
			DerivativeFilter... filters) {
		DerivativeRequestDispatcher.dispatch(owner, select(options, ExpiryRange.ALL, filters),
				Actions.of(setCallback));
	}

	@Override
	public void loadDerivatives(SecType underlyingSecType, ExpiryRange giveRange, StrikeRange strikeRanges,
			ResultCallback<TickerList> resultCallback, DerivativeFilter... filter) {
		// The store's own contracts of that type are the input; a type not loaded selects nothing.
		addDerivatives(getDerivatives(underlyingSecType), underlyingSecType, giveRange, strikeRanges, resultCallback, filter);
	}

	@Override
	public void loadDerivatives(ExpiryRange giveRange, ResultCallback<TickerList> resultCallback, DerivativeFilter... filter) {
		addDerivatives(getAllDerivatives(), giveRange, resultCallback, filter);
	}

	@Override
	public void loadDerivatives(ResultCallback<TickerList> resultCallback, DerivativeFilter... filter) {
		addDerivatives(getAllDerivatives(), resultCallback, filter);
	}

	@Override
	public Collection<DerivativeContract> findDerivatives(SecType underlyingSecType, ExpiryRange giveRange, StrikeRange strikeRanges,
			DerivativeFilter... filter) {
		return DerivativeRequestDispatcher.selectByExpiryAndPrice(getDerivatives(underlyingSecType), underlyingSecType, giveRange,
				strikeRanges, filter);
	}

	@Override
	public Collection<DerivativeContract> findDerivatives(ExpiryRange giveRange, DerivativeFilter... filter) {
		return select(getAllDerivatives(), giveRange, filter);
	}

	@Override
	public Collection<DerivativeContract> findDerivatives(DerivativeFilter... filter) {
		return select(getAllDerivatives(), ExpiryRange.ALL, filter);
	}

	/**
	 * The contracts of every type, at any strike, that expire in the range and pass the filters;
	 * with ExpiryRange.ALL the undated ones too.
	 */
	private static Collection<DerivativeContract> select(Collection<DerivativeContract> options, ExpiryRange range, DerivativeFilter... filters) {
		Collection<DerivativeContract> selected = new ArrayList<DerivativeContract>();
		for (DerivativeContract contract : options) {
			// && binds tighter than ||, so a contract passes when the range is ALL, or when it has
			// an expiry and the range contains it; an undated contract with any other range is
			// skipped, so contains never sees a null expiry.
			if ((range == ExpiryRange.ALL || contract.getExpiry() != null && range.contains(contract)) && DerivativeRequestDispatcher.matchesAll(contract, filters)) {
				selected.add(contract);
			}
		}
		return selected;
	}

	@Override
	public Set<Object> getColumnValues(ColumnIdEnum columnId, DerivativeFilter... filter) {
		// A LinkedHashSet keeps the first-seen order and drops repeats: two contracts at strike
		// 100.0 offer "100.0" once.
		Set<Object> values = new LinkedHashSet<Object>();
		for (DerivativeContract contract : getAllDerivatives()) {
			if (DerivativeRequestDispatcher.matchesAll(contract, filter)) {
				// In the form a ColumnFilter compares, so a value offered here selects its contracts.
				values.add(contract.getValue(columnId, true));
			}
		}
		return values;
	}
}
