package jclient.selectmenu;

import jclient.ParentWindowSource;
import jclient.RequestParams;
import jclient.RequestSource;

import elrelin.TickerEntry;
import elrelin.TickerList;
import elrelin.TickerListener;
import elrelin.TickerResult;

/**
 * Passes only the IDEALPRO tickers of a result to the next listener and runs the done callback
 * when nothing is passed on.
 */
class IdealProFilterHandler extends RequestSource
{
   final TickerListener handler;
   final ReturnCallbackHolder doneCallback;
   
   IdealProFilterHandler(ReturnCallbackHolder done, RequestParams params, 
      ParentWindowSource parent, boolean isBond, TickerListener handler, 
      TickerListener next)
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
      // In mode 0 an empty result ends here; otherwise a fresh list collects the matches.
      if(mode == 0)
      {
         if(filtered.size() == 0)
         {
            ReturnCallbackHolder.getCallback(doneCallback).run();
            return;
         }
         filtered = new TickerList();
      }
      
      int count = -1;
      // keep only the IDEALPRO entries
      for(TickerEntry elem : result.getItems())
      {
         // The match is exact and case-sensitive; a null exchange never matches.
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
      
      // In mode 0 the done callback runs only when no ticker matched.
      if(count > 0)
      {
         handler.handle(getWindow(), filtered, this);
         if(mode == 0)
         {
            return;
         }
      }
      ReturnCallbackHolder.getCallback(doneCallback).run();
   }
   
   @Override
   public void onFailure(String ticker)
   {
      // Failure also runs the done callback.
      super.onFailure(ticker);
      ReturnCallbackHolder.getCallback(doneCallback).run();
   }
}
