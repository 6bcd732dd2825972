package trader.common;

import jclient.Article;

/**
 * Matches the contracts held short: a position below zero.
 */
final class ShortFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.getPosition() < 0;
    }
}
