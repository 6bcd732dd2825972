/*
 * Accepts a contract only when its own isStock check reports true.
 */
package trader.common;

import jclient.Article;

/**
 * Matches stocks.
 */
final class StockFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.isStock();
    }
}
