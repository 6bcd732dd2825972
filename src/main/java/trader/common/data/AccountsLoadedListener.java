package trader.common.data;

import jclient.Article;

/** Told of the articles that a load of contracts found. */
public interface AccountsLoadedListener {

	void onAccountsLoaded(Article[] articles);
}
