package talrenex;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.Security;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Article;

import jfix.TradeRequest;

/**
 * The trades of the session by account and contract, made from the executions that the trade
 * registry registers, with the executions that brought the trades' commissions. Its writer keeps
 * the executions file.
 */
public class TradeStore {
    private static final AtomicInteger RELOADS = new AtomicInteger();
    private final Map<String, ContractTrades> contractTrades = new LinkedHashMap<String, ContractTrades>();
    private final Map<Object, ExecDetail> executionValues = new HashMap<>();
    private final Map<Object, ExecDetail> executionByKeyValues = new HashMap<>();
    private DebugView debugView;
    private final Writer writer = new Writer();
    private final Set<Object> executionKeys = new HashSet<>();
    private final Set<Object> keyKeys = new HashSet<>();
    /** When the server's position of each contract's trades came last (addPosition). */
    private final Map<ContractTrades, Long> positionTimes = new ConcurrentHashMap<ContractTrades, Long>();

    /**
     * Counts a registered execution in the trades of its contract and account: a new execution adds
     * its trade, with the P&L the server reports it realized; a repeated one (with the checkpoint of
     * the size and price it had) updates it. An execution without account or contract is not counted.
     */
    public void addExecution(TradeRegistry registry, ExecDetail execution, Checkpoint previous) {
        jalrotor.trades.AccountTrades.getInstance().add(execution);
        Article contract = AppContext.getInstance().getArticles().find(execution.getConid());
        if (execution.getAccount() == null || contract == null) {
            return;
        }
        ContractTrades trades = getContractTrades(execution.getAccount(), execution.getConid(),
                new ContractSecurity(contract, execution.getAccount()));
        synchronized (trades) {
            // each execution takes the contract again, with the close price its market data brought
            // since (a closed contract gets no position after the login's 0)
            trades.setContract(contract);
            double held = trades.getCost();
            double heldCost = trades.getCalc().getValue();
            Trade trade = registry.createTrade(execution.getTradeKey(), execution);
            if (trade != null) {
                trades.addTradeWithCheckpoint(trade, execution, previous == null, false, previous);
                // an execution made before the server's position came (the login's, which come after
                // the positions) is counted in that position already: the position stays as it was
                Long positionTime = positionTimes.get(trades);
                if (previous == null && positionTime != null && execution.time <= positionTime.longValue()) {
                    trades.setPositionFromSnapshot(held, 0, Double.MAX_VALUE, heldCost);
                }
            }
        }
        new FlushTask(this).run();
    }

    /**
     * The account's position in the contract and its average cost as the server sends them
     * (6040=126): the contract's trades take it as their position, the executions counted so far
     * making up the part traded today (ContractTrades.setPositionFromSnapshot).
     */
    public void addPosition(AccountSpec account, Article contract, double quantity, double avgCost) {
        ContractTrades trades = getContractTrades(account, contract.getConid(), new ContractSecurity(contract, account));
        synchronized (trades) {
            // each position takes the contract again, with the close price its market data brought since
            trades.setContract(contract);
            // the server's cost is a price; the trades' costs are amounts, as an execution's price is counted
            trades.setPositionFromSnapshot(quantity, 0, Double.MAX_VALUE, avgCost * trades.getEcDataInfo().getAmountMode());
            positionTimes.put(trades, Long.valueOf(System.currentTimeMillis()));
        }
    }

    /** The trades of the contract in the account, made on the first request and kept from then on. */
    public synchronized ContractTrades getContractTrades(AccountSpec account, int conid, Security security) {
        String key = account.getAccountId() + "/" + conid;
        ContractTrades trades = contractTrades.get(key);
        if (trades == null) {
            trades = new ContractTrades(account, conid, security, true);
            contractTrades.put(key, trades);
        }
        return trades;
    }

    /** The trades of the contracts that had any, in the order they were first asked for. */
    public synchronized List<ContractTrades> getAllContractTrades() {
        return new ArrayList<ContractTrades>(contractTrades.values());
    }

    /** The trades of the list that the store counted, in their order. */
    public List filter(List list) {
        List<Object> kept = new ArrayList<Object>();
        for (Object item : list) {
            if (item instanceof Comparable && hasExecution((Comparable) item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** The trades of the list that the store counted, in their order. */
    public List<Trade> filterTrades(List<Trade> list) {
        List<Trade> kept = new ArrayList<Trade>();
        for (Trade trade : list) {
            if (hasExecution(trade)) {
                kept.add(trade);
            }
        }
        return kept;
    }

    /** The execution that brought the trade's commission, or null. */
    public synchronized ExecDetail findExecution(TradeRegistry tradeRegistry, Comparable trade) {
        return executionValues.get(keyOf(trade));
    }

    /** The execution of the trade key that brought a commission, or null. */
    public synchronized ExecDetail findExecutionByKey(TradeRegistry tradeRegistry, TradeKey execKey) {
        return executionByKeyValues.get(execKey);
    }

    public DebugView getDebugView() {
        if (debugView == null) {
            debugView = new DebugView();
        }
        return debugView;
    }

    public static Writer getWriter(TradeStore owner) {
        return owner.writer;
    }

    /** Whether the store counted the trade (a trade and its copies are known by their key). */
    public synchronized boolean hasExecution(Comparable trade) {
        return executionKeys.contains(keyOf(trade));
    }

    public synchronized boolean hasKey(TradeKey execKey) {
        return keyKeys.contains(execKey);
    }

    /**
     * Asks the server for the day's executions again; they come back through the execution feed,
     * where those already known update their trades.
     */
    public static void reload(TradeStore owner) {
        AppContext.getInstance().send(new TradeRequest(new Date(), "trades-" + RELOADS.incrementAndGet()));
    }

    /** Keeps the trade: hasExecution knows it (and its copies) from now on. */
    public synchronized void store(Comparable trade) {
        executionKeys.add(keyOf(trade));
    }

    /**
     * The execution brought the trade's commission: the trade takes it, and the execution is kept
     * for the trade and under its key.
     */
    public synchronized void storeCommission(Comparable trade, ExecDetail tradeExecution) {
        if (trade instanceof Trade) {
            ((Trade) trade).setCommission(tradeExecution.getCommission());
        }
        executionKeys.add(keyOf(trade));
        executionValues.put(keyOf(trade), tradeExecution);
        keyKeys.add(tradeExecution.getTradeKey());
        executionByKeyValues.put(tradeExecution.getTradeKey(), tradeExecution);
    }

    private static Object keyOf(Comparable trade) {
        return trade instanceof Trade ? ((Trade) trade).getContract() : trade;
    }
}
