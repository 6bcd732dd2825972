package trader.common;

import jclient.Article;

import jfix.SecType;

/**
 * Matches the contracts marked as hedges (SecType.HEDGE).
 */
final class HedgeFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.getSecType() == SecType.HEDGE;
    }
}
