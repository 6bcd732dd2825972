/*
 * Tracks profit and loss for one position as the market price moves. recalculate rebuilds every
 * figure from the position, its booked value and a close price, while updateMarketPrice only adds
 * the effect of the move since the last price, scaled by the multiplier from calc. Each price
 * getter first feeds its market price through that incremental update, then returns the stored
 * figure, with Double.MAX_VALUE meaning no value. Today's figure uses only the quantity held
 * beyond the opening position.
 */
package talrenex;

import talrenex.calc.CalcState;
import talrenex.calc.OpeningPosition;
import jutils.ChartUtils;

public class PositionPnl {

    public OpeningPosition getOpeningPosition() {
        return openingPosition;
    }
    
    private final double openingPositionCost;
    private double marketPrice = 0.0;
    private double unrealizedPositionsCost;
    private double position;
    private double unrealizedPnl;
    
    private double totalDailyPnl;
    private double todaysDailyPnl;
    private final EcData calc;

    private final OpeningPosition openingPosition;
    
    private double unrealizedPnlPercentage;
        
    public PositionPnl(double position, double value, double price, OpeningPosition openingPostion, EcData calc) {
        this.position = position;
        this.calc = calc;
        this.openingPosition = openingPostion;
        // The opening cost is computed once here and is not refreshed by later updates.
        this.openingPositionCost = openingPosition.getCost(calc);
        recalculate(value, price);
    }

    private synchronized void updateMarketPrice(double price) {

        // Skips a repeated price and any unset, NaN or infinite price, so one move is never
        // applied twice and bad input cannot corrupt the running totals.
        if (this.marketPrice == price || price == Double.MAX_VALUE ||
            Double.isNaN(price) || Double.isInfinite(price)) {
            return;
        }

        // marketPrice starts at 0, so the first real price is applied as a move from zero.
        double priceChange = price - this.marketPrice; // positive if price increased
        this.marketPrice = price;

        // Synchronized with recalculate, so concurrent getters cannot lose increments. Example:
        // position 10, multiplier 100 and a move from 5 to 5.5 add 500 to unrealized P&L.
        double unRealized = this.position * priceChange * this.calc.getMultiplier();
        this.unrealizedPnl += unRealized;
        
        // Continuing the example with an opening position of 4, the net 6 adds 300 to today's
        // figure.
        this.todaysDailyPnl += netPosition() * priceChange * this.calc.getMultiplier();
        
        // With no opening cost the total equals today's figure; with a usable price it grows by
        // the same unrealized increment.
        if (ChartUtils.isZero(this.openingPositionCost)){
            this.totalDailyPnl = todaysDailyPnl;
        }
        else if (isPriceAvailable()){
            this.totalDailyPnl += unRealized;
        }else{
            this.todaysDailyPnl = Double.MAX_VALUE;
        }
        updatePercentage();
    }

    public void update(double position, double value, double price) {
        this.position = position;
        recalculate(value, price);
    }

    private synchronized void recalculate(double value, double closePrice) {
        // Without a close price there is no cost basis, so unrealized P&L is 0 and the percentage
        // is unset.
        if (closePrice != Double.MAX_VALUE) {
            this.unrealizedPositionsCost = this.position * closePrice;
            this.unrealizedPnl = (this.position * this.marketPrice * this.calc.getMultiplier()) - this.unrealizedPositionsCost;
            updatePercentage();
        } else {
            this.unrealizedPnl = 0.0;
            this.unrealizedPnlPercentage = Double.MAX_VALUE;
        }

        // Today's figure is the net position's market value minus the value booked beyond the
        // opening cost.
        this.todaysDailyPnl = (netPosition() * this.marketPrice * 
                this.calc.getMultiplier()) - (value - openingPositionCost);
        
        // The total uses the full position's market value minus the whole value; it is unset when
        // there is opening cost but no usable price.
        if (ChartUtils.isZero(openingPositionCost) ){
            this.totalDailyPnl = todaysDailyPnl;
        }
        else if (isPriceAvailable()){
            this.totalDailyPnl =  (this.position * this.marketPrice * 
                              this.calc.getMultiplier()) - value;
            
        }else{
            this.totalDailyPnl = Double.MAX_VALUE;
        }
    }

    private void updatePercentage() {
        // Percentage is unrealized P&L over the absolute cost, so short positions keep the sign of
        // the P&L: 50 over a cost of -200 gives 25. A zero cost, NaN or infinity all become the
        // unset marker.
        if (!ChartUtils.isZero(this.unrealizedPositionsCost)) {
            this.unrealizedPnlPercentage = this.unrealizedPnl * 100.0D / (Math.abs(this.unrealizedPositionsCost));
        } else {
            this.unrealizedPnlPercentage = Double.MAX_VALUE;
        }
        
        if (Double.isInfinite(unrealizedPnlPercentage) || Double.isNaN(unrealizedPnlPercentage) )
            this.unrealizedPnlPercentage = Double.MAX_VALUE;
    }
    
    private final boolean isPriceAvailable(){
        // A price counts as available when calc has a calc price, or when there is no opening
        // position to value.
        return (ChartUtils.isSet(this.calc.getCalcPrice()) || 
                ChartUtils.isZero(this.openingPosition.getPosition()));
    }
    
    private double netPosition() {
        return this.position - this.openingPosition.getPosition();
    }

    public double getUnrealizedPnl(double marketPrice) {
        // An invalid price returns the unset marker without touching the stored state.
        if (!ChartUtils.isValid(marketPrice)) {
            return Double.MAX_VALUE;
        }

        updateMarketPrice(marketPrice);

        // A flat position reports no unrealized P&L.
        if (ChartUtils.isZero(position))
            return Double.MAX_VALUE;

        return this.unrealizedPnl;
    }

    public double getTotalDailyPnl(double marketPrice, CalcState calcState) {
        
        // Checks availability before applying the price, so an unusable state records no price
        // move.
        if (!ChartUtils.isValid(marketPrice) || !isPriceAvailable()) {
            return Double.MAX_VALUE;
        }
        updateMarketPrice(marketPrice);
        
        // When the position is flat, the total goes through ContractTrades.zeroToMax.
        double result = (ChartUtils.isZero(position)) ? ContractTrades.zeroToMax(this.totalDailyPnl): this.totalDailyPnl;

        // Records this opening position into calcState only when a total exists and calcState does
        // not already hold one.
        if (result != Double.MAX_VALUE && (!CalcState.hasOpening(calcState) ))
            calcState.setOpening(this.openingPosition);

        return result;
    }

    public double getTodaysDailyPnl(double marketPrice) {
        if (!ChartUtils.isValid(marketPrice)) {
            return Double.MAX_VALUE;
        }

        updateMarketPrice(marketPrice);

        return (ChartUtils.isZero(position)) ? ContractTrades.zeroToMax(this.todaysDailyPnl): this.todaysDailyPnl;
    }

    public double getUnrealizedPnlPercentage(double marketPrice) {
        if (!ChartUtils.isValid(marketPrice)) {
            return Double.MAX_VALUE;
        }

        updateMarketPrice(marketPrice);

        return (ChartUtils.isZero(position)) ? ContractTrades.zeroToMax(this.unrealizedPnlPercentage): this.unrealizedPnlPercentage;
    }
    
    @Override
    public String toString(){

         return String.format("m_openingPosition = %s m_openingPositionCost = %s m_marketPrice = %s m_unrealizedPositionsCost = %s m_position = %s m_unrealizedPnl = %s m_totalDailyPnl = %s m_todaysDailyPnl = %s m_unrealizedPnlPercentage = %s ",
                 openingPosition,openingPositionCost,marketPrice,unrealizedPositionsCost,position,unrealizedPnl,totalDailyPnl,todaysDailyPnl,unrealizedPnlPercentage);

    }
}
