/*
 * Turns derivative contracts into contract lookup requests, and provides static helpers that pick
 * contracts out of a list by expiry, strike and filter rules. dispatch files queryable contracts
 * into a tree keyed by underlying symbol, security type and formatted expiry. Each security type's
 * branch then goes through one of three request strategies, all registered on a single
 * DerivativeRequestBatch, and the batch sends them only after every request is registered. The
 * select helpers work on a sorted copy of their input and use DerivativeContract's ordering to
 * find where to start.
 */
package feature.derivatives;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import jalrotor.models.Action;

import jclient.ContractRequest;

import jfix.SecType;

import elrelin.TickerList;

import jutils.ChartUtils;

import optionmodel.Expiry;

/** This class groups derivative contracts into lookup requests
 * and selects contracts by range and rules.
 */
public class DerivativeRequestDispatcher
{
	static void dispatch(
		DerivativeChecker checker, 
		Collection<DerivativeContract> inputs,
		Action<TickerList> executor)
	{
		// First build a tree structure so that we can organize
		// the inputs into homogeneous groups for given underlyings,
		// security types and expiries.
		Map<String, Map<SecType, Map<String, SortedSet<DerivativeContract>>>> nested = 
			new HashMap<String, Map<SecType, Map<String, SortedSet<DerivativeContract>>>>();
		for (DerivativeContract c : inputs)
		{
			// Only contracts whose definition status asks for
			// a query are grouped
			if (c.getDefinitionStatus().query())
			{
				Map<SecType, Map<String, SortedSet<DerivativeContract>>> second = 
					nested.get(c.getUnderlyingSymbol());
				if (second == null)
				{
					second = new HashMap<SecType, Map<String, SortedSet<DerivativeContract>>>();
					nested.put(c.getUnderlyingSymbol(), second);
				}
				Map<String, SortedSet<DerivativeContract>> list = second.get(c.getSecType());
				if (list == null)
				{
					list = new TreeMap<String, SortedSet<DerivativeContract>>();
					second.put(c.getSecType(), list);
				}
				Expiry maturity = c.getExpiry();
				// Contracts without an expiry are filed under the empty string, which the TreeMap
				// sorts before any non-empty formatted expiry.
				String mstr = maturity == null ? "" : c.getExpiry().format();
				SortedSet<DerivativeContract> contracts = list.get(mstr);
				if (contracts == null)
				{
					contracts = new TreeSet<DerivativeContract>();
					list.put(mstr, contracts);
				}
				contracts.add(c);
			}
		}
		// The derivative request batch is the aggregation
		// point for dispatching lookup operations.
		DerivativeRequestBatch batch =
			new DerivativeRequestBatch(checker, inputs, executor);
		// We now iterate over the tree while creating
		// requests to the server for each group
		// of derivatives of a similar type.
		for (Map<SecType, Map<String, SortedSet<DerivativeContract>>> map : nested.values())
		{
			for (Map.Entry<SecType, Map<String, SortedSet<DerivativeContract>>> entry : map.entrySet())
			{
				Map<String, SortedSet<DerivativeContract>> nl = entry.getValue();
				// The checks run in this order, so a type that is requested per expiry goes to
				// dispatchGroups even if it is PLAIN. The batch was given all inputs, including
				// those skipped above, as the contracts it reports on completion.
				if (entry.getKey().isRequestedPerExpiry())
					dispatchGroups(nl, batch);
				else if (entry.getKey() == SecType.PLAIN)
					submitPlain(nl, batch);
				else
					submitNested(nl, batch);
			}
		}
		// After adding all requests we are ready to send them to the server
		batch.sendRequests();
	}

	private static void dispatchGroups(
		Map<String, SortedSet<DerivativeContract>> nl,
		DerivativeRequestBatch batch)
	{
		for (Map.Entry<String, SortedSet<DerivativeContract>> entry : nl.entrySet())
		{
			// Each set here is non-empty, because a set is created only when a contract is added,
			// so first() cannot throw. For CLASS_GROUPED, an expiry group in which symbol A has
			// classes X and Y and symbol B has class Z yields three requests: (A,X), (A,Y) and
			// (B,Z), all with that expiry. Other types get one request per expiry, with an empty
			// symbol and class.
			SortedSet<DerivativeContract> value = entry.getValue();
			// Contracts of this type are split further by
			// symbol and trading class.
			if ( value.first().getSecType() == SecType.CLASS_GROUPED)
			{
				for (Map.Entry<String, SortedSet<DerivativeContract>> sub : 
					groupBySymbol(value).entrySet())
				{
					String symbol = sub.getKey();
					for (Map.Entry<String, SortedSet<DerivativeContract>> required
						: groupByTradingClass(sub.getValue()).entrySet())
					{
						submitRequest(batch, required.getValue(), entry.getKey(), 
							symbol, required.getKey());
					}
				}
			}
			else
			{
				submitRequest(batch, value, entry.getKey(), "", "");
			}
		}
	}

	private static Map<String, SortedSet<DerivativeContract>> 
		groupByTradingClass(SortedSet<DerivativeContract> 

	parent)
	{
		// Both grouping helpers bucket into a HashMap, which has no fixed iteration order, so the
		// order in which requests are added can vary between runs.
		Map<String, SortedSet<DerivativeContract>> children =
			new HashMap<String, SortedSet<DerivativeContract>>();
		for (DerivativeContract c : parent)
		{
			SortedSet<DerivativeContract> kids = children.get(c.getTradingClass());
			if (kids == null)
			{
				kids = new TreeSet<DerivativeContract>();
				children.put(c.getTradingClass(), kids);
			}
			kids.add(c);
		}
		return children;
	}

	private static Map<String, SortedSet<DerivativeContract>> 
		groupBySymbol(SortedSet<DerivativeContract> parent)
	{
		Map<String, SortedSet<DerivativeContract>> children = 
			new HashMap<String, SortedSet<DerivativeContract>>();
		for (DerivativeContract c : parent)
		{
			SortedSet<DerivativeContract> kids = children.get(c.getSymbol());
			if (kids == null)
			{
				kids = new TreeSet<DerivativeContract>();
				children.put(c.getSymbol(), kids);
			}
			kids.add(c);
		}
		return children;
	}
	
	private static void submitRequest(
		DerivativeRequestBatch batch,
		SortedSet<DerivativeContract> required, 
		String expiry,
		String symbol, 
		String tradingClass)
	{
		// Strike bounds come from the first and last contracts in the set's sort order. They are
		// the group's lowest and highest strikes only when that ordering places contracts by
		// strike.
		DerivativeContract min = required.first();
		DerivativeContract max = required.last();
		double mpr = min.getStrike(), mxp = max.getStrike();
		SecType secType = min.getSecType();
		ContractRequest spec = 
			new ContractRequest(min.getUnderlyingSymbol(), symbol, secType, 
				0);
		spec.setExchange(min.getExchange());
		if (secType.hasStrikes())
		{
			spec.setMinStrike(mpr);
			spec.setMaxStrike(mxp);
		}
		// Types with strikes get the expiry and, when it is non-empty, the trading class.
		// Expiry-only types get just the expiry. Any other type is sent with neither, so the
		// expiry argument is ignored for it.
		if (secType.hasStrikes())
		{
			if (ChartUtils.isNotEmpty(tradingClass))
				spec.setTradingClass(tradingClass);
			spec.setExpiry(expiry);
		}
		else if (secType.isExpiryOnly())
			spec.setExpiry(expiry);
		batch.addRequest(spec, required);
	}

	private static void submitPlain(
		Map<String, SortedSet<DerivativeContract>> parent,
		DerivativeRequestBatch batch)
	{
		// One request per expiry key, with an empty symbol, no strike bounds and the key as its
		// expiry, which is "" for undated contracts.
		for (Map.Entry<String, SortedSet<DerivativeContract>> entry : parent.entrySet())
		{
			SortedSet<DerivativeContract> set = entry.getValue();
			DerivativeContract first = set.first();
			SecType secType = first.getSecType();
			ContractRequest spec = 
				new ContractRequest(first.getUnderlyingSymbol(), "", 
					secType, 
					0);
			spec.setExchange(first.getExchange());
			spec.setExpiry(entry.getKey());
			batch.addRequest(spec, set);
		}
	}

	private static void submitNested(
		Map<String, SortedSet<DerivativeContract>> parent,
		DerivativeRequestBatch batch)
	{
		// The expiry level is flattened here: every symbol group is sent with an empty expiry.
		// Contracts of one symbol under two expiries therefore produce two requests with identical
		// expiry fields.
		for (Map.Entry<String, SortedSet<DerivativeContract>> entry : parent.entrySet())
		{
			for (Map.Entry<String, SortedSet<DerivativeContract>> sub :
				groupBySymbol(entry.getValue()).entrySet())
			{
				submitRequest(batch, sub.getValue(), "", sub.getKey(), "");
			}
		}
	}
	
	public static Collection<DerivativeContract> selectByExpiryAndPrice(
		Collection<DerivativeContract> list,
		SecType contractType, 
		ExpiryRange range, 
		StrikeRange prices,
		DerivativeFilter... rules)
	{
		Collection<DerivativeContract> result = 
			new ArrayList<DerivativeContract>();
		if (list.size() > 0)
		{
			SortedSet<DerivativeContract> sortedList = new TreeSet<DerivativeContract>(list);
			DerivativeContract first = sortedList.first();
			// A bound is built from the earliest expiry, the minimum strike and the given type,
			// taken relative to the first contract. tailSet then skips every contract that sorts
			// before this bound.
			DerivativeContract start = first.createBound(range.getEarliest(), prices.getMin(), contractType);
			SortedSet<DerivativeContract> sub = sortedList.tailSet(start);
			if (sub != null && sub.size() > 0)
				for (DerivativeContract contract : sub)
				{
					// A contract must have strikes, pass both ranges and pass every rule. The scan
					// returns at the first contract outside the expiry range, relying on the
					// ordering to place later expiries after it. In-range contracts that fail the
					// other tests are simply skipped.
					if (contract.getSecType().hasStrikes() &&
						range.contains(contract) && 
						prices.contains(contract) &&
						matchesAll(contract, rules))
						result.add(contract);
					else if (!range.contains(contract))
						return result;
				}
		}
		return result;
	}
	
	public static Collection<DerivativeContract> selectByRange(
		Collection<DerivativeContract> list, 
		ExpiryRange range,
		DerivativeFilter... rules)
	{
		Collection<DerivativeContract> result = 
			new ArrayList<DerivativeContract>();
		if (list.size() > 0)
		{
			SortedSet<DerivativeContract> sortedList = new TreeSet<DerivativeContract>(list);
			DerivativeContract first = sortedList.first();
			// The bound uses a zero strike and the PLAIN type. Unlike selectByExpiryAndPrice, this
			// scan never stops early, and it keeps only expiry-only types that fall inside the
			// range.
			DerivativeContract start = first.createBound(range.getEarliest(), 0.0, SecType.PLAIN);
			SortedSet<DerivativeContract> sub = sortedList.tailSet(start);
			if (sub != null && sub.size() > 0)
				for (DerivativeContract contract : sub)
				{
					SecType tp = contract.getSecType();
					if (tp.isExpiryOnly())
					{
						if (range.contains(contract) && matchesAll(contract, rules))
							result.add(contract);
					}
				}
		}
		return result;
	}
	
	static boolean matchesAll(
		DerivativeContract contract,
		DerivativeFilter ... rules)
	{
		// With no rules the loop does not run and every contract matches; otherwise the loop stops
		// at the first rule that rejects the contract.
		boolean match = true;
		for (DerivativeFilter rule : rules)
		{
			if (!rule.matches(contract))
			{
				match = false;
				break;
			}
		}
		return match;
	}
	
	/**
	 * Returns the leading contracts, in sorted order, up to the
	 * first contract that is not undated or does not match all
	 * given rules.
	 * 
	 * @param list contract list to which filters are applied
	 * @param rules rules to apply to the list
	 * @return collection of filtered results
	 */
	public static Collection<DerivativeContract> selectByRules(
		Collection<DerivativeContract> list,
		DerivativeFilter ... rules)
	{
		Collection<DerivativeContract> result = new ArrayList<DerivativeContract>();
		if (list.size() > 0)
		{
			SortedSet<DerivativeContract> sortedList = new TreeSet<DerivativeContract>(list);
			for (DerivativeContract contract : sortedList)
			{
				SecType tp = contract.getSecType();
				// Because of the break, a matching contract that sorts after a rejected one is
				// never returned. For example, the sorted list [undated match, dated, undated
				// match] yields only the first contract.
				if (tp.isUndated() && matchesAll(contract, rules))
					result.add(contract);
				else
					break;
			}
		}
		return result;
	}
	

}
