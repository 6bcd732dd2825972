/*
 * A request source that keeps only the results listed on the IDEALPRO exchange and hands them to
 * the next listener. It runs the completion callback from its MenuActionFactory when nothing is
 * handed on or the request fails.
 */
package jclient.selectmenu;

import jclient.ParentWindowSource;
import jclient.ContractRequest;
import jclient.RequestSource;

import elrelin.TickerEntry;
import elrelin.TickerList;
import elrelin.TickerInputListener;
import elrelin.TickerResult;

class IdealProFilterHandler extends RequestSource
{
   final TickerInputListener handler;
   final MenuActionFactory doneCallback;
   
   IdealProFilterHandler(MenuActionFactory done, ContractRequest params, 
      ParentWindowSource parent, boolean isBond, TickerInputListener handler, 
      TickerInputListener next)
   {
      super(params, parent, isBond, handler);
      doneCallback = done;
      this.handler = next;
   }
   
   @Override
   public void process(TickerResult result)
   {
      int mode = ContractMenuFlavour.mode;
      TickerList filtered = result.getItems();
      // In mode 0 an empty result ends the request at once through the callback; otherwise a fresh
      // list is filled by the loop below.
      if(mode == 0)
      {
         if(filtered.size() == 0)
         {
            MenuActionFactory.getCallback(doneCallback).run();
            return;
         }
         filtered = new TickerList();
      }
      
      // A count of -1 means the loop did not set it, so it is then taken from the filtered list's
      // size.
      int count = -1;
      // keep only the IDEALPRO entries
      for(TickerEntry elem : result.getItems())
      {
         // The constant is compared first, so an entry with a null exchange simply does not match.
         boolean matched = "IDEALPRO".equals(elem.getExchange());
         if(mode != 0)
         {
            count = matched ? 1 : 0;
            break;
         }
         if(matched)
         {
            filtered.add(elem);
         }
      }
      if(count < 0 && filtered != null)
      {
         count = filtered.size();
      }
      
      // Example in mode 0: three entries with one on IDEALPRO give a count of 1, so that entry is
      // applied and the method returns without the callback. With no entry on IDEALPRO the count
      // is 0 and the callback runs.
      if(count > 0)
      {
         // This source serves as both the parent window source and the request source.
         handler.apply(this, filtered, this);
         if(mode == 0)
         {
            return;
         }
      }
      MenuActionFactory.getCallback(doneCallback).run();
   }
   
   @Override
   public void onFailure(String ticker)
   {
      super.onFailure(ticker);
      MenuActionFactory.getCallback(doneCallback).run();
   }
}
