/*
 * Turns a collection of derivative contracts into a linked chain of fetch actions, one
 * FullContentFetcher per security type, and starts it. Contracts are first binned by type. The
 * chain is then built backward from a LegsExpandCallback that wraps the caller's final action, and
 * each new fetcher takes the chain built so far as its next step. All fetchers and the final
 * callback share one TickerList, origList. Every fetcher gets the same expiry and strike ranges,
 * computed over the whole input rather than its own bin.
 */
package feature.derivatives;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jalrotor.models.Action;
import jalrotor.models.Actions;

import jfix.SecType;

import elrelin.TickerEntry;
import elrelin.TickerList;

import optionmodel.Expiry;

/**
 * Builds a chain of fetch actions, one per security type,
 * that ends in the given callback.
 */
public class DerivativeChainBuilder
{
	/**
	 * Groups contracts into groups by contract type
	 */
	private static Map<SecType, DerivativeList> groupByType(
		Collection<DerivativeContract> list)
	{
		Map<SecType, DerivativeList> map = 
			new TreeMap<SecType, DerivativeList>();
		for (DerivativeContract contract : list)
		{
			DerivativeList sub = map.get(contract.getSecType());
			if ( sub == null )
			{
				sub = new DerivativeList();
				map.put(contract.getSecType(), sub);
			}
			sub.add(contract);
		}
		return map;
	}
	
	private static Action<TickerList> buildChain(
		Collection<DerivativeContract> in,
		SecType secType, 
		StrikeRange priceRange, 
		ExpiryRange expiryRange, 
		DerivativeRepository repo,
		List<TickerEntry> tobeExecuted,
		Action<TickerList> end)
	{
		return Actions.of(
			new FullContentFetcher(
				tobeExecuted,
				secType,
				in,
				repo,
				expiryRange,
				priceRange,
				end));
	}

	private static ExpiryRange expiryRange(Collection<DerivativeContract> list)
	{
		if (list.size() <= 0)
			return ExpiryRange.EMPTY;
		// Both bounds start from the first contract's expiry, which may be null. A null bound is
		// replaced by the next contract's expiry, and a null expiry never displaces a non-null
		// bound. If every expiry is null, the range is (null, null).
		Expiry earliest = list.iterator().next().getExpiry();
		Expiry latest = list.iterator().next().getExpiry();
		for (DerivativeContract contract : list)
		{
			if (earliest == null || 
				(contract.getExpiry() != null && 
					contract.getExpiry().isBefore(earliest)))
				earliest = contract.getExpiry();
			if (latest == null || 
				(contract.getExpiry() != null &&
					contract.getExpiry().isAfter(latest)))
				latest = contract.getExpiry();
		}
		return new ExpiryRange(earliest, latest);
	}
	
	private static StrikeRange priceRange(Collection<DerivativeContract> list)
	{
		if (list.size() <= 0)
			return StrikeRange.EMPTY;
		// Example: strikes 90, 110, 100 give StrikeRange(90, 110).
		double lo = list.iterator().next().getStrike(), hi = lo;
		for (DerivativeContract contract : list)
		{
			double strike = contract.getStrike();
			if (strike < lo)
				lo = strike;
			if (strike > hi)
				hi = strike;
		}
		return new StrikeRange(lo, hi);
	}
	
	public static void submitAll(
		DerivativeRepository repo,
		Collection<DerivativeContract> in,
		Action<TickerList> end)
	{
		Map<SecType, DerivativeList> bins = groupByType(in);
		TickerList origList = new TickerList();
		Action<TickerList> executeExpansion = new LegsExpandCallback(
			origList,
			end);
		// Each pass wraps the chain built so far, so the type iterated last runs first, and the
		// LegsExpandCallback runs after all fetchers.
		for (Map.Entry<SecType, DerivativeList> entry : bins.entrySet())
			executeExpansion = buildChain(
				entry.getValue(), 
				entry.getKey(),
				priceRange(in), 
				expiryRange(in),
				repo,
				origList,
				executeExpansion);
		executeExpansion.execute(new TickerList());
	}
}
