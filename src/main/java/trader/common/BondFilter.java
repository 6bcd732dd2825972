/*
 * A contract filter that passes only contracts reporting themselves as bonds.
 */
package trader.common;

import jclient.Article;

/**
 * Matches bonds.
 */
final class BondFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.isBond();
    }
}
