package jclient.selectmenu;

import jclient.AppContext;
import jclient.ParentWindowSource;
import jclient.ContractRequest;
import jclient.RequestSource;
import jclient.ContractResolverFactory;

import jcomb.proxy.ComboProxy;

import jfix.SecType;

import elrelin.TickerInputListener;

/**
 * Creates the request handlers for an IND request built from a currency pair
 * and runs the given callback when the request is done.
 */
public class MenuActionFactory implements ContractResolverFactory 
{
   /**
    * Creates the request handlers for an IND request built from a currency pair and runs the given
    * callback once the request is done.
    */
   private final Runnable callback;
   private final ParentWindowSource parent;
   
   private static AppContext derivativeService()
   {
      return AppContext.instance();
   }
   
   /**
    * Dispatches the menu action.
    * @param currencyPair pair whose characters 0-2 give the symbol and 4-6 the currency
    * @param parent parent window
    * @param handler context aware data handler
    * @param callback Callback to invoke once task is completed.
    */
   public static void create(String currencyPair, ParentWindowSource parent, 
      TickerInputListener handler, Runnable callback)
   {
      // The pair needs at least seven characters, or substring throws; character 3 is skipped, so
      // "EUR.USD" gives symbol "EUR" and currency "USD".
      String symbol = currencyPair.substring(0, 3);
      String currency = currencyPair.substring(4, 7);
      ContractRequest params = new ContractRequest();
      params.setMode(0);
      params.setSymbol(symbol);
      params.setCurrency(currency);
      params.setSecType(SecType.IND);
      // The factory itself is passed as the resolver, so the handlers it creates carry its
      // callback.
      derivativeService().requestDerivatives(parent, params, handler, 
         new MenuActionFactory(callback, parent));
   }

   private MenuActionFactory(Runnable callback, ParentWindowSource parent)
   {
      this.callback = callback;
      this.parent = parent;
   }

   @Override
   public RequestSource createResolver(ContractRequest params, 
      ParentWindowSource window, TickerInputListener handler)
   {
      // The window argument is ignored in favour of the parent stored at creation; the bond flag
      // follows the request's type.
      return new IdealProFilterHandler(this, params, parent, 
         params.getSecType() == SecType.BOND, handler, handler);
   }

   @Override
   public RequestSource createComboResolver(ContractRequest params, 
      ComboProxy proxy, TickerInputListener handler)
   {
      return new RefreshHandler(this, params, parent, 
         params.getSecType() == SecType.BOND, handler);
   }
   
   /**
    * Gives package classes access to the private callback.
    */
   static Runnable getCallback(MenuActionFactory p)
   {
      return p.callback;
   }
}
