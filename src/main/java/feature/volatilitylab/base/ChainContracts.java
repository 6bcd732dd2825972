package feature.volatilitylab.base;

import java.util.LinkedHashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.Article;

import elrelin.TickerEntry;
import elrelin.TickerList;

/**
 * The options of a chain, as the client's articles, by their lab key.
 */
public final class ChainContracts {

	private ChainContracts() {
	}

	/** The options of the underlying's chain by key; entries without an article are left out. */
	public static Map<OptionKey, Article> mapContracts(Article underlying, TickerList options) {
		Map<OptionKey, Article> contracts = new LinkedHashMap<OptionKey, Article>();
		for (TickerEntry entry : options) {
			Article option = AppContext.getInstance().getArticles().fromSecDef(entry);
			if (!Article.isNullOrEmpty(option)) {
				contracts.put(new OptionKey(entry), option);
			}
		}
		return contracts;
	}
}
