/*
 * Tracks one contract's signed position, average cost per unit and total cost as trades arrive.
 * The constructor records the opening position as a synthetic first trade priced from the close
 * price or from market value per multiplier. recordTrade then sorts each trade into opening,
 * partly closing, or closing-and-reversing, and updates the state through openPosition and
 * reducePosition. amendTrade swaps the last recorded trade for a correction with the same
 * execution id. applyTrade adds commission. applySnapshot overrides avgCost and skips commission
 * until the next recordTrade.
 */
package talrenex;

import java.util.List;

import feature.evrule.EvalRules;
import feature.evrule.Valuation;

import app.Numbers;
import app.Security;

import jalrotor.position.Position;

import jclient.Client;

import talrenex.calc.MarketValue;
import talrenex.calc.OpeningCost;
import talrenex.calc.OpeningPosition;

import jutils.ChartUtils;

public class AvgCostCalculator
{
    /**
     * Cost per unit of the open position. It is 0 when flat and Double.MAX_VALUE when a needed
     * input was not valid.
     */
    private double avgCost;
    private double totalCost;
    private boolean closed;
    private final AvgCostContext context;
    private final Position position;
    /**
     * Taken from the first trade that carries a remark other than NONE. A later, different remark
     * is logged and not applied.
     */
    private OpeningPosition.Remarks remarks;
    private LastTradeType lastTradeType;
    /**
     * lastTrade and lastTradeType are kept so that amendTrade can undo the effect of the last
     * trade.
     */
    private TradeRecord lastTrade;
    /**
     * Signed quantity. A trade whose size has the opposite sign counts as closing.
     */
    private int totalPosition;
    /**
     * Set by applySnapshot so that applyTrade skips commission. recordTrade clears it.
     */
    private boolean ignoreCommissionUpdate;
    
    AvgCostContext getContext() {
        return this.context;
    }
    
    boolean isClosed() {
        return this.closed;
    }
    
    public synchronized double getTotalCost() {
        return this.totalCost;
    }
    
    public synchronized double getAvgCost() {
        return this.avgCost;
    }
    
    public synchronized int getTotalPosition() {
        return this.totalPosition;
    }
    
    public AvgCostCalculator(final AvgCostContext context, final Position position) {
        this.remarks = OpeningPosition.Remarks.NONE;
        this.context = context;
        this.position = position;
        this.initialize();
    }
    
    private void initialize() {
        // The key comes from this object's string form and hash code.
        final TradeKey key = new TradeKey(this.toString(), this.hashCode());
        final OpeningCost openingCalc = this.computeOpeningCalc(this.position.getQuantity());
        double price = openingCalc.getPrice();
        // A known price is scaled by the multiplier for non-simple contracts when the settings use
        // one. A Double.MAX_VALUE price is left as it is.
        if (price != Double.MAX_VALUE && this.context != null && this.context.getSettings().usesMultiplier() && !EvalRules.isSimple(this.context.getContract())) {
            price *= this.context.getMultiplier();
        }
        final Trade trade = new Trade(key, null, 0L, this.position.getQuantity(), price, "", Commission.ZERO, Double.MAX_VALUE);
        trade.setRemarks(openingCalc.getRemarks());
        trade.setMarketValue(this.position.getMarketValue());
        this.recordTrade(trade);
    }
    
    /**
     * Picks the opening price in order. First the close price if known. Otherwise market value
     * divided by the multiplier, with NO_CLOSE_PRICE; for example 5000 over multiplier 100 gives
     * 50. Otherwise 0, with NO_CLOSE_PRICE_OR_AVERAGE_COST, or NONE if the quantity is zero.
     */
    OpeningCost computeOpeningCalc(final double quantity) {
        OpeningCost cost = null;
        if (this.context.getClosePrice() != Double.MAX_VALUE) {
            cost = new OpeningCost(quantity, this.context.getClosePrice(), OpeningPosition.Remarks.NONE);
        }
        else if (this.position.getMarketValue() != Double.MAX_VALUE) {
            cost = new OpeningCost(quantity, this.position.getMarketValue() / this.context.getMultiplier(), OpeningPosition.Remarks.NO_CLOSE_PRICE);
        }
        if (cost == null) {
            cost = new OpeningCost(quantity, 0.0, Numbers.isNonZero(quantity) ? OpeningPosition.Remarks.NO_CLOSE_PRICE_OR_AVERAGE_COST : OpeningPosition.Remarks.NONE);
        }
        return cost;
    }
    
    public synchronized void applyTrade(final Trade trade) {
        final boolean off = Flags.off;
        boolean check = this.ignoreCommissionUpdate;
        if (!off) {
            if (check) {
                return;
            }
            this.totalCost += trade.getCommissionAmount();
            check = ChartUtils.isValid(this.avgCost);
        }
        if (check) {
            if (!off) {
                // Treats totalPosition as already including this trade, so the position before it
                // is the total minus the trade size. Commission is spread only over an opening or
                // added trade. For example, buying 100 onto 100 with commission 10 adds 10 / 200 =
                // 0.05 to avgCost.
                if (!this.isClosingTrade(trade, this.totalPosition - trade.getIntSize())) {
                    if (!ChartUtils.isZero((double)this.totalPosition)) {
                        this.avgCost += trade.getCommissionAmount() / this.totalPosition;
                    }
                }
                this.checkAvgCost(trade);
            }
        }
        else {
            this.checkAvgCost(trade);
        }
        this.updateRemarks(trade);
    }
    
    public synchronized void applyTrades(final List<Trade> list) {
        for (final Trade trade : list) {
            this.recordTrade(trade);
        }
    }
    
    /**
     * The trade is compared against the position before it. If it crosses zero it is split with
     * -totalPosition, so the first part flattens and the second opens. For example, long 100 and a
     * sell of 150 reduces to flat, then averages in short 50.
     */
    public synchronized void recordTrade(final Trade trade) {
        this.lastTrade = TradeRecord.of(trade, this.context);
        if (this.isClosingTrade(trade, this.totalPosition)) {
            if (this.isReversingTrade(trade)) {
                this.lastTradeType = LastTradeType.CLOSING_POSITION_REVERSING;
                final Trade[] parts = trade.split(-this.totalPosition);
                final Trade closingPart = parts[0];
                final Trade openingPart = parts[1];
                this.reducePosition(closingPart);
                this.openPosition(openingPart);
            }
            else {
                this.lastTradeType = LastTradeType.CLOSING_POSITION_PRESERVING;
                this.reducePosition(trade);
            }
            // closed stays true once any trade has closed part of the position.
            this.closed = true;
        }
        else {
            this.lastTradeType = LastTradeType.OPENING;
            this.openPosition(trade);
        }
        // A new trade ends the snapshot's commission suppression. A trade carrying its own valid
        // avgCost then overrides the computed value.
        this.ignoreCommissionUpdate = false;
        this.updateAvgCost(trade);
        this.updateRemarks(trade);
    }
    
    private synchronized void updateRemarks(final Trade trade) {
        if (trade.getRemarks() != OpeningPosition.Remarks.NONE && this.remarks != trade.getRemarks()) {
            if (this.remarks == OpeningPosition.Remarks.NONE) {
                this.remarks = trade.getRemarks();
            }
            else {
                ChartUtils.logError("Attempt to override avg cost calculator remarks:" + this.remarks + " to " + trade.getRemarks() + " for:" + this.context);
            }
        }
    }
    
    private void updateAvgCost(final Trade trade) {
        if (ChartUtils.isValid(trade.getAvgCost())) {
            this.avgCost = trade.getAvgCost();
            this.checkAvgCost(trade);
            this.updateRemarks(trade);
        }
    }
    
    /**
     * Acts only on a correction to the last recorded trade. n is the position with the old
     * quantity swapped for the new one. For example, 300 after a buy of 100, amended to 120, gives
     * 320.
     */
    public synchronized boolean amendTrade(final Trade trade) {
        if (this.lastTrade != null && TradeRecord.getExecId(this.lastTrade).equals(trade.getExecId())) {
            final int n = this.totalPosition - TradeRecord.getQuantity(this.lastTrade) + trade.getIntSize();
            switch (this.lastTradeType) {
                case OPENING: {
                    final Double d = trade.totalCostFor(this.context.getAmountMode());
                    if (n != 0) {
                        if (ChartUtils.isValid(this.avgCost) && ChartUtils.isValid(d.doubleValue()) && ChartUtils.isValid(TradeRecord.getAmount(this.lastTrade))) {
                            // Takes the old amount out of the cost basis and adds the new one. For
                            // example, avgCost 10 on 300, with old amount 1000 and new amount
                            // 1300, gives (3000 - 1000 + 1300) / 320 = 10.3125.
                            this.avgCost = (this.avgCost * this.totalPosition - TradeRecord.getAmount(this.lastTrade) + d.doubleValue()) / n;
                        }
                        else {
                            this.avgCost = Double.MAX_VALUE;
                        }
                    }
                    else {
                        this.avgCost = 0.0;
                    }
                    this.checkAvgCost(trade);
                    this.updateRemarks(trade);
                    break;
                }
                case CLOSING_POSITION_PRESERVING: {
                    // An amended close that flattens sets avgCost to 0. One that now crosses zero
                    // prices the new side at the trade's cost per unit. Otherwise the partial
                    // close leaves avgCost unchanged.
                    if (n == 0) {
                        this.avgCost = 0.0;
                    }
                    else if (!Trade.sameSign(n, this.totalPosition)) {
                        final Double d = trade.totalCostFor(this.context.getAmountMode());
                        if (ChartUtils.isValid(d.doubleValue())) {
                            this.avgCost = d.doubleValue() / trade.getIntSize();
                        }
                        else {
                            this.avgCost = Double.MAX_VALUE;
                        }
                        this.checkAvgCost(trade);
                        this.updateRemarks(trade);
                        break;
                    }
                    break;
                }
                case CLOSING_POSITION_REVERSING: {
                    // An amendment that no longer crosses zero is refused. It returns false before
                    // any state changes.
                    if (n == 0 || !Trade.sameSign(n, this.totalPosition)) {
                        return false;
                    }
                    final Double d = trade.totalCostFor(this.context.getAmountMode());
                    if (ChartUtils.isValid(d.doubleValue())) {
                        this.avgCost = d.doubleValue() / trade.getIntSize();
                    }
                    else {
                        this.avgCost = Double.MAX_VALUE;
                    }
                    this.checkAvgCost(trade);
                    this.updateRemarks(trade);
                    break;
                }
                default:
                    break;
            }
            this.totalPosition = n;
            // totalCost moves by the difference of the two amounts only when both are valid.
            // lastTrade then points at the corrected trade so that a further amendment works from
            // it.
            if (ChartUtils.isValid(trade.totalCostFor(this.context.getAmountMode())) && ChartUtils.isValid(TradeRecord.getAmount(this.lastTrade))) {
                this.totalCost += trade.totalCostFor(this.context.getAmountMode()) - TradeRecord.getAmount(this.lastTrade);
            }
            this.lastTrade = TradeRecord.of(trade, this.context);
            return true;
        }
        return false;
    }
    
    private boolean isClosingTrade(final Trade trade, final int n) {
        // A position of zero never counts as closed by a trade.
        return !ChartUtils.isZero((double)n) && !Trade.sameSign(n, trade.getIntSize());
    }
    
    private boolean isReversingTrade(final Trade trade) {
        // For example, short 50 with a buy of 80 reverses, while a buy of 50 only closes.
        return this.isClosingTrade(trade, this.totalPosition) && Math.abs(this.totalPosition) < Math.abs(trade.getIntSize());
    }
    
    private void addPosition(final Trade trade) {
        this.totalPosition += trade.getIntSize();
        // A trade whose amount is not valid still changes the position but adds nothing to
        // totalCost.
        if (ChartUtils.isValid(Double.valueOf(trade.totalCostFor(this.context.getAmountMode())).doubleValue())) {
            this.totalCost += trade.totalCostFor(this.context.getAmountMode());
        }
    }
    
    private void averageIn(final Trade trade) {
        // Weighted average of the old basis and the trade's total cost. For example, 100 at 10
        // plus a buy of 50 costing 600 gives (1000 + 600) / 150 ≈ 10.67. If either input is not
        // valid, avgCost becomes Double.MAX_VALUE.
        final int n = this.totalPosition + trade.getIntSize();
        if (n == 0) {
            this.avgCost = 0.0;
        }
        else {
            final Double d = trade.totalCostFor(this.context.getAmountMode());
            if (ChartUtils.isValid(d.doubleValue()) && ChartUtils.isValid(this.avgCost)) {
                this.avgCost = (this.totalPosition * this.avgCost + d.doubleValue()) / n;
            }
            else {
                this.avgCost = Double.MAX_VALUE;
            }
        }
        this.checkAvgCost(trade);
        this.updateRemarks(trade);
    }
    
    private void openPosition(final Trade trade) {
        // averageIn must run before addPosition because it uses the position from before the
        // trade.
        this.averageIn(trade);
        this.addPosition(trade);
    }
    
    /**
     * A close keeps avgCost unchanged unless it leaves the position flat.
     */
    private void reducePosition(final Trade trade) {
        this.addPosition(trade);
        if (this.totalPosition == 0) {
            this.avgCost = 0.0;
        }
    }
    
    public synchronized void applySnapshot(final PositionSnapshot positionSnapshot) {
        // A null snapshot or one with an invalid avgCost changes nothing.
        if (positionSnapshot != null && ChartUtils.isValid(positionSnapshot.getAvgCost())) {
            this.avgCost = positionSnapshot.getAvgCost();
            this.ignoreCommissionUpdate = true;
            this.checkAvgCost(null);
        }
    }
    
    public synchronized boolean matchesSnapshot(final PositionSnapshot positionSnapshot) {
        // A null snapshot counts as a match. Otherwise the positions must agree within 1e-5.
        return positionSnapshot == null || ChartUtils.isEqual(positionSnapshot.getPosition(), this.totalPosition, 1.0E-5);
    }
    
    private synchronized void checkAvgCost(final Trade trade) {
        // Only logs the state. A NaN or infinite avgCost is kept as it is.
        if (Double.isInfinite(this.avgCost) || Double.isNaN(this.avgCost)) {
            ChartUtils.logError("Invalid avgCost: avgCost=" + this.avgCost + ", closePrice=" + this.context.getClosePrice() + ", multiplier=" + this.context.getMultiplier() + ", openingPosition=" + this.position + ", totalPosition=" + this.totalPosition + ", totalCost=" + this.totalCost + ", ignoreCommissionUpdate=" + this.ignoreCommissionUpdate + ((trade != null) ? (", trade=" + trade.toString()) : "") + ((this.lastTrade != null) ? (", lastTrade=" + this.lastTrade.toString()) : ""));
        }
    }
    
    public static MarketValue computeMarketValue(final double amount, final double divisor, final Security security) {
        final boolean off = Flags.off;
        MarketValue result = MarketValue.EMPTY;
        // Securities without a valuation need use |amount| / divisor, so -200 over 4 gives 50.
        // Others go through the valuation service, which returns the resolved valuation or else
        // its plain value.
        if (security == null || EvalRules.isSimple(security.getContract()) || (!off && security.getContract().hasFixedValue())) {
            result = new MarketValue(Math.abs(amount) / divisor);
            if (!off) {
                return result;
            }
        }
        final Valuation valuation = new Valuation();
        valuation.setQuantity(amount);
        Client.getInstance().getMarketServices().getValuationService().evaluate(security.getAccountId(), security.getConid(), security.getContract(), valuation);
        if (!off && valuation.isResolved()) {
            return new MarketValue(valuation);
        }
        result = new MarketValue(valuation.getValue());
        return result;
    }

    /**
     * How the last trade that an average cost calculator recorded changed the position: it opened or
     * added to it, closed part of it, or closed it and opened the other side.
     */
    enum LastTradeType {
    	OPENING, CLOSING_POSITION_PRESERVING, CLOSING_POSITION_REVERSING
    }
}
