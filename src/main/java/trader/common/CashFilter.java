/*
 * A contract filter that passes only contracts whose security type is CASH.
 */
package trader.common;

import jclient.Article;

import jfix.SecType;

/**
 * Matches forex contracts.
 */
final class CashFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.getSecType() == SecType.CASH;
    }
}
