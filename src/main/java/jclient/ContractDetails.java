package jclient;

import feature.company.ratios.RatioData;
import java.util.ArrayList;
import java.util.List;

import jalrotor.models.Callback;
import jclient.record.KeepAlivePreference;

public class ContractDetails {
    private String describe;
    private int decimals;
    private GenericTicks genericTicks;
    private RatioData ratios;
    private double strike = Double.MAX_VALUE;
    private double multiplier = 1;
    private boolean exchange;
    private boolean incomplete;
    private boolean marked;
    private String expiryDate;
    private String expiryTime;
    private final List<Callback<ContractDetails>> pendingRequests = new ArrayList<>();

    /** The details as the preference allows: the cached ones, which this object holds. */
    public ContractDetails resolve(KeepAlivePreference preference) {
        return this;
    }

    /** Whether the contract carries a mark that its windows show (such as a trading restriction). */
    public boolean isMarked() {
        return marked;
    }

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

    void setStrike(double strike) {
        this.strike = strike;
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

    /** The expiry time of day (HHmm), or null when the expiry has none. */
    public void setExpiryTime(String value) {
        this.expiryTime = value;
    }

    /** Hands the details to the callback once they are complete: now, if they already are. */
    public void request(Callback<ContractDetails> callback) {
        if (incomplete) {
            pendingRequests.add(callback);
        } else {
            callback.execute(this);
        }
    }

    public void setRatios(RatioData ratios) {
        this.ratios = ratios;
    }

    /** The contract's price multiplier; 1 until the details bring one. */
    public double multiplier() {
        return multiplier;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }
}
