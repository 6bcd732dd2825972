package talrenex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TradeStore {
    private final List<Object> filterItems = new ArrayList<>();
    private final List<Trade> filterTradesItems = new ArrayList<>();
    private final Map<Object, ExecDetail> executionValues = new HashMap<>();
    private final Map<Object, ExecDetail> executionByKeyValues = new HashMap<>();
    private DebugView debugView;
    private static final Map<Object, Writer> writerValues = new HashMap<>();
    private final Set<Object> executionKeys = new HashSet<>();
    private final Set<Object> keyKeys = new HashSet<>();
    private static final List<Object> reloadRequests = new ArrayList<>();
    private final List<Object> storeRequests = new ArrayList<>();
    private final List<Object[]> storeCommissionRequests = new ArrayList<>();

    public List filter(List list) {
        return filterItems;
    }

    public List<Trade> filterTrades(List<Trade> list) {
        return filterTradesItems;
    }

    public ExecDetail findExecution(TradeRegistry tradeRegistry, Comparable trade) {
        return executionValues.get(Arrays.<Object>asList(tradeRegistry, trade));
    }

    public ExecDetail findExecutionByKey(TradeRegistry tradeRegistry, TradeKey execKey) {
        return executionByKeyValues.get(Arrays.<Object>asList(tradeRegistry, execKey));
    }

    public DebugView getDebugView() {
        if (debugView == null) {
            debugView = new DebugView();
        }
        return debugView;
    }

    public static Writer getWriter(TradeStore owner) {
        Object lookupKey = owner;
        Writer result = writerValues.get(lookupKey);
        if (result == null) {
            result = new Writer();
            writerValues.put(lookupKey, result);
        }
        return result;
    }

    public boolean hasExecution(Comparable trade) {
        return executionKeys.contains(trade);
    }

    public boolean hasKey(TradeKey execKey) {
        return keyKeys.contains(execKey);
    }

    public static void reload(TradeStore owner) {
        reloadRequests.add(owner);
    }

    public void store(Comparable trade) {
        storeRequests.add(trade);
    }

    public void storeCommission(Comparable trade, ExecDetail tradeExecution) {
        storeCommissionRequests.add(new Object[] { trade, tradeExecution });
    }
}
