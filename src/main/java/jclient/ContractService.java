package jclient;

import java.util.ArrayList;
import java.util.List;
import jfix.ConidExchangePair;
import trader.common.data.ContractCallback;

public class ContractService {
    private final List<Object[]> requestContractRequests = new ArrayList<>();

    public void requestContract(ConidExchangePair conidExchangePair, Object value, String text, ContractCallback contractSelectionListener) {
        requestContractRequests.add(new Object[] { conidExchangePair, value, text, contractSelectionListener });
    }
}
