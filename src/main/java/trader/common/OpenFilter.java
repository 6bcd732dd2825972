package trader.common;

import jclient.Article;

import jfix.SecType;

/**
 * Matches the contracts marked as opening (SecType.OPEN).
 */
final class OpenFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.getSecType() == SecType.OPEN;
    }
}
