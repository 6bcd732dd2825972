/*
 * Caches menu items under an id built from a century prefix and the symbol, creating each item on
 * its first request. values2 lists the cached items in their natural order.
 */
package jclient.selectmenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jfix.SecType;

import jutils.ClientCalendar;

/** 
 * Maps the menu ids to the contract items added to the menus.
 */
class ItemCache extends HashMap<String, CachedItem>
{
   /**
    * Integer division by 100 drops the last two digits, so a four-digit year gives its first two
    * digits. The prefix is computed once, when the class loads.
    */
   private static final int DEFAULT_ID_PREFIX = new ClientCalendar().get(Calendar.YEAR);
   private static final String idPrefix = String.valueOf(DEFAULT_ID_PREFIX / 100);

   CachedItem getOrCreate(MenuContext ctx, SecType type, 
      String text, String symbol, String exchange)
   {  
      /**
       * Create a new item if the id is unknown
       */
      String actionId = idPrefix + symbol;
      // The id depends only on the symbol, so a later call with the same symbol but a different
      // type, text or exchange returns the item created first.
      CachedItem cached = get(actionId);
      // Only mode 0 creates and stores a missing item; in any other mode an unknown id returns
      // null.
      if(ContractMenuFlavour.mode == 0)
      {
         if(cached == null)
         {
            cached = new CachedItem(ctx, type, text, actionId, exchange);
            put(actionId, cached);
         }
      }
      return cached;
   }
   
   List<CachedItem> values2()
   {
      List<CachedItem> result = new ArrayList<CachedItem>();
      for(CachedItem value : values())
      {
         result.add(value); 
         if(ContractMenuFlavour.mode != 0)
         {
            return result;
         }
      }
      Collections.sort(result);
      return result;
   }
}
