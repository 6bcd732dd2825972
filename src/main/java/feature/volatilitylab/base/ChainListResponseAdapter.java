package feature.volatilitylab.base;

import java.util.List;

import jclient.ExchangeContract;

class ChainListResponseAdapter extends AsyncCache<ExchangeContract, List<ExchangeContract>> {
	ChainListResponseAdapter(ChainCache outerInst) {
		super(null);
		this.owner = outerInst;
	}

	final ChainCache owner;

	@Override
	CacheEntry<ExchangeContract, List<ExchangeContract>> createValue(ExchangeContract s) {
		return new ContractListEntry(s, 5, owner.loader);
	}
}
