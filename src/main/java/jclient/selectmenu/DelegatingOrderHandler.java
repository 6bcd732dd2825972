/*
 * Wraps another ticker listener and always takes its owner window from that delegate. In apply,
 * ContractMenuFlavour.mode and the OrderFilterPolicy decide whether the parent window is only
 * closed or the list is passed on.
 */
package jclient.selectmenu;

import java.awt.Window;

import jclient.ParentWindowSource;
import jclient.RequestSource;

import elrelin.TickerList;
import elrelin.TickerInputListener;

/**
 * Forwards the list to the delegate unless the owner's policy accepts it,
 * in which case the parent is closed instead.
 */
class DelegatingOrderHandler implements TickerInputListener
{
   final TickerInputListener delegate;
   final OrderFilterPolicy owner;
   
   DelegatingOrderHandler(OrderFilterPolicy policy, TickerInputListener delegate)
   {
      owner = policy;
      this.delegate = delegate;
   }
   
   @Override
   public Window getOwnerWindow()
   {
      return delegate.getOwnerWindow();
   }
   
   @Override
   public void apply(ParentWindowSource parent, TickerList list, 
      RequestSource src)
   {
      int mode = ContractMenuFlavour.mode;
      TickerInputListener target = this;
      // In mode 0 a list that the policy accepts only closes the parent and returns. Any other
      // list goes to the delegate, and the parent is left open.
      if(mode == 0)
      {   
         if(OrderFilterPolicy.accepts(owner, list, src))
         {
            ParentWindowSource.close(parent);
            return;
         }
         target = delegate;
      }
      target.apply(parent, list, src);
      if(mode == 0)
      {
         return;
      }
      ParentWindowSource.close(parent);
   }
}
