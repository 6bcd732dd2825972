package trader.common.data;

import jclient.Article;

/**
 * Takes the contracts of a list, one at a time.
 */
public interface ContractReceiver
{
    void receive( Article contract);
}
