package jclient.selectmenu;

import java.awt.Component;

import elrelin.TickerInputListener;

import jclient.ParentWindowSource;

import jfix.SecType;

/**
 * The select menu as its items see it: the symbol with its route code, exchange, trading class and
 * type, whether it is a combo, the component the menu shows under, the window it opens over and
 * the listener that takes the tickers an item finds.
 */
public class MenuContext extends SelectMenu
{
   private final String symbol;
   private final int routeCode;
   private final String exchange;
   private final String tradingClass;
   private final SecType secType;
   private final boolean combo;

   public MenuContext(String symbol, int routeCode, String exchange, String tradingClass,
      SecType secType, boolean combo, Component component, ParentWindowSource windowSource,
      TickerInputListener listener)
   {
      super(component, component, listener, windowSource);
      this.symbol = symbol;
      this.routeCode = routeCode;
      this.exchange = exchange;
      this.tradingClass = tradingClass;
      this.secType = secType;
      this.combo = combo;
   }

   public String getSymbol()
   {
      return symbol;
   }

   /** The route code: the slot of the symbol's derivatives. */
   public int getRouteCode()
   {
      return routeCode;
   }

   public String getExchange()
   {
      return exchange;
   }

   public String getTradingClass()
   {
      return tradingClass;
   }

   public SecType getSecType()
   {
      return secType;
   }

   public boolean isCombo()
   {
      return combo;
   }

   public TickerInputListener getListener()
   {
      return getTickerListener();
   }
}
