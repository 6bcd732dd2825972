package trader.common;

import jclient.Article;

/**
 * Matches the contracts held long: a position above zero.
 */
final class LongFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.getPosition() > 0;
    }
}
