package jclient;

import feature.dividends.DividendInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.models.Callback;

/**
 * The reference data of contracts: their details and the dividends the server reported.
 */
public class ReferenceData {
    private final Map<Object, DividendInfo> dividends = new ConcurrentHashMap<Object, DividendInfo>();

    /** The dividends of the contract with the id, or null while the server reported none. */
    public DividendInfo getDividends(Object id) {
        return dividends.get(id);
    }

    /** Hands the contract's details to the callback once they are complete. */
    public void requestDetails(Article contract, Callback<ContractDetails> callback) {
        contract.getContractDetails().request(callback);
    }
}
