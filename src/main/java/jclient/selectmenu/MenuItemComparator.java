/*
 * Orders parameter entries so that those matching the CFD group come before those that do not. Two
 * entries on the same side compare as equal.
 */
package jclient.selectmenu;

import java.util.Comparator;

import jfix.ParamEntry;
import jfix.SecType;

public class MenuItemComparator implements Comparator<ParamEntry>
{
   @Override
   public int compare(ParamEntry first, ParamEntry second)
   {
      int mode = ContractMenuFlavour.mode;
      boolean firstCfd = first.matchesGroup(SecType.CFD); 
      boolean secondCfd = second.matchesGroup(SecType.CFD);
      if(mode != 0)
      {
         return firstCfd ? 1 : 0;
      }
      // entries with a CFD come first
      if(firstCfd && !secondCfd)
      {
         return -1;
      }
      if(!firstCfd && secondCfd)
      {
         return 1;
      }
      return 0;
   }
}
