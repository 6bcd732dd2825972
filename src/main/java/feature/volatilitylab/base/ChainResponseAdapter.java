/*
 * AsyncCache from ChainKey to TickerList that builds each missing entry as a ChainEntry from the
 * key alone.
 */
package feature.volatilitylab.base;

import elrelin.TickerList;

class ChainResponseAdapter extends AsyncCache<ChainKey, TickerList> {
	ChainResponseAdapter(ChainCache outerInst) {
		super(null);
		this.owner = outerInst;
	}

	final ChainCache owner;

	@Override
	CacheEntry<ChainKey, TickerList> createValue(ChainKey s) {
		return new ChainEntry(s);
	}
}
