/*
 * Keeps a contract when Article.isFuture accepts its security type.
 */
package trader.common;

import jclient.Article;

/**
 * Matches futures.
 */
final class FutureFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return Article.isFuture( contract.getSecType());
    }
}
