package jclient;

import trader.common.data.ContractCallback;

/** The server's side of the client's model: contracts are asked of it by id and route. */
public class ServerModel {
    /** The contract of the id on the exchange: the known one, else the server's answer. */
    public void requestContract(int optionConid, String text, String text3, ContractCallback delayedFrozenDataListener) {
        AppContext.getInstance().getContractService().request(optionConid, text, delayedFrozenDataListener);
    }
}
