package jclient;

import jalrotor.def.AccountSpec;
import java.util.LinkedHashMap;
import java.util.Map;
import talrenex.TradeSummary;

public class CalcRegistry {
    private final Map<Object, TradeSummary> byCalc = new LinkedHashMap<>();

    /** The summary of the account, made on the first request for it, with the account's positions as they are now. */
    public synchronized TradeSummary getCalc(AccountSpec currentAccountSpec) {
        TradeSummary summary = byCalc.get(currentAccountSpec);
        if (summary == null) {
            summary = new TradeSummary(currentAccountSpec);
            byCalc.put(currentAccountSpec, summary);
        }
        if (currentAccountSpec != null) {
            summary.addPositions(currentAccountSpec.getAccountId(),
                    AppContext.getInstance().getPositionService().getProvider(currentAccountSpec).getPositions());
        }
        return summary;
    }
}
