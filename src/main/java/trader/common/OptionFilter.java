/*
 * Keeps a contract only when the article reports itself an option.
 */
package trader.common;

import jclient.Article;

/**
 * Matches options.
 */
final class OptionFilter implements ContractFilter
{
    public boolean matches( Article contract)
    {
        return contract.isOption();
    }
}
