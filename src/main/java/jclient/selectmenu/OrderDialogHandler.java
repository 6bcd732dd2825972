/*
 * A ticker input listener that can also submit an order from symbol, currency, quantity and
 * security types.
 */
package jclient.selectmenu;

import jfix.SecType;

import elrelin.TickerInputListener;

public interface OrderDialogHandler extends TickerInputListener
{
   void submitOrder(String symbol, String identifier, 
      String currency, int quantity, SecType secType, boolean validate, 
      SecType mapped);
}
