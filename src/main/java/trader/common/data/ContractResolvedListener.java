package trader.common.data;

import jclient.Article;

/**
 * Told when a contract that was asked for is resolved.
 */
public interface ContractResolvedListener {
    void onContractResolved(Article contract);
}
