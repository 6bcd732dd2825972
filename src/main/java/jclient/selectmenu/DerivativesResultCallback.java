/*
 * Searches the fetched derivatives for the entry whose slot equals the key's slot and passes that
 * entry to the selection listener; errors are only logged.
 */
package jclient.selectmenu;

import feature.derivatives.OptionKey;

import jfix.ParamEntry;
import jfix.RepeatingGroup;

import jutils.ChartUtils;
import jutils.Message;

class DerivativesResultCallback implements SelectMenuCallback
{
   final OptionKey derivatives;
   final SelectionListener listener;
   final OptionSelectMenuItem owner;
   
   DerivativesResultCallback(OptionSelectMenuItem p, OptionKey d, SelectionListener l)
   {
      owner = p;
      derivatives = d;
      listener = l;
   }

   @Override
   public void onResult(Message result)
   {
      int mode = ContractMenuFlavour.mode;
      // The result is cast to RepeatingGroup, and each of its entries holds a nested group. The
      // first matching item in any group is passed on and the method returns, so later items with
      // the same slot are ignored.
      for(ParamEntry entry : ((RepeatingGroup)result).getEntries())
      {
         for(ParamEntry item : entry.getGroup().getEntries())
         {
            if(mode != 0)
            {
               return;
            }
            if(item.getSlot() == derivatives.getSlot())
            {
               listener.onSelected(item);
               return;               
            }
         }
         if(mode != 0)
         {
            return;
         }
      }
   }

   @Override
   public void onError(Object handle, String message)
   {
      // The handle and message are logged, and the selection listener is not called.
      ChartUtils.log("error, %s, %s", new Object[]{handle, message});
   }
}
