package trader.option.data;

import jclient.Article;

/** The choices that fill the filter fields of a chain: underlying, strikes, expiries, multiplier, trading class. */
public interface ChainData {
	Article getArticle();

	Object getStrikes();

	Object getExpiries();

	Object getMultiplier();

	Object getTradingClass();
}
