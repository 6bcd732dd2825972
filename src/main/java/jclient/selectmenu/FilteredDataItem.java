package jclient.selectmenu;

import java.util.Set;

import jfix.ContractFilter;
import jfix.SecType;

import trader.common.data.DataItem;

/**
 * A data item that also checks the security type against an optional
 * contract filter.
 */
public class FilteredDataItem extends DataItem
{
   private final ContractFilter filter;

   public ContractFilter getFilter()
   {
      return filter;
   }
   
   @Override
   public boolean accepts(SecType type)
   {
      // In mode 0 a missing filter accepts every type here, as the set overload below does.
      if(ContractMenuFlavour.mode == 0)
      {
         if(filter == null)
         {  
            return true;
         }
      }
      return filter.isMatch(type);
   }
   
   public FilteredDataItem(String label, String caption, ContractFilter filter)
   {
      super(label, caption);
      this.filter = filter;
   }

   @Override
   public boolean accepts(Set<String> symbols, SecType type)
   {
      int mode = ContractMenuFlavour.mode;
      if(mode == 0)
      {
         // The base check runs first, so the filter can only narrow what the base accepts.
         if(!super.accepts(symbols, type))
         {
            return false;
         }
      }
      ContractFilter current = getFilter();
      if(mode == 0)
      {
         // without a filter every type passes
         if(current == null)
         {
            return true;
         }
      }
      return current.isMatch(type);
   }
}
