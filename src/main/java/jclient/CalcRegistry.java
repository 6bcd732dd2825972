package jclient;

import jalrotor.def.AccountSpec;
import java.util.LinkedHashMap;
import java.util.Map;
import talrenex.TradeSummary;

public class CalcRegistry {
    private final Map<Object, TradeSummary> byCalc = new LinkedHashMap<>();

    /** The summary of the account, made on the first request for it. */
    public synchronized TradeSummary getCalc(AccountSpec currentAccountSpec) {
        TradeSummary summary = byCalc.get(currentAccountSpec);
        if (summary == null) {
            summary = new TradeSummary(currentAccountSpec);
            byCalc.put(currentAccountSpec, summary);
        }
        return summary;
    }
}
