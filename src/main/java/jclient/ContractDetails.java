package jclient;

import feature.company.ratios.RatioData;
import java.util.HashMap;
import java.util.Map;

public class ContractDetails {
    private String describe;
    private int decimals;
    private GenericTicks genericTicks;
    private RatioData ratios;
    private double strike;
    private boolean exchange;
    private boolean incomplete;
    private String expiryDate;
    private final Map<Object, Long> setExpiryTimeValues = new HashMap<>();

    public String describe() {
        return describe;
    }

    public int getDecimals() {
        return decimals;
    }

    public GenericTicks getGenericTicks() {
        if (genericTicks == null) {
            genericTicks = new GenericTicks();
        }
        return genericTicks;
    }

    public RatioData getRatios() {
        return ratios;
    }

    public double getStrike() {
        return strike;
    }

    public boolean hasExchange() {
        return exchange;
    }

    public boolean isIncomplete() {
        return incomplete;
    }

    public void setExpiryDate(String text) {
        this.expiryDate = text;
    }

    public long setExpiryTime(Object value) {
        Long result = setExpiryTimeValues.get(value);
        return result == null ? 0L : result;
    }

    public void setRatios(RatioData ratios) {
        this.ratios = ratios;
    }
}
