/*
 * A ticker predicate that accepts an entry only when the application's order check reports it as
 * allowed. The check is given the entry's symbol, exchange, currency, security type and trading
 * class.
 */
package jclient.selectmenu;

import jclient.AppContext;

import elrelin.TickerEntry;
import elrelin.TickerPredicate;

class OrderCheckFilter implements TickerPredicate
{
   final OrderFilterPolicy owner;
   
   OrderCheckFilter(OrderFilterPolicy o)
   {
      owner = o;
   }
   
   @Override
   public boolean accept(TickerEntry item)
   {
      return AppContext.instance().checkOrder(item.getSymbol(), 
         item.getExchange(), item.getCurrency(), item.getSecType(), 
         item.getTradingClass(), null).isAllowed();
   }
}
