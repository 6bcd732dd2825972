/*
 * Orders Swing components by their "noPermission" client property. Equal property values compare
 * as 0. Otherwise a first component without the property sorts before the second, and in every
 * other case it sorts after.
 */
package jclient.selectmenu;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JComponent;

import jutils.ChartUtils;

final class NoPermissionComparator implements Comparator<Component>
{
   @Override
   public int compare(Component first, Component second)
   {
      int mode = ContractMenuFlavour.mode;
      JComponent comp1;
      JComponent comp2;
      if(mode == 0)
      {
         // A component that is not a JComponent is treated as having no property, so the cast
         // cannot fail here.
         comp1 = (first instanceof JComponent) 
            ? (JComponent)first : null;
         comp2 = (second instanceof JComponent) 
            ? (JComponent)second : null;
      }
      else
      {
         comp1 = (JComponent)first;
         comp2 = (JComponent)second;
      }
      
      Object prop1 = comp1;
      Object prop2 = comp2;
      if(mode == 0)
      {
         prop1 = (comp1 != null) ? comp1.getClientProperty("noPermission") : null;
         prop2 = (comp2 != null) ? comp2.getClientProperty("noPermission") : null;
      }
   
      if(mode == 0)
      {
         // Example: null and TRUE give -1, TRUE and null give 1, and two nulls give 0.
         if(ChartUtils.areEqual(prop1, prop2))
         {
            return 0;
         }
      }
      return (prop1 == null) ? -1 : 1;
   }
}
