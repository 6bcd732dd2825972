package jclient;

import jfix.SecType;

public class ContractRequest {
    private String expiry;
    private double maxStrike;
    private double minStrike;
    private int slot;
    private String tradingClass;
    private String symbol;
    private Object value;
    private SecType request;
    private int value4;

    public ContractRequest(String symbol, Object value, SecType request, int value4) {
        this.symbol = symbol;
        this.value = value;
        this.request = request;
        this.value4 = value4;
    }

    public ContractRequest() {
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setMaxStrike(double mxp) {
        this.maxStrike = mxp;
    }

    public void setMinStrike(double mpr) {
        this.minStrike = mpr;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setTradingClass(String tradingClass) {
        this.tradingClass = tradingClass;
    }
}
