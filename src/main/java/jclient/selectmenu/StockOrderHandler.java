package jclient.selectmenu;

import java.awt.Window;

import elrelin.TickerInputListener;
import elrelin.TickerList;

import jclient.ParentWindowSource;
import jclient.RequestSource;

/**
 * Takes the stock tickers the item found and hands each one the order filter lets through to the
 * application's listener.
 */
class StockOrderHandler implements TickerInputListener
{
   final StockActionMenuItem owner;
   final TickerInputListener delegate;

   StockOrderHandler(StockActionMenuItem owner, TickerInputListener delegate)
   {
      this.owner = owner;
      this.delegate = delegate;
   }

   public Window getOwnerWindow()
   {
      return delegate.getOwnerWindow();
   }

   public void apply(ParentWindowSource parent, TickerList list, RequestSource src)
   {
      StockActionMenuItem.dispatchOrderFor(owner, delegate, parent, list, src);
   }
}
