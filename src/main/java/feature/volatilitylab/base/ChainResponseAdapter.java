package feature.volatilitylab.base;

import elrelin.SecDefList;

class ChainResponseAdapter extends AsyncCache<ChainKey, SecDefList> {
	ChainResponseAdapter(ChainCache outerInst) {
		super(null);
		this.owner = outerInst;
	}

	final ChainCache owner;

	@Override
	CacheEntry<ChainKey, SecDefList> createValue(ChainKey s) {
		return new ChainEntry(s);
	}
}
