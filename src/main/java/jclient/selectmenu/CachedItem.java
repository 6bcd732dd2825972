package jclient.selectmenu;

import jclient.ContractRequest;

import jfix.SecType;

/**
 * A contract item kept in the item cache under its menu id (its action command); it looks up the
 * menu's symbol on its own exchange. Items sort by their text.
 */
class CachedItem extends ContractMenuItem implements Comparable<CachedItem>
{
   private final String exchange;

   CachedItem(MenuContext ctx, SecType type, String text, String actionId, String exchange)
   {
      super(ctx, text, type);
      this.exchange = exchange;
      setActionCommand(actionId);
   }

   @Override
   protected ContractRequest createRequest(SecType type)
   {
      ContractRequest params = super.createRequest(type);
      params.setExchange(exchange);
      return params;
   }

   public int compareTo(CachedItem other)
   {
      return getText().compareTo(other.getText());
   }
}
