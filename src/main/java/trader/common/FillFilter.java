package trader.common;

import jclient.Article;

import jfix.SecType;

/**
 * Matches the contracts marked as filled (SecType.FILL).
 */
final class FillFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.getSecType() == SecType.FILL;
    }
}
