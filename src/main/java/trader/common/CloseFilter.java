package trader.common;

import jclient.Article;

import jfix.SecType;

/**
 * Matches the contracts marked as closing (SecType.CLOSE).
 */
final class CloseFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.getSecType() == SecType.CLOSE;
    }
}
