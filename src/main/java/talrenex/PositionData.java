package talrenex;

import feature.combo.position.ComboPositionAggregation;

import app.Security;

import java.util.List;

import talrenex.calc.MarketValue;
import talrenex.calc.CalcContext;

import obtator.jutils.UpdateListener;

/**
 * Read view of a position: prices, costs, P&L, trades and state.
 */
public interface PositionData
{
    int getCount();
    
    Security getSecurity();
    
    double getClosePrice();
    
    /**
     * The three methods valueAtPrice, pnlAtPrice and costAtPrice evaluate the position at a price
     * passed in, not the current market price.
     */
    double valueAtPrice(final double price);
    
    double pnlAtPrice(final double price, final boolean flag, final CalcContext context);
    
    double costAtPrice(final double price);
    
    double getPnl();
    
    double getRealizedPnl();
    
    /**
     * getShares and getSideCost take a side character.
     */
    double getShares(final char side);
    
    double getSideCost(final char side);
    
    double getUnrealizedPnl();
    
    double getCost();
    
    double getNetValue();
    
    double getDayPnl();
    
    double getMarketPrice();
    
    double getOpenPrice();
    
    double getLastPrice();
    
    MarketValue getCalcResult();
    
    boolean isClosed();
    
    PositionState getState();
    
    void addListener(final UpdateListener listener);
    
    List<Trade> getTrades();
    
    boolean isOpen();
    
    double getComboValue(final ComboPositionAggregation aggregation);
}
