/*
 * Represents one portfolio position in the rebalance table, holding its target amount, how that
 * target was set, a weight and an optional price feed. Held, market and change values come from
 * the position itself, or from the rebalancer's price service and the slb value when a price feed
 * is set, and Double.MAX_VALUE stands for an unknown value throughout. Every target change goes
 * through setTarget, which resorts the model for cell edits and refreshes the rebalancer panels.
 * An option row with an STK-unit target takes its value from a paired parent row found through the
 * article cache. onShow and onHide attach and detach a pricing listener that is created once.
 */
package trader.rebalance.portfolio;

import jclient.AppContext;
import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.OrderCreator;

import jcolumn.portfolio.TargetAmount;

import jcolumn.portfolio.TargetValue;

import jfix.SecType;

import jtable.basic.HintTextRenderer;
import jtable.row.AvailableForLendingCalc;

import jutils.ChartUtils;

import trader.common.hotkey.HotkeyHandler;
import trader.rebalance.Rebalancer;
import trader.rebalance.portfolio.IRebalanceRow.ValueType;

public class RebalanceRow extends BaseQuoteRow implements RebalanceItem
{
    private trader.cm.ChangeListener positionListener;
    /**
     * Double.MAX_VALUE marks a weight not yet set; updateWeightFromQuote stores 0 instead when
     * there is no quote.
     */
    private double weight = Double.MAX_VALUE;
    private TargetAmount target;
    private TargetAmount baseTarget;
    private talrenex.PriceFeed priceFeed;
    /**
     * Records how the target was set: it starts as CLEAR, becomes SAVED when the constructor loads
     * a saved target, and is checked by setTarget so a CELL value is not replaced by CALC.
     */
    private ValueType valueType = ValueType.CLEAR;
    private String label;
    /**
     * Last results of the held, market and change getters; Double.MAX_VALUE means nothing is
     * recorded, and the getCached methods recompute in that case.
     */
    private double lastHeldValue = Double.MAX_VALUE;
    private double lastMarketValue = Double.MAX_VALUE;
    private double lastChangeValue = Double.MAX_VALUE;
    
    @Override
    public RebalanceModel getModel()
    {
        return (RebalanceModel)super.getModel();
    }
    
    public Rebalancer getRebalancer()
    {
        return getModel().getParentRebalancer();
    }
    
    public RebalanceRow(RebalanceModel model, Article position, TargetAmount target, talrenex.PriceFeed priceFeed)
    {
        super(model);
        // The position is set first because getConidText reads it to look up the saved target.
        setPosition(position);
        this.target = target;
        if (this.target == null)
        {
            // Fall back to the target saved for this contract
            TargetAmount loaded = model.getSavedTarget(getConidText());
            if (loaded != null)
            {
                this.target = loaded;
                this.valueType = ValueType.SAVED;
            }
        }
        this.priceFeed = priceFeed;
    }
    
    public String getLabel()
    {
        return label;
    }
    
    @Override
    public feature.indicator.quotedetail.QuoteRange getQuoteDetail()
    {
        // Quotes are keyed by the contract id as text and then passed through scaleQuote, which
        // turns the NO_QUOTE marker into null.
        return scaleQuote(getModel().getQuote(""+getPosition().getConid()), getPosition());
    }

    @Override
    public Article getBasePosition()
    {
        return getPosition();
    }

    @Override
    public double getFirstValue()
    {
        return getPosition().getFirstAmount();
    }

    @Override
    public double getSecondValue()
    {
        return getPosition().getSecondAmount();
    }

    @Override
    public int getRowType()
    {
        return 6;
    }

    @Override
    public int getSortGroup()
    {
        return 0;
    }

    @Override
    public String getSortKey()
    {
        return getPosition().getSymbol();
    }

    @Override
    public Article getPosition()
    {
        // Falls back to Article.NONE when the base row holds no position.
        return super.getPosition() == null ? Article.NONE : super.getPosition();
    }
    
    @Override
    public boolean hasTarget()
    {
        return target != null;
    }
    
    public static RebalanceRow findRowFor(RebalanceRow[] rows, Article position)
    {
        for (RebalanceRow row : rows)
        {
            // Matches by reference, not equals: the first row holding that exact Article is
            // returned, and null means no match.
            if (row.getPosition() == position) return row;
        }
        return null;
    }

    @Override
    public boolean isEditableCell()
    {
        return true;
    }

    @Override
    public jtable.basic.CellRenderer getRenderer()
    {
        // Uses hint styling while the held value is unknown.
        return getHeldValue() == Double.MAX_VALUE ? HintTextRenderer.HINT : HintTextRenderer.PLAIN;
    }

    @Override
    public boolean hasPendingAction()
    {
        // An action is pending only for a non-empty position with a known held value and a target
        // with a known value, set by something other than CLEAR; a reset STK target with no value
        // does not count.
        return !Article.isEmpty(getPosition()) && getHeldValue() != Double.MAX_VALUE &&
                target != null && target.getValue() != Double.MAX_VALUE && valueType != ValueType.CLEAR;
    }

    @Override
    public boolean isOpen()
    {
        return getPosition() != null && !getPosition().isClosed();
    }

    @Override
    public boolean hasPair()
    {
        // Pairs are considered only for live accounts and option positions, and only when the
        // parent's row exists in this model.
        if (!getModel().getAccountSpec().isLive()) return false;
        if (getBasePosition().getSecType() != SecType.OPTION) return false;
        return findPairedRow() != null;
    }

    @Override
    public boolean isSameRow(RebalanceItem row)
    {
        if (row instanceof RebalanceRow)
        {
            return getPosition() == ((RebalanceRow)row).getPosition();
        }
        else
        {
            return false;
        }
    }

    @Override
    public double getDisplayValue()
    {
        // Uses the target value, or the market value when no target value is available, then
        // scales it by the cash FX ratio, showing 0 when the value is unknown. For example, a cash
        // row with ratio 0.96 and target 1000 displays 960.
        double value = computeTargetValue();
        if (value == Double.MAX_VALUE)
        {
            value = getMarketValue();
        }
        if (value == Double.MAX_VALUE) return 0;
        value = applyRatio(value);
        if (value == Double.MAX_VALUE) return 0;
        return value;
    }

    @Override
    public String getDisplayText()
    {
        if (target != null) return target.toStorageString();
        // Without a target, shows the market value as text, or an empty string when it is unknown.
        return getMarketValue() != Double.MAX_VALUE ? ""+getMarketValue() : "";
    }

    @Override
    public double getFxRate(boolean positionsOnly)
    {
        // With positionsOnly set, only cash positions get a ratio and every other position uses 1.
        if (!positionsOnly || getPosition().getSecType().isCash())
        {
            double value = getPosition().getFirstAmount();
            double avgForex = getPosition().getFxInfo().getRate();
            double cost = getPosition().getCost();
            // The ratio is the FX rate times cost over the first amount, e.g. rate 1.2, cost 400
            // and amount 500 give 0.96; an invalid rate or amount gives 1.
            return !ChartUtils.isValid(avgForex) || !ChartUtils.isValid(value) ? 1 : avgForex * cost / value; 
        }
        else
        {
            return 1;
        }
    }

    @Override
    public ValueType getValueType()
    {
        return valueType;
    }

    @Override
    public talrenex.PriceFeed getPriceFeed()
    {
        return priceFeed;
    }

    @Override
    public double getWeight()
    {
        return weight;
    }

    @Override
    public void setWeight(double weight)
    {
        this.weight = weight;
    }

    @Override
    public String getConidText()
    {
        return "" + getPosition().getConid();
    }
    
    @Override
    public TargetAmount getTarget()
    {
        return target;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    private HotkeyHandler getHotkeys()
    {
        return getRebalancer().getPanel().getHotkeyHandler();
    }

    @Override
    public void onShow()
    {
        super.onShow();
        if (getPosition() != null)
        {
            // The listener is created only once, so onHide removes the same instance that onShow
            // added.
            ensureListener();
            getPosition().getMarketData().getPricing().addListener(positionListener);
            refreshData();
        }
    }
    
    @Override
    public void onHide()
    {
        super.onHide();
        if (getPosition() != null)
        {
            getPosition().getMarketData().getPricing().removeListener(positionListener);
        }
    }

    /**
     * Synchronized so two first calls running at once still create a single listener.
     */
    private synchronized void ensureListener()
    {
        if (positionListener != null)
        {
            return;
        }
        positionListener = new PositionListener(this);
    }

    @Override
    public void clearTarget()
    {
        setTarget(null, ValueType.CLEAR);
    }

    /**
     * Resets the target; a stock-unit target keeps its unit with no value
     */
    @Override
    public void resetTarget()
    {
        TargetAmount target = null;
        if (this.target != null && this.target.getUnit() == TargetValue.TargetUnit.STK)
        {
            target = new TargetAmount(Double.MAX_VALUE, this.target.getUnit());
        }
        // A reset with no prior target stays CLEAR, otherwise it counts as an ACTION; a non-STK
        // target becomes null.
        setTarget(target, this.target == null ? ValueType.CLEAR : ValueType.ACTION);        
    }

    /**
     * Sets target to current value
     */
    @Override
    public void setActionToCurrent()
    {
        applyValue(getMarketValue(), ValueType.ACTION);
    }

    @Override
    public void applyQuoteDetail()
    {
        feature.indicator.quotedetail.QuoteRange detail = getQuoteDetail();
        if (detail != null)
        {
            // Uses the quote high when it is positive, otherwise the low.
            applyValue((detail.getHigh() > 0) ? detail.getHigh() : detail.getLow(), ValueType.ACTION);
        }
        else
        {
            // Apply current value as target
            setActionToCurrent();
        }
    }

    @Override
    public void updateWeightFromQuote()
    {
        feature.indicator.quotedetail.QuoteRange detail = getQuoteDetail();
        // The weight is 0 without a quote, otherwise the high when positive, else the low.
        setWeight((detail == null) ? 0 : (detail.getHigh() > 0) ? detail.getHigh() : detail.getLow());
    }
    
    private void applyValue(double value, ValueType vt)
    {
        // An unknown value clears the target; any other value becomes an NLV-unit target.
        TargetAmount ta = (value == Double.MAX_VALUE ? null : new TargetAmount(value, TargetValue.TargetUnit.NLV));
        setTarget(ta, vt);
        // Fired after setTarget so the row redraws with the new target.
        fireRowChanged();
    }

    @Override
    public void createOrder(OrderCreator orderCreator)
    {
        // The order goes through the panel's hotkey handler, with an OrderCallback bound to this
        // row.
        getHotkeys().placeOrder(orderCreator, getPosition(), new OrderCallback(this));
    }
    
    @Override
    public void setTarget(TargetAmount target, ValueType vt)
    {
        // A calculated value does not replace one entered in a cell
        if (valueType == ValueType.CELL && (vt == ValueType.CALC)) return;
        // The type is stored before the CELL check below so that check sees the new type.
        valueType = vt;
        
        this.target = target;
        
        // A cell edit can move this row in the sort order, so the model resorts and redraws the
        // whole table.
        if (valueType == ValueType.CELL)
        {
            getModel().sortRows();
            getModel().fireTableDataChanged();
        }
        
        // Each accepted change refreshes totals, table, actions and the orders panel, in that
        // order.
        getRebalancer().getPanel().refreshTotals();
        getRebalancer().getPanel().refreshTable();
        getRebalancer().getPanel().refreshActions();
        getRebalancer().getOrdersPanel().refresh();
    }

    @Override
    public int getDisplayOrder()
    {
        return 7;
    }

    @Override
    public feature.description.Description getDescription()
    {
        return getPosition() == null ? null : getPosition().getContractDescription();
    }

    @Override
    public double getHeldValue()
    {
        // Recomputed on every call, and the result is kept for getCachedHeld.
        lastHeldValue = computeHeldValue();
        return lastHeldValue;
    }

    @Override
    public double getMarketValue()
    {
        lastMarketValue = computeMarketValue();
        return lastMarketValue;
    }

    @Override
    public double getChangeValue()
    {
        lastChangeValue = computeChangeValue();
        return lastChangeValue;
    }

    /**
     * These reuse the last result unless it is Double.MAX_VALUE, so a value that stays unknown is
     * recomputed on every call.
     */
    double getCachedHeld() { return lastHeldValue == Double.MAX_VALUE ? getHeldValue() : lastHeldValue; }

    double getCachedMarket() { return lastMarketValue == Double.MAX_VALUE ? getMarketValue() : lastMarketValue; }

    double getCachedChange() { return lastChangeValue == Double.MAX_VALUE ? getChangeValue() : lastChangeValue; }
    
    /** Returns the held value, taken from the price feed when there is one */
    private double computeHeldValue()
    {
        if (priceFeed != null)
        {
            double slbValue = AvailableForLendingCalc.getSlbPositionValue(this);
            // An unknown slb value counts as 0.
            return getPosition().heldValueFor(slbValue == Double.MAX_VALUE ? 0 : slbValue);
        }
        else
        {
            return getPosition().getHoldingValue();
        }
    }

    /** Returns the market value, taken from the price feed when there is one */
    private double computeMarketValue()
    {
        if (priceFeed != null)
        {
            // The price comes from the rebalancer's price service for this row's feed.
            double price = getRebalancer().getPriceService().getPrice(priceFeed);
            double slbValue = AvailableForLendingCalc.getSlbPositionValue(this);
            return getPosition().marketValueFor(slbValue == Double.MAX_VALUE ? 0 : slbValue, price);
        }
        else
        {
            return getPosition().getCurrentValue();
        }
    }

    /** The share of the net liquidation value the position holds now, in percent. */
    public double getCurrentPercent()
    {
        double value = getMarketValue();
        double nav = AppContext.getInstance().getAccount().getNetLiquidation();
        // Example: a market value of 2500 and a net liquidation of 50000 give 5.0; an unknown
        // value or a zero net liquidation gives Double.MAX_VALUE.
        return value == Double.MAX_VALUE || nav == Double.MAX_VALUE || nav == 0 ? Double.MAX_VALUE : value / nav * 100;
    }

    double computeChangeValue()
    {
        Article targetArticle = getTargetArticle();
        // Without a target article there is no change value.
        if (Article.isNull(targetArticle)) return Double.MAX_VALUE;
        double evRule = AvailableForLendingCalc.evaluate(getPosition(), targetArticle, AvailableForLendingCalc.getSlbPositionValue(this)).getValue();
        // The evaluated amount is converted into this row's currency with the row's pricing.
        return getRowMarketData().getPricing().convert(evRule, getCurrency());
    }
    
    private double applyRatio(double value)
    {
        // With positionsOnly true the ratio is 1 for non-cash rows, so only cash rows are actually
        // scaled.
        double fxRate = getFxRate(true);
        if (value != Double.MAX_VALUE)
        {
             value *= fxRate;
        }
        return value;
    }
    
    private double computeTargetValue()
    {
        if (target == null) return Double.MAX_VALUE;
        // For an option with an STK-unit target, the target is a percentage of the paired parent
        // row's display value.
        if ((getBasePosition().getSecType() == SecType.OPTION) && (target.getUnit() == TargetValue.TargetUnit.STK))
        {
            RebalanceRow parent = findPairedRow();
            double value = parent == null ? Double.MAX_VALUE : parent.getDisplayValue();
            if (value == Double.MAX_VALUE || target.getValue() == Double.MAX_VALUE) return Double.MAX_VALUE;
            // Example: a parent display value of 20000 and a target of 25 give 5000.
            return value * target.getValue() / 100;
        }
        else
        {
            return target.getValue();
        }
    }

    private RebalanceRow findPairedRow()
    {
        // Returns null when the position has no active parent or the parent has no row in this
        // model.
        Article parent = resolvePair(getPosition());
        if (Article.isNull(parent)) return null;
        RebalanceRow parentRow = (RebalanceRow)getModel().findRow(new ParentRowFinder(this, parent));
        return parentRow;
    }

    private static Article resolvePair(Article position)
    {
        // A parent conid of 0 means the position has no parent.
        if (Article.isNull(position) || position.getParentConid() == 0) return null;
        Article parent = AppContext.getInstance().getArticleCache().getByConid(position.getParentConid());
        // The parent must be in the article cache and active.
        if (Article.isNull(parent) || !parent.isActive()) return null;
        return parent;
    }
    
    /** Scales the quote by the inverse FX rate for FX pair positions */
    private feature.indicator.quotedetail.QuoteRange scaleQuote(feature.indicator.quotedetail.QuoteRange detail, Article position)
    {
        // The NO_QUOTE marker is treated the same as a missing quote.
        if (detail == null || detail == RebalanceModel.NO_QUOTE) return null;
        
        if (position.isFxPair())
        {
            // Example: an FX ratio of 0.8 gives rate 1.25, so a quote from 1.0 to 1.2 becomes 1.25
            // to 1.5.
            double rate = 1.0 / getFxRate(false);
            
            if (rate > 0)
            {
                return new feature.indicator.quotedetail.QuoteRange(detail.getLow() * rate, detail.getHigh() * rate);
            }
            else
            {
                // A negative rate reverses the order of the bounds, so high and low are swapped to
                // keep the smaller value first.
                return new feature.indicator.quotedetail.QuoteRange(detail.getHigh() * rate, detail.getLow() * rate);
            }
        }

        return detail;
    }
    
}
