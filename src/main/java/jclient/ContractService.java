package jclient;

import jfix.ConidExchangePair;
import trader.common.data.ContractCallback;

/**
 * Finds contracts by their id. A contract that the client does not know is asked of the server
 * as ContractQuery asks (a message of type 6040=204, see ServerRequest) with the contract
 * id in 48 and the exchange in 207; the answer under the same id describes the contract
 * (Articles.define), or says why there is none in 58.
 */
public class ContractService {
    /** The contract of the id: the known one, else the server's answer; the callback gets it, or why there is none. */
    public void requestContract(int conid, jfix.SecType secType, ContractCallback callback) {
        request(conid, null, callback);
    }

    /** The contract of the pair: the known one, else the server's answer. */
    public void requestContract(ConidExchangePair conidExchangePair, Object value, String text, ContractCallback contractSelectionListener) {
        request(conidExchangePair.getConid(), conidExchangePair.getExchange(), contractSelectionListener);
    }

    /** Hands the callback the known contract of the id, else asks the server for it. */
    void request(final int conid, final String exchange, final ContractCallback callback) {
        Article known = AppContext.getInstance().getArticles().find(conid);
        if (known != null) {
            callback.onContract(known);
            return;
        }
        if (!ServerRequest.send(204, new Object[] { 48, conid, 207, exchange }, new jfix.Handler() {
            public void handle(jfix.Message message) {
                Article contract = AppContext.getInstance().getArticles().define(message.getBody());
                if (contract != null) {
                    callback.onContract(contract);
                } else {
                    callback.onMessage(String.valueOf(ContractQuery.reason(message)));
                }
            }
        })) {
            callback.onMessage("Not connected: contract " + conid + " not requested");
        }
    }
}
