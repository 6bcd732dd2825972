/*
 * A menu item for stocks that submits an STK request through the context's listener. In mode 0,
 * when a window source exists and that listener is the application's default, the listener is
 * first wrapped in a StockOrderHandler. dispatchOrder, reached through dispatchOrderFor, sends
 * each unblocked stock entry to the handler as its own one-entry list.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import feature.slb.OrderFilter;

import jclient.RequestSource;
import jclient.ParentWindowSource;

import jfix.SecTypeIssuer;
import jfix.SecType;

import elrelin.TickerEntry;
import elrelin.TickerList;
import elrelin.TickerInputListener;

public class StockActionMenuItem extends ContractMenuItem
{
   public StockActionMenuItem(MenuContext ctx)
   {
      super(ctx, SecTypeIssuer.describeSecType(SecType.STK), SecType.STK);
   }
   
   @Override
   public void perform(ActionEvent e)
   {
      TickerInputListener handler = context.getListener();
      if(ContractMenuFlavour.mode == 0)
      {
         // only the application's default listener gets wrapped
         if(context.getWindowSource() != null 
            && handler == getAppContext().getDefaultTickerListener())
         {
            handler = new StockOrderHandler(this, handler);
         }
      }
      submit(createRequest(SecType.STK), handler);
   }
   
   private void dispatchOrder(TickerInputListener handler, 
      ParentWindowSource w, TickerList list, RequestSource source)
   {
      int mode = ContractMenuFlavour.mode;
      // An empty list does nothing, and the window stays open.
      if(list.size() > 0)
      {
         OrderFilter filter = getAppContext()
            .getOrderServices().getOrderFilter();
         boolean used = false;
         for(TickerEntry ticker : list)
         {
            if(mode != 0)
            {
               return;
            }
            // Example: entries of allowed STK, OPT and blocked STK give one apply call, carrying
            // only the first entry. If every entry is skipped, the parent window is closed.
            if(ticker.getSecType() == SecType.STK && !filter.isBlocked(ticker, source))
            {
               TickerList l = new TickerList();
               l.add(ticker);
               handler.apply(w, l, source);
               used = true;
            }
         }
         if(!used)
         {
            ParentWindowSource.close(w);
         }
      }
   }
   
   /**
    * A static bridge that lets the handler classes in this package reach the private
    * dispatchOrder.
    */
   static void dispatchOrderFor(StockActionMenuItem p, TickerInputListener handler, 
      ParentWindowSource w, TickerList list, RequestSource source)
   {
      p.dispatchOrder(handler, w, list, source);
   }
}
