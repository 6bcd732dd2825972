package jclient;

import java.util.ArrayList;
import java.util.List;
import jfix.ConidExchangePair;
import trader.common.data.ContractCallback;

public class ContractService {
    private final List<Object[]> requestContractRequests = new ArrayList<>();

    /** Looks the contract up among the client's articles; the callback gets it, or a message when none is known. */
    public void requestContract(int conid, jfix.SecType secType, ContractCallback callback) {
        Article article = AppContext.getInstance().getArticles().find(conid);
        if (article != null) {
            callback.onContract(article);
        } else {
            callback.onMessage("Unknown contract " + conid + " (" + secType + ")");
        }
    }

    public void requestContract(ConidExchangePair conidExchangePair, Object value, String text, ContractCallback contractSelectionListener) {
        requestContractRequests.add(new Object[] { conidExchangePair, value, text, contractSelectionListener });
    }
}
