package trader.common.data;

import jclient.Article;

/**
 * Takes the contracts that a query of several contracts found, once all have answered.
 */
public interface ContractsListener
{
    void onContracts( Article[] contracts);
}
