package jclient;

import java.util.Map;
import jfix.ConidExchangePair;
import trader.common.data.ContractCallback;

/**
 * Finds contracts by their id. A contract that the client does not know is asked of the server
 * as ContractQuery asks (a message of type 6040=204, see ServerRequest) with the contract
 * id in 48 and the exchange in 207; the answer under the same id names the contract in 48, or
 * why there is none in 58.
 */
public class ContractService {
    /** Looks the contract up among the client's articles; the callback gets it, or a message when none is known. */
    public void requestContract(int conid, jfix.SecType secType, ContractCallback callback) {
        Article article = AppContext.getInstance().getArticles().find(conid);
        if (article != null) {
            callback.onContract(article);
        } else {
            callback.onMessage("Unknown contract " + conid + " (" + secType + ")");
        }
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
        if (!ServerRequest.send(204, new Object[] { 48, conid, 207, exchange }, new ServerRequest.Reply() {
            public void answer(Map<Integer, String> fields) {
                String found = fields.get(Integer.valueOf(48));
                Article contract = found == null ? null : AppContext.getInstance().getArticles().find(Integer.parseInt(found.trim()));
                if (contract != null) {
                    callback.onContract(contract);
                } else {
                    callback.onMessage(found == null ? String.valueOf(fields.get(Integer.valueOf(58))) : "Unknown contract " + found);
                }
            }
        })) {
            callback.onMessage("Not connected: contract " + conid + " not requested");
        }
    }
}
