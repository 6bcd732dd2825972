package jclient;

import jfix.Contract2;

public class TickerEntry {
    private Contract2 contract;

    /** The entry of a quote matrix for the contract. */
    public static TickerEntry forContract(Contract2 contract) {
        TickerEntry entry = new TickerEntry();
        entry.contract = contract;
        return entry;
    }

    public String getExchange() {
        return contract == null ? null : contract.getExchange();
    }
}
