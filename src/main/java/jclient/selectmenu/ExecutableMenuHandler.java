/*
 * A request source whose results go to a ProxyTask with the stored combo proxy. It runs the
 * callback held by its MenuActionFactory when a mode-0 request finds nothing or when any request
 * fails.
 */
package jclient.selectmenu;

import jclient.ParentWindowSource;
import jclient.ContractRequest;
import jclient.RequestSource;

import jcomb.ProxyTask;
import jcomb.proxy.ComboProxy;

import elrelin.TickerInputListener;
import elrelin.TickerResult;

/**
 * Request handler that dispatches its results through the given proxy and
 * runs the owner's callback when nothing is found or the request fails.
 */
class ExecutableMenuHandler extends RequestSource
{
   final ComboProxy proxy;
   final MenuActionFactory doneCallback;
   
   ExecutableMenuHandler(MenuActionFactory callback, ContractRequest params, 
      ParentWindowSource parent, boolean isBond, TickerInputListener handler, 
      ComboProxy proxyHandler)
   {
      super(params, parent, isBond, handler);
      doneCallback = callback;
      proxy = proxyHandler;
   }
   
   @Override   
   public void process(TickerResult result)
   {
      // A non-empty result, or any result outside mode 0, takes the usual RequestSource path. An
      // empty result in mode 0 only runs the callback.
      if(ContractMenuFlavour.mode == 0)
      {
         if(result.getItems().size() != 0)
         {
            super.process(result);
         }
         else
         {  // nothing found, signal completion
            MenuActionFactory.getCallback(doneCallback).run();
         }
      }
      else
      {   
         super.process(result);
      }
   }
   
   @Override
   protected void dispatch(TickerResult result)
   {
      // The ProxyTask gets this source, the result, the stored proxy and this source's listener;
      // its two other arguments are null.
      new ProxyTask(this, result, null, proxy, getListener(), null);
   }
   
   @Override
   public void onFailure(String ticker)
   {
      // The callback runs after the base failure handling, so the caller still learns that the
      // request has ended.
      super.onFailure(ticker);
      MenuActionFactory.getCallback(doneCallback).run();
   }
}
