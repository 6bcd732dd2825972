/*
 * Interface for reading and extending a set of derivative contracts, grouped by underlying
 * security type and narrowed by expiry range, strike range and varargs filters. The add, load and
 * find methods each come in three overloads: the shorter ones first omit the security type and
 * strike range, then the expiry range.
 */
package feature.derivatives;

import java.util.Collection;
import java.util.Set;

import jalrotor.models.ResultCallback;

import jfix.SecType;

import elrelin.ColumnIdEnum;
import elrelin.TickerList;

public interface DerivativeRepository {

	Collection<SecType> getUnderlyings();

	Collection<DerivativeContract> getDerivatives(SecType underlying);

	Collection<DerivativeContract> getAllDerivatives();

	/**
	 * Add and load report their outcome as a TickerList through a ResultCallback, while find
	 * returns the matching contracts directly.
	 */
	void addDerivatives(Collection<DerivativeContract> options, SecType underlyingSecType, ExpiryRange expiryRanges, StrikeRange strikeRanges, ResultCallback<TickerList> setCallback, DerivativeFilter... filter);

	void addDerivatives(Collection<DerivativeContract> options, ExpiryRange expiryRanges, ResultCallback<TickerList> setCallback, DerivativeFilter... filters);

	void addDerivatives(Collection<DerivativeContract> options, ResultCallback<TickerList> setCallback, DerivativeFilter... filters);

	void loadDerivatives(SecType underlyingSecType, ExpiryRange giveRange, StrikeRange strikeRanges, ResultCallback<TickerList> resultCallback, DerivativeFilter... filter);

	void loadDerivatives(ExpiryRange giveRange, ResultCallback<TickerList> resultCallback, DerivativeFilter... filter);

	void loadDerivatives(ResultCallback<TickerList> resultCallback, DerivativeFilter... filter);

	Collection<DerivativeContract> findDerivatives(SecType underlyingSecType, ExpiryRange giveRange, StrikeRange strikeRanges, DerivativeFilter... filter);

	Collection<DerivativeContract> findDerivatives(ExpiryRange giveRange, DerivativeFilter... filter);

	Collection<DerivativeContract> findDerivatives(DerivativeFilter... filter);

	/**
	 * Returns a set of values for the given column, narrowed by the filters.
	 */
	Set<Object> getColumnValues(ColumnIdEnum columnId, DerivativeFilter ... filter);


}
