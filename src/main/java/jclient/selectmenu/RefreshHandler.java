/*
 * A request source that processes results through RequestSource. It runs the completion callback
 * held by its MenuActionFactory when a mode-0 result is empty or any request fails.
 */
package jclient.selectmenu;

import jclient.ParentWindowSource;
import jclient.ContractRequest;
import jclient.RequestSource;

import elrelin.TickerInputListener;
import elrelin.TickerResult;

class RefreshHandler extends RequestSource
{
   final MenuActionFactory doneCallback;
   
   RefreshHandler(MenuActionFactory callback, 
      ContractRequest params, ParentWindowSource parent, 
      boolean isBond, TickerInputListener next)
   {
      super(params, parent, isBond, next);
      doneCallback = callback;
   }
   
   @Override
   public void process(TickerResult result)
   {
      // In mode 0 an empty result never reaches the base processing, so the next listener gets
      // nothing and only the callback runs.
      if(ContractMenuFlavour.mode == 0)
      {
         if(result.getItems().size() != 0)
         {
            super.process(result);
         }
         else
         {   // nothing found, signal completion
            MenuActionFactory.getCallback(doneCallback).run();
         }
      }
      else
      {   
         super.process(result);
      }
   }
   
   @Override
   public void onFailure(String ticker)
   {
      // The callback runs after the base failure handling, so the caller is told the request is
      // over.
      super.onFailure(ticker);
      MenuActionFactory.getCallback(doneCallback).run();
   }
}
