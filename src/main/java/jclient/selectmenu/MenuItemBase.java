package jclient.selectmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import elrelin.TickerInputListener;

import jclient.AppContext;
import jclient.ContractRequest;

import jfix.SecType;

import veldaren.menu.BaseMenuItem;

/**
 * An item of the select menu: choosing it performs its action, which looks up the contracts of
 * the menu's symbol and hands the found tickers to the menu's listener.
 */
public abstract class MenuItemBase extends BaseMenuItem
{
   protected final MenuContext context;

   protected MenuItemBase(MenuContext ctx, String text)
   {
      super(text, null);
      context = ctx;
      addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            perform(e);
         }
      });
   }

   public abstract void perform(ActionEvent event);

   public MenuContext getContext()
   {
      return context;
   }

   protected AppContext getAppContext()
   {
      return AppContext.instance();
   }

   /**
    * A request for the contracts of the menu's symbol of the given type, on the menu's exchange
    * and trading class.
    */
   protected ContractRequest createRequest(SecType type)
   {
      ContractRequest params = new ContractRequest(context.getSymbol(), null, type, 0);
      params.setExchange(context.getExchange());
      params.setTradingClass(context.getTradingClass());
      return params;
   }

   /** Sends the request; the menu's listener takes the found tickers. */
   protected void submit(ContractRequest params)
   {
      submit(params, context.getListener());
   }

   protected void submit(ContractRequest params, TickerInputListener handler)
   {
      getAppContext().requestDerivatives(context.getWindowSource(), params, handler, null);
   }
}
