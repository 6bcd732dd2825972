/*
 * Groups news entries into one NewsSet per subscription, creating each set on first use, and lets
 * a visitor walk every subscription together with its set.
 */
package feature.rss;

import java.util.HashMap;
import java.util.Map;

public class NewsSetMap {

	private final Map<RssContract, NewsSet> sets
			= new HashMap<RssContract, NewsSet>();

	public void add(RssContract contract, FeedEntry ei)
	{
		NewsSet set = getOrCreateSet(contract);
		set.add(ei);
	}

	synchronized NewsSet getOrCreateSet(RssContract contract)
	{
		NewsSet set = getSet(contract);
		// The check and the creation run under one lock, so racing adders for a contract share a
		// single set.
		if (set == null) {
			set = new NewsSet();
			sets.put(contract, set);
		}
		return set;
	}

	private NewsSet getSet(RssContract contract)
	{
		return sets.get(contract);
	}

	public void forEachSet(SetVisitor visitor)
	{
		for (final RssContract contract : sets.keySet())
		{
			visitor.visit(contract, getSet(contract));
		}
	}
}
