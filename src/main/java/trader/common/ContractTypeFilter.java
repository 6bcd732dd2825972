/*
 * Matches contracts whose security type is SecType.SELL. ContractFilter publishes it as
 * sellFilter.
 */
package trader.common;

import jclient.Article;

import jfix.SecType;

final class ContractTypeFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.getSecType() == SecType.SELL;
    }
}
