/*
 * Tracks one contract's trades for one account and derives position, average cost and P&L from
 * them. New executions enter through addTradeWithCheckpoint, which feeds each Trade into a day
 * tally, a since-snapshot tally, an average-cost calculator and a realized P&L sum. Repeated or
 * amended executions go through updateTrade, which corrects those tallies in place. Position
 * snapshots from setPositionFromSnapshot set the opening position and rebuild or reconcile the
 * calculator, and P&L getters read a PositionPnl that updatePnlCalculator creates lazily and
 * refreshes after each change. For BACKOUT aggregation each trade posts an event to a lazily
 * registered queue, which destroy later unregisters.
 */
package talrenex;

import feature.combo.position.ComboPositionAggregation;
import feature.combo.position.ComboPositionSource;
import feature.evrule.EvRule;
import feature.slb.SlbExecution;

import torlerel.TickKind;
import torlerel.TickSubscription;

import app.AccountPosition;
import app.PortfolioUpdateSink;
import app.Security;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.Article;
import jclient.AppContext;
import jclient.MarketRecord;
import jclient.action.ActionHandler;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;
import jfix.SecType;
import jutils.thread.BoundedQueue;
import trader.common.ContractFilter;
import obtator.jutils.StateCallback;
import obtator.trader.common.Disposable;

/**
 * This implementation keeps track of all trades in a specific contract and is also responsible for calculating
 * realized and unrealized PnL.
 */
public class ContractTrades implements PnlSource, PositionData, ComboPositionSource, Disposable {

    /**
     * Tolerance used when comparing positions.
     */
    private static final double EPSILON = 1e-3;

    private static final String BACKOUT_QUEUE_NAME = "TradeComboBackoutQueue";

    /**
     * Shared by all instances; this class only exposes it through getCounter and never changes it.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final AccountSpec account;

    private final int conId;

    /**
     * Fixed at construction. With BACKOUT, every addTradeWithCheckpoint posts a BackoutEvent
     * carrying summary, and getComboValue and getAggregatedAverageCost may return the cached
     * backout values instead of the live ones.
     */
    private final ComboPositionAggregation aggregation;
    /**
     * Needed when aggregation is BACKOUT; if it is missing the constructor only logs an error, and
     * the object is still built.
     */
    private final TradeSummary summary;

    /**
     * Replaced whole by updateEcData and null before its first call. While it is null,
     * rebuildCalculator returns early and getMultiplier yields Double.MAX_VALUE.
     */
    private EcData ecData;
    /**
     * Set only by setContract; getLastPrice reads its record and getPortfolio attaches it when
     * defined.
     */
    private Article contract;
    /**
     * Holds the opening position, opening cost and SLB limits. It is null unless the constructor
     * was asked to aggregate, a snapshot arrived or setPosition set it. Several getters return
     * Double.MAX_VALUE while it is null.
     */
    private jalrotor.position.PositionInfo position;
    /**
     * Net shares and realized P&L of the trades added here; getCost adds its net shares to the
     * opening position.
     */
    private final TodaysTrades todaysTrades = new TodaysTrades();
    /**
     * Shares traded since the last position snapshot; setPositionFromSnapshot resets it after each
     * snapshot.
     */
    private final ShareTally positionSinceSnapshot = new ShareTally();

    /**
     * Keys of all trades held for this contract. collectTradesFromKeys recreates the Trade objects
     * from these keys through the registry, and isClosed is true whenever the set is non-empty.
     */
    private final Set<TradeKey> tradeKeys = new HashSet<TradeKey>();

    /* parent's execKey to children trades map */
    private Map<String, List<Trade>> childTrades;

    /* executionId to trade map */
    private Map<String, Trade> tradesById;

    /* calculator used to calculate current average cost of this position */
    private AvgCostCalculator calculator;

    /* calculator used to calculate unrealized and daily PnL */
    private PositionPnl pnlCalculator;
    /**
     * When true, setPositionFromSnapshot returns at once. Each addTradeWithCheckpoint call clears
     * it through the private setter.
     */
    private boolean ignoreFuturePositionUpdates = false;

    /**
     * Running sum of each trade's realPrice that isn't Double.MAX_VALUE; getClosePrice reports it,
     * with zero mapped to Double.MAX_VALUE.
     */
    private double realizedPnl;

    /* position info received via snapshot */
    private PositionSnapshot positionSnapshot;

    /**
     * While true, rebuildCalculator does nothing, so a missing calculator stays missing.
     */
    private boolean suppressCalculator;

    /* combo total and average used for backout trades */
    private double backoutTotal = Integer.MAX_VALUE;
    /**
     * Set by setCalc; getAggregatedAverageCost returns it for BACKOUT requests once
     * AccountPosition.isSet accepts backoutTotal.
     */
    private talrenex.calc.CalcResult backoutAvgCost = talrenex.calc.CalcResult.NONE;
    /**
     * Created once in addTradeWithCheckpoint under double-checked locking. It is volatile so that
     * the unlocked first null check sees a queue assigned by another thread.
     */
    private volatile BoundedQueue<BackoutEvent> backoutQueue;
    /**
     * Kept so that destroy can unregister it from the action dispatcher.
     */
    private ActionHandler<BackoutEvent> backoutListener;

    @Override
    public int getCount() {
        return conId;
    }

    @Override
    public Security getSecurity() {
        return ecData;
    }

    @Override
    public AccountSpec getAccount() {
        return account;
    }

    public EcData getEcDataInfo() {
        return ecData;
    }

    public Article getContract() {
        return contract;
    }

    public Set<TradeKey> getTradeKeys() {
        return tradeKeys;
    }

    @Override
    public boolean isTradeBased() {
        return true;
    }

    @Override
    public double getOpeningPosition() {
        // Double.MAX_VALUE stands for no position. getCost adds this value to today's net shares,
        // so without a position getCost also yields about Double.MAX_VALUE.
        return position != null ? position.getOpeningPosition() : Double.MAX_VALUE;
    }

    @Override
    public double getPositionMarketPrice() {
        return position != null ? position.getMarketPrice() : Double.MAX_VALUE;
    }

    public double getMultiplier() {
        return ecData != null ? ecData.getMultiplier() : Double.MAX_VALUE;
    }

    public double getPositionAvgCost() {
        return position != null ? position.getAvgCost() : Double.MAX_VALUE;
    }

    public jalrotor.position.PositionInfo getPosition() {
        return position;
    }

    private void setIgnoreFuturePositionUpdates(boolean ignore) {
        ignoreFuturePositionUpdates = ignore;
    }

    void setSuppressCalculator(boolean suppress) {
        suppressCalculator = suppress;
    }

    private static boolean isDebugEnabled() {
        return AppContext.isDebug();
    }

    private static AppContext getClient() {
        return AppContext.getInstance();
    }

    private static TradeStore getTradeStore() {
        return getClient().getTradeStore();
    }

    private static TradeRegistry getTradeRegistry() {
        return getClient().getTradeService().getRegistry();
    }

    /**
     * Shorthand for no combo aggregation and no trade summary.
     */
    public ContractTrades(AccountSpec account, int conId, Security ec, boolean aggregate) {
        this(account, conId, ec, ComboPositionAggregation.NONE, null, aggregate);
    }

    /**
     * With aggregate true, a zero-valued PositionInfo is created at once, so the calculator can be
     * built as soon as contract data arrives instead of waiting for a snapshot.
     */
    public ContractTrades(AccountSpec account, int conId, Security ec, ComboPositionAggregation aggregation,
                          TradeSummary summary, boolean aggregate) {
        this.account = account;
        this.conId = conId;
        this.aggregation = aggregation;
        this.summary = summary;

        // Only logged, not thrown; later BACKOUT events then carry a null summary.
        if (this.aggregation == ComboPositionAggregation.BACKOUT && this.summary == null) {
            jutils.ChartUtils.error("Trade Summary is required to process combo backout");
        }

        if (aggregate) {
            position = new jalrotor.position.PositionInfo(conId, ec, 0, 0, Double.MAX_VALUE);
        }
    }

    /**
     * Called when an object of this contract isn't used anymore. Unregister any listener to avoid
     * memory leaks.
     */
    @Override
    public void destroy() {
        // The listener exists only after a BACKOUT trade was added, hence the null check.
        if (backoutListener != null) {
            getClient().getActionDispatcher().unregister(backoutListener);
        }
    }

    public void fillPortfolioUpdate(PortfolioUpdateSink update) {
        // Adds nothing until a position exists.
        if (position != null) {
            update.add(getPortfolio());
        }
    }

    public talrenex.calc.OpeningPosition getOpeningPositionCalc() {
        return pnlCalculator != null ? pnlCalculator.getOpeningPosition() : null;
    }

    /**
     * Current position in shares: the opening position plus today's net shares. For example, an
     * opening position of 100 and today's net of -30 give 70.
     */
    @Override
    public double getCost() {
        return (todaysTrades.getNetShares() + this.getOpeningPosition());
    }

    /**
     * Long side of the position: 70 stays 70, while -40 becomes 0.
     */
    @Override
    public double getValue2() {
        final double ec = this.getCost();
        return (ec > 0) ? ec : 0;
    }

    /**
     * Short side of the position: -40 stays -40, while 70 becomes 0.
     */
    @Override
    public double getDayPnl() {
        final double ec = this.getCost();
        return (ec < 0) ? ec : 0;
    }

    @Override
    public double getMarketPrice() {
        return getPositionMarketPrice();
    }

    @Override
    public double getOpenPrice() {
        return position != null ? position.getOpenPrice() : Double.MAX_VALUE;
    }

    /** The last price of the contract, or Double.MAX_VALUE before one came. */
    @Override
    public double getLastPrice() {
        return contract != null ? contract.getRecord().getLast() : Double.MAX_VALUE;
    }

    /** The unrealized P&L at the last price, or Double.MAX_VALUE without a P&L calculator. */
    @Override
    public double getUnrealizedPnl() {
        return getPnlAtPrice(getLastPrice());
    }

    /**
     * True whenever the position is non-zero according to ChartUtils.isZero.
     */
    @Override
    public boolean isOpen() {
        return !jutils.ChartUtils.isZero(getCost());
    }

    /** The position of the one account this contract's trades are counted for. */
    @Override
    public PositionState getState() {
        DayFillPnlState state = new DayFillPnlState(null);
        state.add(account.getName(), getCost());
        return state;
    }

    /**
     * Returns NONE when there is no calculator or the position is exactly 0; otherwise it wraps
     * the calculator's average cost in a new CalcResult.
     */
    protected talrenex.calc.CalcResult getAverageCost() {
        return calculator != null ?
                (getCost() == 0) ? talrenex.calc.CalcResult.NONE : new talrenex.calc.CalcResult(calculator.getAvgCost()) :
                talrenex.calc.CalcResult.NONE;
    }

    @Override
    public talrenex.calc.CalcResult getCalcResult() {
        final talrenex.calc.CalcResult avgCost = getAverageCost();
        // A derived average cost here is logged as a loop and returned unchanged instead of being
        // converted.
        if (avgCost.isDerived()) {
            jutils.ChartUtils.error("Computing avg price from the derived average cost. Loop detected!");
            return avgCost;
        }
        // use calc result of original contract
        final double avgCostValue = getAverageCost().getValue();
        if (avgCostValue == Double.MAX_VALUE) {
            return talrenex.calc.CalcResult.NONE;
        }
        return AvgCostCalculator.computeMarketValue(
                avgCostValue, ecData.getMultiplier(), ecData);
    }

    /**
     * Adds a trade to this contract. Increases the number of shares traded and the total cost
     *
     * @param trade   The trade to be added
     * @param isNew   true if the trade is a new trade, false if it only updates a previous trade (commission etc. only)
     */
    public void addTrade(Trade trade, ExecDetail execution, boolean isNew) {
        // Delegates with isReset false and no checkpoint. Updates to trades that are not combo
        // legs need a checkpoint to rebuild the original trade, so those are matched only through
        // addTradeWithCheckpoint.
        addTradeWithCheckpoint(trade, execution, isNew, false, null);
    }

    /**
     * Adds a trade to this contract. Increases the number of shares traded and the total cost
     *
     * @param trade      The trade to be added
     * @param isNew      true if the trade is a new trade, false if it only updates a previous trade (commission etc. only)
     * @param isReset    we're resetting a trade and so we need to erase any recorded positiionSnapshot
     * @param checkpoint the checkpoint in case we need to re-create the original trade
     */
    public void addTradeWithCheckpoint(Trade trade, ExecDetail execution, boolean isNew,
                                       boolean isReset, Checkpoint checkpoint) {

        // Any trade re-enables snapshot processing in setPositionFromSnapshot.
        setIgnoreFuturePositionUpdates(false); // allow future position updates

        // A new trade makes the last snapshot stale, so it is dropped. The calculator then
        // receives a null snapshot until setPositionFromSnapshot records a new one.
        if (isNew) {
            if (positionSnapshot != null && getClient().isTradeLogEnabled()) {
                jutils.ChartUtils.log("ContractTrades Resetting snapshot to null, " +
                        "positionSnapshot=" + positionSnapshot + "  State: " + describe());
            }
            positionSnapshot = null;
        }

        // Every trade, new or amended, is stored before the tallies change.
        getTradeStore().store(trade);

        // If this execution's key was earlier recorded as a combo parent, each recorded child is
        // replaced by a copy with zeroed fields through updateTrade. The tallies then drop the
        // child's old size and value, and its key leaves tradeKeys, before the incoming trade is
        // processed.
        if (childTrades != null && execution != null && childTrades.containsKey(execution.getExecKey())) {
            // we have already seen this execution, need to go back and fix the old trade
            List<Trade> list = childTrades.remove(execution.getExecKey());
            if (list != null) {
                for (Trade oldChild : list) {
                    Commission commission = oldChild.getCommission();
                    // The commission keeps its currency with amount 0, or stays null if the child
                    // had none.
                    Commission emptyCommission = (commission != null) ? new Commission(0, commission.getCurrency()) : null;
                    Trade newTrade = new Trade(oldChild.getContract(), null, oldChild.getCreateTime(),
                            0, oldChild.getPrice(), oldChild.getCurrency(), emptyCommission, 0, oldChild.getTime(),
                            oldChild.isSLBReturn());
                    if (getClient().isTradeLogEnabled()) {
                        jutils.ChartUtils.log("ContractTrades Undo old trade: " + oldChild +
                                ", execKey=" + oldChild.getContract() +
                                ", parentExecKey=" + oldChild.getCounterContract() +
                                "  State: " + describe());
                    }
                    tradeKeys.remove(oldChild.getContract());
                    updateTrade(newTrade, null, isReset, null, oldChild);
                }
            }
        }

        // Combo legs and non-new trades both amend an existing trade instead of adding one.
        boolean tradeLegOfCombo = execution != null && execution.isComboLeg();
        if (!isNew || tradeLegOfCombo) { // a modification of the old order

            updateTrade(trade, execution, isReset, checkpoint, null);

        } else { // a new order

            // The key goes in first because rebuildCalculator below collects trades from
            // tradeKeys, so a first build includes this trade.
            addPendingKey(trade);

            // Combo children are filed under their parent's exec key, so a later repeat of the
            // parent execution can undo them in the branch above.
            if (execution != null && execution.isComboChild()
                    && trade.getCounterContract() != null
                    && trade.getCounterContract().getExecKey() != null) {
                // make sure list of children is created -- add the [grand]child to the parent's list
                getChildTrades();
                final String execKey = trade.getCounterContract().getExecKey();
                List<Trade> tradeList = childTrades.get(execKey);
                if (tradeList == null) {
                    tradeList = new ArrayList<Trade>();
                    childTrades.put(execKey, tradeList);
                }
                tradeList.add(trade);
            }

            // update todaysTrades PnL
            todaysTrades.addTrade(trade);

            // update shares traded from last snapshot
            positionSinceSnapshot.addTrade(trade);

            // The first trade builds the calculator from all keyed trades, including this one, and
            // later trades are fed in one at a time. rebuildCalculator can still leave it null
            // while the position or contract data is missing.
            if (calculator == null) {
                rebuildCalculator();
            } else {
                calculator.recordTrade(trade);
            }

            // Trades are indexed by exec id only when one is present; findOriginalTrade uses this
            // index to match repeated combo-leg executions.
            final String execId = (execution != null) ? execution.getExecId() : null;
            if (jutils.ChartUtils.isNotEmpty(execId)) {
                getTradesById().put(execId, trade);

                // update portfolio entry for new trade
                if (!execution.isPortfolioExcluded()) {
                    updatePortfolioEntry(trade, execId, execution.getAccountCode(), true);
                }
            }

            // store realized pnl
            accumulateRealizedPnl(trade);

            // link the execution to this contract
            if (execution != null) {
                // In replay mode, the stored execution for this trade is attached as well when the
                // registry can find it.
                execution.attach(this);
                if (getClient().isReplayMode() && getTradeStore().hasExecution(trade)) {
                    final ExecDetail execDetail = getTradeStore().findExecution(getTradeRegistry(), trade);
                    if (execDetail != null) {
                        execDetail.attach(this);
                    }
                }
            }

            if (getClient().isTradeLogEnabled()) {
                jutils.ChartUtils.log("ContractTrades New trade: " + trade + "  State: " + describe());
            }
        }

        // update real-time pnl calculator
        updatePnlCalculator();

        if (isDebugEnabled() && getClient().getSettings().isPortfolioLogEnabled()) {
            getClient().getTradeStore().getDebugView().show(getPortfolio());
        }

        // The first trade registers the listener under the instance lock with a second null check,
        // so concurrent first trades register only one listener. Each trade then posts one
        // BackoutEvent.
        if (aggregation == ComboPositionAggregation.BACKOUT) {

            if (backoutQueue == null) {
                synchronized (this) {
                    if (backoutQueue == null) {
                        backoutListener = new BackoutListener(this);
                        backoutQueue = getClient().getActionDispatcher().register(backoutListener);
                    }
                }
            }

            backoutQueue.post(new BackoutEvent(summary));
        }
    }

    /**
     * Locates the trade to amend in one of three ways. Combo legs are looked up by exec id in
     * tradesById, and their portfolio entry is rewritten with the new size. Otherwise the incoming
     * trade is copied with the size and price stored in the checkpoint. If neither applies, an
     * error is logged and null is returned.
     */
    private Trade findOriginalTrade(Trade trade, ExecDetail execution, boolean isReset, Checkpoint checkpoint) {
        Trade oldTrade = null;
        // if this is an aggregate combo order duplicate, or an aggregate combo child execution
        if (execution != null && execution.isComboLeg()) {
            final String execId = execution.getExecId();
            // tradesById is created lazily, so null means that no exec id was recorded yet.
            oldTrade = (tradesById != null) ? tradesById.get(execId) : null;
            if (oldTrade == null) {
                return null;
            }
            // update portfolio entry for duplicate trade
            updatePortfolioEntry(trade, execId, execution.getAccountCode(), false);
        } else if (checkpoint != null) {
            oldTrade = trade.copyWith(
                    TradeRegistry.checkpointSize(execution, checkpoint),
                    TradeRegistry.checkpointPrice(execution, checkpoint));
        } else {
            jutils.ChartUtils.error("ContractTrades-Error: unable to re-create original trade: NULL checkpoint: " +
                    describe() + ";  execId=" + ((execution != null) ? execution.getId() : null) + ' ' + trade.toString());
        }
        return oldTrade;
    }

    /**
     * The original trade comes either from the caller (child undo) or from findOriginalTrade. Its
     * old size and value are captured, the new fields are copied onto it, and the old figures go
     * to both tallies so they can swap the old trade for the new one. The calculator is amended
     * only when the trade really changed. If amendTrade reports failure, a RecalcTask is submitted
     * to the registry instead.
     */
    private void updateTrade(Trade trade, ExecDetail execution,
                             boolean isReset, Checkpoint checkpoint, Trade oldTradeArg) {

        Trade oldTrade = (oldTradeArg != null) ? oldTradeArg :
                findOriginalTrade(trade, execution, isReset, checkpoint);
        if (oldTrade == null) {
            jutils.ChartUtils.log("ContractTrades could not find old trade to update: " + trade +
                    " Checkpoint " + checkpoint + " State: " + describe());
            return;
        }

        // Captured before copyFrom overwrites oldTrade.
        final double oldShares = oldTrade.getSize();
        final double oldTotal = oldTrade.getValue();
        final double oldPrice = oldTrade.getPrice();
        // If the new trade differs from the old one, then make sure to reset the positionSnapshot
        boolean resetSnapshot = oldTrade.differsFrom(trade);
        if (resetSnapshot) {
            if (positionSnapshot != null && getClient().isTradeLogEnabled()) {
                jutils.ChartUtils.log("ContractTrades Resetting snapshot to null in updateTrade, " +
                        "positionSnapshot=" + positionSnapshot + "  State: " + describe());
            }
            positionSnapshot = null;
        }

        // Mutates the object in place, so when it came from tradesById or childTrades, every
        // holder of that object sees the new values.
        oldTrade.copyFrom(trade);

        if (getClient().isTradeLogEnabled()) {
            jutils.ChartUtils.log("ContractTrades Updated trade: " + trade + "  State: " + describe() +
                    " oldSize=" + oldShares + " oldPrice=" + oldPrice + " Checkpoint=" + checkpoint);
        }
        todaysTrades.updateTrade(trade, oldShares, oldTotal);
        positionSinceSnapshot.applyAdjustment(trade, oldShares);

        if (calculator != null && resetSnapshot) {
            if (!calculator.amendTrade(oldTrade)) {
                // rebuild the calculator in a separate task
                getClient().getTradeService().getRegistry().submit(new RecalcTask(this));
            }
        }
    }

    /**
     * Finds or creates the SlbExecution for execId in this contract's IB portfolio update; if no
     * update exists yet, a transient one is built from getPortfolio. With sum true the trade's
     * size is added to the entry, with sum false it replaces it, and the price always becomes the
     * trade's. For example, an entry of 100 plus a new trade of 50 gives 150, while a duplicate of
     * size 50 leaves 50.
     */
    private void updatePortfolioEntry(Trade trade, String execId, String account, boolean sum) {
        final AccountPosition existing = PortfolioType.IB.portfolio().getUpdate(conId);
        AccountPosition update = existing;
        if (update == null) {
            // position update has not arrived yet, create a transient portfolio update
            update = getPortfolio();
        }

        SlbExecution entry = null;
        List<SlbExecution> entries = update.getSlbExecutions();
        if (entries != null && !entries.isEmpty()) {
            for (SlbExecution oldEntry : entries) {
                if (execId.equals(oldEntry.getExecId())) {
                    entry = oldEntry;
                    break;
                }
            }
        }

        if (entry == null) {
            entry = new SlbExecution(conId, execId, account);
            update.addSlbExecution(entry);
        } // note that entry cannot be null below !!

        // update entry size
        entry.setSize(sum ? (entry.getSize() + trade.getIntSize()) : trade.getIntSize());

        entry.setPrice(trade.getPrice());

        // Only a transient update has to be sent, because an existing one was edited in place. If
        // the update's account code differs from its account's code, it goes through requestUpdate
        // with a callback; otherwise it is published directly.
        if (existing == null) {
            if (update.getAccount() != null && !update.getAccountCode().equals(update.getAccount().getCode())) {
                PortfolioType.IB.portfolio().requestUpdate(update, new PortfolioUpdateCallback(this, update));
            } else {
                getClient().getPortfolioManager().publish(update);
            }
        }
    }

    /**
     * Records the snapshot and then either rebuilds or reconciles. A rebuild happens when there is
     * no position or calculator, or when the total is not nearlyEqual to getCost within EPSILON.
     * It sets the opening position to the total minus today's net shares; for example, a total of
     * 150 with today's net of +50 gives 100, so getCost then equals 150. Otherwise only the
     * opening cost and SLB figures change, and the snapshot is applied to the existing calculator.
     */
    public void setPositionFromSnapshot(double totalPosition, double slbPositionLimit,
                                        double slbPrivateLocate, double avgCost) {
        if (getClient().isTradeLogEnabled()) {
            jutils.ChartUtils.log("ContractTrades-Position from snapshot: " + describe() +
                    "; totalPosition=" + totalPosition +
                    ", avgCost=" + avgCost +
                    ", ignoreFuturePositionUpdates=" + ignoreFuturePositionUpdates +
                    ", slbPositionLimit=" + slbPositionLimit +
                    ", slbPrivateLocate=" + slbPrivateLocate);
        }

        if (ignoreFuturePositionUpdates) {
            return;
        }

        positionSnapshot = new PositionSnapshot(totalPosition, avgCost);
        if (position == null || calculator == null
                || !jutils.ChartUtils.nearlyEqual(totalPosition, getCost(), EPSILON)) {
            // Logged only when a position already existed; without one the difference is just the
            // first snapshot.
            if (position != null && !jutils.ChartUtils.nearlyEqual(totalPosition, this.getCost(),
                    EPSILON)) {
                jutils.ChartUtils.log("Unsolicited Position change: " +
                        "account=" + account +
                        ", conid=" + conId +
                        ", totalPosition=" + totalPosition +
                        ", openingPosition=" + getOpeningPosition() +
                        ", todaysPosition=" + todaysTrades.getNetShares() +
                        ", todaysPositionSinceSnapshot= " + positionSinceSnapshot);
            }
            position = new jalrotor.position.PositionInfo(conId, ecData, totalPosition - todaysTrades.getNetShares(),
                    slbPositionLimit, Double.MAX_VALUE);
            position.setSlbPrivateLocate(slbPrivateLocate);
            // The opening cost is set before rebuildCalculator, so the new calculator is built
            // from the updated position. setOpeningCost does nothing while any trade key is
            // recorded.
            setOpeningCost(avgCost);
            rebuildCalculator();
        } else {
            setOpeningCost(avgCost);
            // The calculator is non-null in this branch because the first condition checked it.
            applyPositionSnapshot(null);
            position.setSlbPositionLimit(slbPositionLimit);
            position.setSlbPrivateLocate(slbPrivateLocate);
        }
        // Trades since the snapshot start again from zero, and the PnL calculator picks up the new
        // figures.
        positionSinceSnapshot.reset();
        updatePnlCalculator();
    }

    /**
     * A null position discards both calculators; a non-null one leaves them as they were.
     */
    public void setPosition(jalrotor.position.PositionInfo position) {
        this.position = position;
        if (position == null || this.position == null) {
            calculator = null;
            pnlCalculator = null;
        }
    }

    /**
     * Clears only the cost calculator. The next addTradeWithCheckpoint rebuilds it, and that
     * rebuild also discards pnlCalculator.
     */
    public void resetCalculator() {
        calculator = null;
    }

    /**
     * Builds a new AvgCostCalculator from the contract data and the position, replays every keyed
     * trade in sorted order and applies the current snapshot. It then drops pnlCalculator so that
     * updatePnlCalculator recreates it from the new totals. While suppressed, or while position or
     * contract data is missing, it returns early and leaves any old calculator in place.
     */
    private void rebuildCalculator() {
        if (suppressCalculator || position == null || ecData == null) {
            return;
        }

        calculator = new AvgCostCalculator(ecData, position);
        List<Trade> trades = getTrades();
        if (getClient().isTradeLogEnabled()) {
            jutils.ChartUtils.log("ContractTrades-Trades List for Calculator: " + describe());
            for (Trade trade : trades) {
                jutils.ChartUtils.log("\t ContractTrades-Trade: " + trade);
            }
        }
        calculator.applyTrades(trades);

        applyPositionSnapshot(trades);

        pnlCalculator = null;

        if (isDebugEnabled() && getClient().getSettings().isPortfolioLogEnabled()) {
            getClient().getTradeStore().getDebugView().show(getPortfolio());
        }
    }

    /**
     * A mismatch with the snapshot is only logged, with the trade list for context; the snapshot
     * is applied either way. trades may be null, in which case the list is fetched only if it is
     * needed.
     */
    private void applyPositionSnapshot(List<Trade> trades) {
        if (! calculator.matchesSnapshot(positionSnapshot)) {
            jutils.ChartUtils.log("ContractTrades-Internal Position Mismatch: " + describe() +
                    "; positionSnapshot=" + positionSnapshot +
                    ", positionInCalc=" + calculator.getTotalPosition());
            if (trades == null) {
                trades = getTrades();
            }
            for (Trade trade : trades) {
                jutils.ChartUtils.log("\t ContractTrades-Trade: " + trade);
            }
        }
        calculator.applySnapshot(positionSnapshot);
        if (positionSnapshot != null && getClient().isTradeLogEnabled()) {
            jutils.ChartUtils.log("ContractTrades-Applying position snapshot: " + describe() +
                    "; positionSnapshot=" + positionSnapshot);
        }
    }

    /**
     * Needs a calculator. Under the instance lock, which getPnlCalculator also takes, it either
     * creates the PositionPnl or updates it with the new figures. A new one gets the current
     * shares, the total and average cost, and an opening calc derived from the opening position.
     * The local position is the share count from getCost, while this.position is the field.
     */
    private void updatePnlCalculator() {
        if (calculator == null) {
            return;
        }
        synchronized (this) {
            final double position = this.getCost();
            if (pnlCalculator == null) {
                talrenex.calc.OpeningPosition openingCalc =
                        calculator.computeOpeningCalc(this.position.getOpeningPosition());
                pnlCalculator = new PositionPnl(position,
                        calculator.getTotalCost(), calculator.getAvgCost(), openingCalc, ecData);
                if (getClient().isTradeLogEnabled()) {
                    jutils.ChartUtils.log("ContractTrades-UnrealizedAndDailyPnlCalculator-create: " + describe() +
                            "; position=" + position +
                            ", totalCost=" + calculator.getTotalCost() +
                            ", avgCost=" + calculator.getAvgCost() +
                            ", openingPosition=" + openingCalc.getPosition() +
                            ", openingPositionPrice=" + openingCalc.getPrice() +
                            ", remarks=" + openingCalc.getRemarks());
                }
            } else {
                pnlCalculator.update(position, calculator.getTotalCost(),
                        calculator.getAvgCost());
                if (getClient().isTradeLogEnabled()) {
                    jutils.ChartUtils.log("ContractTrades-UnrealizedAndDailyPnlCalculator-update: " + describe() +
                            "; position=" + position +
                            ", totalCost=" + calculator.getTotalCost() +
                            ", avgCost=" + calculator.getAvgCost());
                }
            }
        } // end of synchronized block
    }

    /**
     * Builds a fresh list from the registry on each call. In debug mode the trade store filters
     * it. Each element is replaced by its clone and the list is sorted by Trade's natural order,
     * so callers can reorder or trim it without affecting tradeKeys.
     */
    @Override
    public List<Trade> getTrades() {
        List<Trade> list = new ArrayList<Trade>(collectTrades());
        if (isDebugEnabled()) {
            list = getClient().getTradeStore().filterTrades(list);
        }
        // return a copy of all trades
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.set(i, list.get(i).clone());
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Looks up the trade for the execution's key and, if that fails, tries the stored execution
     * registered under the same key. The commission is stored and replayed into the calculator
     * only when no usable commission was passed in (null or Double.MAX_VALUE) and the execution
     * carries one. Realized P&L from the execution is added only when pnl is Double.MAX_VALUE and
     * the execution has a value.
     */
    @Override
    public synchronized void updateCommission(ExecDetail execution, Checkpoint checkpoint, Commission commission, double pnl) {
        ExecDetail tradeExecution = execution;
        TradeKey execKey = tradeExecution.getTradeKey();
        Trade trade = findTrade(execKey, tradeExecution);
        if (trade == null && getTradeStore().hasKey(execKey)) {
            tradeExecution = getTradeStore().findExecutionByKey(getTradeRegistry(), execKey);
            trade = findTrade(tradeExecution.getTradeKey(), tradeExecution);
        }
        if (trade != null) {
            final Commission execCommission = execution.getCommission();
            // update commission
            if (commission == null || commission.getAmount() == Double.MAX_VALUE) {
                if (execCommission.getAmount() != Double.MAX_VALUE) {
                    getTradeStore().storeCommission(trade, tradeExecution);
                    if (getClient().isTradeLogEnabled()) {
                        jutils.ChartUtils.log("ContractTrades-Commission update: " + describe() + "; " + trade.toString());
                    }
                    if (calculator != null) {
                        calculator.applyTrade(trade);
                        updatePnlCalculator();
                    }
                }
            }
            if (pnl != Double.MAX_VALUE) {
                return;
            }
            // update pnl
            if (tradeExecution.getRealizedPnl() == Double.MAX_VALUE) {
                return;
            }
            // realPrice holds the trade's realized P&L, which accumulateRealizedPnl adds into
            // realizedPnl.
            trade.setRealPrice(tradeExecution.getRealizedPnl());
            if (getClient().isTradeLogEnabled()) {
                jutils.ChartUtils.log("ContractTrades-RealizedPnl update: " + describe() + "; " + trade.toString());
            }
            accumulateRealizedPnl(trade);
        }
    }

    private void accumulateRealizedPnl(Trade trade) {
        if (trade.getRealPrice() != Double.MAX_VALUE) {
            realizedPnl += trade.getRealPrice();
        }
    }

    /**
     * Maps exactly 0 to Double.MAX_VALUE, the no-value marker used throughout: 0 becomes
     * Double.MAX_VALUE, while -5 stays -5.
     */
    static double zeroToMax(final double result) {
        return (result == 0) ? Double.MAX_VALUE : result;
    }

    @Override
    public double getClosePrice() {
        return zeroToMax(realizedPnl);
    }

    /**
     * Returns today's net share count from todaysTrades.
     */
    @Override
    public double getPnl() {
        return todaysTrades.getNetShares();
    }

    /**
     * Returns Double.MAX_VALUE until updatePnlCalculator has built a PositionPnl.
     */
    double getPnlAtPrice(double pricePerShare) {
        final PositionPnl calc = this.getPnlCalculator();
        return (calc != null) ?
                calc.getUnrealizedPnl(pricePerShare) :
                Double.MAX_VALUE;
    }

    /**
     * Shares the instance lock with updatePnlCalculator, so a reader never sees the field during
     * creation.
     */
    private synchronized PositionPnl getPnlCalculator() {
        return pnlCalculator;
    }

    /**
     * Today's shares on the given side, from todaysTrades.
     */
    @Override
    public double getShareCount(char secSide) {
        return todaysTrades.getShares(secSide);
    }

    /**
     * Shares on the given side since the last snapshot.
     */
    @Override
    public double getSideShareCount(char option) {
        return this.positionSinceSnapshot.getShareCount(option);
    }

    /**
     * Returns the total realized pnl (sum of each trade's realized pnl).
     */
    @Override
    public double getRealizedPnl() {
        return todaysTrades.getRealizedPnl();
    }

    double getPnlAtLevel(double openingPosition, talrenex.calc.CalcState level) {
        final PositionPnl calc = this.getPnlCalculator();
        return (calc != null) ?
                calc.getTotalDailyPnl(openingPosition, level) :
                Double.MAX_VALUE;
    }

    /**
     * With regOrOpt true, the argument is used as a price for unrealized P&L; with false, it is
     * passed with level to the total daily P&L.
     */
    @Override
    public double calcPnl(double openingPosition, boolean regOrOpt, talrenex.calc.CalcState level) {
        return (regOrOpt) ? getPnlAtPrice(openingPosition) :
                getPnlAtLevel(openingPosition, level);
    }

    /**
     * Today's daily P&L at the given price from PositionPnl, or Double.MAX_VALUE without one.
     */
    @Override
    public double getCommission(double pricePerShare) {
        final PositionPnl calc = this.getPnlCalculator();
        return (calc != null) ?
                calc.getTodaysDailyPnl(pricePerShare) :
                Double.MAX_VALUE;
    }

    /**
     * Unrealized P&L percentage from PositionPnl, or Double.MAX_VALUE without one.
     */
    @Override
    public double getMarketValue(double openingPosition) {
        final PositionPnl calc = this.getPnlCalculator();
        return (calc != null) ? calc.getUnrealizedPnlPercentage(openingPosition) :
                Double.MAX_VALUE;
    }

    /**
     * The close price comes from the most recent record when the contract has one. For contracts
     * matched by closeFilter it is the MONETARY_CLOSE_PRICE value, otherwise the record's close. A
     * missing or inactive MONETARY_CLOSE subscription is only logged. The sec type, strike,
     * multiplier, rule and price then go to updateEcData.
     */
    public void setContract(Article ec) {
        contract = ec;

        final Article mostRecentContract;
        if (contract.getMostRecent() != null) {
            // map snapshot contract to its more recent record
            mostRecentContract = contract.getMostRecent();
        } else {
            mostRecentContract = contract;
        }

        final MarketRecord record = mostRecentContract.getMarketData().getRecord(KeepAlivePreference.CACHE_IS_OK);

        double price;
        if (ContractFilter.closeFilter.matches(contract)) {
            price = record.getValues().get(MarketDataUnit.MONETARY_CLOSE_PRICE, KeepAlivePreference.CACHE_IS_OK);
        } else {
            price = record.getClose();
        }

        // log an error if MONETARY_CLOSE is not present
        if (ContractFilter.closeFilter.matches(mostRecentContract)) {
            TickSubscription subscription = contract.getGenericTicks().getSubscription(TickKind.MONETARY_CLOSE);
            if (subscription == null || !subscription.isActive()) {
                jutils.ChartUtils.log("MONETARY_CLOSE is not subscribed for " + contract.getName());
            }
        }

        updateEcData(ec.getSecType(), ec.getStrike(), ec.getMultiplier(), ec.getEvRule(), price);
    }

    /**
     * The third parameter receives the multiplier: setContract passes it, and it is compared with
     * getMultiplier. Unchanged data returns early, where a close of Double.MAX_VALUE counts as
     * unchanged, and such a close never replaces a known one. Otherwise the data is replaced and
     * both calculators are rebuilt from it.
     */
    public void updateEcData(SecType secType, double optionStrike, double expirationDate, EvRule rule, double closePrice) {
        if (ecData != null
                && ecData.getMultiplier() == expirationDate
                && (ecData.getClosePrice() == closePrice || closePrice == Double.MAX_VALUE)
                && ecData.getSecType() == secType
                && jutils.ChartUtils.nearlyEqual(ecData.getOptionStrike(), optionStrike, 1e-6)
                && jutils.ChartUtils.safeEquals(ecData.getRule(), rule)
        ) {
            return;
        }
        if (closePrice == Double.MAX_VALUE && ecData != null && ecData.getClosePrice() != Double.MAX_VALUE) {
            return;
        }
        ecData = new EcData(secType, optionStrike, expirationDate, rule, closePrice);
        if (getClient().isTradeLogEnabled()) {
            jutils.ChartUtils.log("ContractTrades-Updated ECData: " + describe() + "; " + ecData.toString());
        }
        rebuildCalculator();
        updatePnlCalculator();
    }

    /**
     * Returns a portfolio object containing the current state of the contract.
     */
    public final AccountPosition getPortfolio() {
        final AccountPosition ret = new AccountPosition(account, conId);
        ret.setPosition(getCost());
        ret.setAvgCost(
                (calculator != null) ?
                        getAverageCost().getValue() :
                        ((position != null) ? position.getAvgCost() : Double.MAX_VALUE)
        );
        if (!Article.isUndefined(contract)) {
            ret.setContract(contract);
        }
        return ret;
    }

    /**
     * Skipped while any trade key is recorded (isClosed) or while there is no position.
     */
    private void setOpeningCost(double openingCost) {
        if (!isClosed() && position != null) {
            position.setOpeningCost(openingCost);
        }
    }

    /**
     * Passes a one-line state to cb with the position split into opening and today's shares,
     * followed by the position and PnL calculator.
     */
    @Override
    public void setCallback(StateCallback cb) {
        cb.accept("account=" + account +
                "  ec=" + ((contract == null) ? "" : contract.getDisplayName()) +
                " conid=" + conId +
                "  position=" + this.getCost() +
                " (" + this.getOpeningPosition() + " + " + todaysTrades.getNetShares() + ")" + position +
                " calculator = " + this.getPnlCalculator()
        );
    }

    public String describe() {
        return "account=" + account +
                "  conid=" + conId +
                "  ec=" + ((contract == null) ? "" : contract.getDisplayName()) +
                "  position=" + this.getCost() +
                "  openingPosition=" + this.getOpeningPosition() +
                "  todaysPosition=" + todaysTrades.getNetShares() +
                "  m_positionSinceSnapshot= " + positionSinceSnapshot;
    }

    @Override
    public String toString() {
        return describe();
    }

    @Override
    public GroupPosition getGroup() {
        return null;
    }

    /**
     * Created on first use as a ConcurrentHashMap keyed by the parent's exec key.
     */
    private Map<String, List<Trade>> getChildTrades() {
        if (childTrades == null) {
            childTrades = new ConcurrentHashMap<String, List<Trade>>();
        }
        return childTrades;
    }

    /**
     * Created on first use as a ConcurrentHashMap keyed by exec id.
     */
    private Map<String, Trade> getTradesById() {
        if (tradesById == null) {
            tradesById = new ConcurrentHashMap<String, Trade>();
        }
        return tradesById;
    }

    /**
     * True whenever at least one trade key is recorded.
     */
    @Override
    public boolean isClosed() {
        return !tradeKeys.isEmpty();
    }

    private void addPendingKey(Trade trade) {
        tradeKeys.add(trade.getContract());
    }

    /**
     * The registry recreates the trade; an unknown key is logged and yields null.
     */
    private Trade findTrade(TradeKey key, ExecDetail execution) {
        return createTradeFromExecution(key, execution);
    }

    private Collection<Trade> collectTrades() {
        return collectTradesFromKeys();
    }

    /**
     * Keys whose trade can't be recreated are skipped after the log, so the result may be shorter
     * than tradeKeys.
     */
    private Collection<Trade> collectTradesFromKeys() {
        List<Trade> ret = new ArrayList<Trade>();

        for (TradeKey key : tradeKeys) {
            final Trade trade = findTrade(key, TradeRegistry.NO_EXECUTION);
            if (trade != null) {
                ret.add(trade);
            }
        }

        return ret;
    }

    private Trade createTradeFromExecution(TradeKey key, ExecDetail execution) {
        Trade trade = getTradeRegistry().createTrade(key, execution);
        if (trade == null) {
            jutils.ChartUtils.log("ContractTrades.createTradeFromKey: unable to find element for key=" +
                    key + ", State:" + describe());
        }
        return trade;
    }

    /**
     * Same lookup as createTradeFromExecution, but built from a TradeEvent.
     */
    protected Trade createTradeFromKey(TradeKey key, TradeEvent event) {
        Trade trade = getTradeRegistry().createTradeFromEvent(key, event);
        if (trade == null) {
            jutils.ChartUtils.log("ContractTrades.createTradeFromKey: unable to find element for key=" +
                    key + ", State:" + describe());
        }
        return trade;
    }

    @Override
    public double getValue() {
        return getCost();
    }

    @Override
    public talrenex.calc.CalcResult getCalc() {
        return getAverageCost();
    }

    /**
     * Return either position or adjusted backout position depending on the combo order type.
     */
    @Override
    public double getComboValue(ComboPositionAggregation order) {
        // backoutTotal starts at Integer.MAX_VALUE. It replaces the position only for BACKOUT
        // requests that AccountPosition.isSet accepts.
        return (order == ComboPositionAggregation.BACKOUT &&
                AccountPosition.isSet(backoutTotal)) ?
                backoutTotal : this.getCost();
    }

    /**
     * Follows the same rule as getComboValue: backoutAvgCost replaces the calculator's average
     * only for BACKOUT requests, once AccountPosition.isSet accepts backoutTotal.
     */
    public talrenex.calc.CalcResult getAggregatedAverageCost(ComboPositionAggregation order) {
        return (order == ComboPositionAggregation.BACKOUT &&
                AccountPosition.isSet(backoutTotal)) ?
                backoutAvgCost : getCalc();
    }

    /**
     * Store a new backout total. Return the previous cached value.
     */
    @Override
    public double adjust(double newTotal) {
        double prevTotal = (AccountPosition.isSet(backoutTotal)) ? backoutTotal : this.getCost();
        backoutTotal = newTotal;
        return prevTotal;
    }

    @Override
    public void setCalc(talrenex.calc.CalcResult newAvg) {
        backoutAvgCost = newAvg;
    }

    /**
     * Static hooks that let other classes in the package reach the shared counter, the client and
     * the private rebuild and update steps.
     */
    static AtomicInteger getCounter() {
        return COUNTER;
    }

    static AppContext getClientInstance() {
        return getClient();
    }

    static void rebuildCalculatorOf(ContractTrades trades) {
        trades.rebuildCalculator();
    }

    static void updatePnlCalculatorOf(ContractTrades trades) {
        trades.updatePnlCalculator();
    }
}
