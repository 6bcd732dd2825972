package talrenex;

import feature.combo.position.ComboPositionAggregation;

import app.Security;

import java.util.List;

import talrenex.calc.CalcResult;
import talrenex.calc.CalcState;

import obtator.jutils.StateCallback;

/**
 * Read view of a position: prices, costs, P&L, trades and state.
 */
public interface PositionData
{
    int getCount();
    
    Security getSecurity();
    
    double getClosePrice();
    
    /**
     * The three methods getMarketValue, calcPnl and getCommission evaluate the position at a price
     * passed in, not the current market price.
     */
    double getMarketValue(final double price);
    
    double calcPnl(final double price, final boolean flag, final CalcState context);
    
    double getCommission(final double price);
    
    double getPnl();
    
    double getRealizedPnl();
    
    /**
     * getShareCount and getSideShareCount take a side character.
     */
    double getShareCount(final char side);
    
    double getSideShareCount(final char side);
    
    double getUnrealizedPnl();
    
    double getCost();
    
    double getValue2();
    
    double getDayPnl();
    
    double getMarketPrice();
    
    double getOpenPrice();
    
    double getLastPrice();
    
    CalcResult getCalcResult();
    
    boolean isClosed();
    
    PositionState getState();
    
    void setCallback(final StateCallback listener);
    
    List<Trade> getTrades();
    
    boolean isOpen();
    
    double getComboValue(final ComboPositionAggregation aggregation);
}
