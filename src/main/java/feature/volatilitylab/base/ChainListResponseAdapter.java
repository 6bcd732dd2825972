/*
 * AsyncCache keyed by Article whose missing entries become ContractListEntry objects, built with
 * the argument 5 and the owning ChainCache's loader.
 */
package feature.volatilitylab.base;

import java.util.List;

import jclient.Article;

class ChainListResponseAdapter extends AsyncCache<Article, List<Article>> {
	ChainListResponseAdapter(ChainCache outerInst) {
		super(null);
		this.owner = outerInst;
	}

	final ChainCache owner;

	@Override
	CacheEntry<Article, List<Article>> createValue(Article s) {
		return new ContractListEntry(s, 5, owner.loader);
	}
}
