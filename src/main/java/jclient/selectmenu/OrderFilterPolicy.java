package jclient.selectmenu;

import elrelin.TickerEntry;
import elrelin.TickerList;
import elrelin.TickerPredicate;

import jclient.RequestSource;

/**
 * Accepts a list of tickers when the application's order check allows each of them.
 */
class OrderFilterPolicy
{
   private final TickerPredicate check = new OrderCheckFilter(this);

   static boolean accepts(OrderFilterPolicy policy, TickerList list, RequestSource src)
   {
      for(TickerEntry ticker : list)
      {
         if(!policy.check.accept(ticker))
         {
            return false;
         }
      }
      return !list.isEmpty();
   }
}
