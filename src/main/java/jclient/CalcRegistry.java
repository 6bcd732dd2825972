package jclient;

import jalrotor.def.AccountSpec;
import java.util.LinkedHashMap;
import java.util.Map;
import talrenex.TradeSummary;

public class CalcRegistry {
    private final Map<Object, TradeSummary> byCalc = new LinkedHashMap<>();

    public TradeSummary getCalc(AccountSpec currentAccountSpec) {
        return byCalc.get(currentAccountSpec);
    }
}
