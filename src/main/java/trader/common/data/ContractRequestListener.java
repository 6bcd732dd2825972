package trader.common.data;

import jclient.Article;

/**
 * Told of the answer to a request for a contract: accepted with the contract the server knows, or
 * rejected with the reason.
 */
public interface ContractRequestListener {

    void onAccepted(Article article);

    void onRejected(String reason);
}
