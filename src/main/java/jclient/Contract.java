/*
 * Carries a contract's identity and trading attributes through getters only. Nothing in the class
 * assigns them, so each keeps its default: zero, null or false, except the multiplier, which
 * starts at Double.MAX_VALUE. The record details are the one part built on demand.
 */
package jclient;

import jclient.record.ContractRecord;
import jfix.SecType;

public class Contract {
    private String altSymbol;
    private int conid;
    private String exchange;
    private String localSymbol;
    private int lotSize;
    private double multiplier = Double.MAX_VALUE;
    private ContractRecord recordDetails;
    private SecType secType;
    private int slot;
    private String symbol;
    private boolean active;

    public String getAltSymbol() {
        return altSymbol;
    }

    public int getConid() {
        return conid;
    }

    public String getExchange() {
        return exchange;
    }

    public String getLocalSymbol() {
        return localSymbol;
    }

    public int getLotSize() {
        return lotSize;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public ContractRecord getRecordDetails() {
        // Built empty on the first call and kept, so every caller shares the same record.
        if (recordDetails == null) {
            recordDetails = new ContractRecord();
        }
        return recordDetails;
    }

    public SecType getSecType() {
        return secType;
    }

    public int getSlot() {
        return slot;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isActive() {
        return active;
    }
}
