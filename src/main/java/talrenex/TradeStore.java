package talrenex;

import java.util.ArrayList;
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

    public List filter(List list) {
        return filterItems;
    }

    public List<Trade> filterTrades(List<Trade> list) {
        return filterTradesItems;
    }

    public ExecDetail findExecution(TradeRegistry tradeRegistry, Comparable trade) {
        return executionValues.get(trade);
    }

    public ExecDetail findExecutionByKey(TradeRegistry tradeRegistry, TradeKey execKey) {
        return executionByKeyValues.get(execKey);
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

    /** Keeps the trade: hasExecution knows it from now on. */
    public void store(Comparable trade) {
        executionKeys.add(trade);
    }

    /**
     * The execution brought the trade's commission: the trade takes it, and the execution is kept
     * for the trade and under its key.
     */
    public void storeCommission(Comparable trade, ExecDetail tradeExecution) {
        if (trade instanceof Trade) {
            ((Trade) trade).setCommission(tradeExecution.getCommission());
        }
        executionKeys.add(trade);
        executionValues.put(trade, tradeExecution);
        keyKeys.add(tradeExecution.getTradeKey());
        executionByKeyValues.put(tradeExecution.getTradeKey(), tradeExecution);
    }
}
