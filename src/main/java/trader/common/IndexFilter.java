/*
 * Keeps a contract only when the article reports itself an index.
 */
package trader.common;

import jclient.Article;

/**
 * Matches indexes.
 */
final class IndexFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.isIndex();
    }
}
