package jclient.selectmenu;

import jclient.ParentWindowSource;
import jclient.RequestParams;
import jclient.RequestSource;

import jcomb.ProxyTask;
import jcomb.proxy.ProxyHandler;

import elrelin.TickerListener;
import elrelin.TickerResult;

/**
 * Request handler that dispatches its results through the given proxy and
 * runs the owner's callback when nothing is found or the request fails.
 */
class ExecutableMenuHandler extends RequestSource
{
   final ProxyHandler proxy;
   final ProxyCallbackHolder doneCallback;
   
   ExecutableMenuHandler(ProxyCallbackHolder callback, RequestParams params, 
      ParentWindowSource parent, boolean isBond, TickerListener handler, 
      ProxyHandler proxyHandler)
   {
      super(params, parent, isBond, handler);
      doneCallback = callback;
      proxy = proxyHandler;
   }
   
   @Override   
   public void process(TickerResult result)
   {
      // In mode 0 an empty result never reaches super.process, so the done callback has to run
      // here instead.
      if(ContractMenuFlavour.mode == 0)
      {
         if(result.getItems().size() != 0)
         {
            super.process(result);
         }
         else
         {  // nothing found, signal completion
            ProxyCallbackHolder.getCallback(doneCallback).run();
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
      // Results go out through a ProxyTask built on the stored proxy and this source's listener.
      new ProxyTask(this, result, null, proxy, getListener(), null);
   }
   
   @Override
   public void onFailure(String ticker)
   {
      // The done callback runs on failure as well as on an empty result.
      super.onFailure(ticker);
      ProxyCallbackHolder.getCallback(doneCallback).run();
   }
}
