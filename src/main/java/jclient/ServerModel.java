package jclient;

import java.util.ArrayList;
import java.util.List;
import trader.common.data.ContractCallback;

public class ServerModel {
    private final List<Object[]> requestContractRequests = new ArrayList<>();

    public void requestContract(int optionConid, String text, String text3, ContractCallback delayedFrozenDataListener) {
        requestContractRequests.add(new Object[] { optionConid, text, text3, delayedFrozenDataListener });
    }
}
