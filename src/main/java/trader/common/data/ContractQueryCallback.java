package trader.common.data;

import jclient.Article;

/**
 * Told the contract a query found, or why the query was refused.
 */
public interface ContractQueryCallback
{
    void onResult( Article contract);

    void onError( String msg);
}
