package trader.common;

import jclient.Article;

import jfix.SecType;

/**
 * Matches the contracts marked as bought (SecType.BUY).
 */
final class BuyFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.getSecType() == SecType.BUY;
    }
}
