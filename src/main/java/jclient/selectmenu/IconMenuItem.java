/*
 * A base menu item with text and an optional icon that also carries a separate label, returned by
 * getLabel. The two-argument constructor passes a null icon.
 */
package jclient.selectmenu;

import javax.swing.Icon;

import veldaren.menu.BaseMenuItem;
import veldaren.menu.LabeledMenuItem;

public class IconMenuItem extends BaseMenuItem implements LabeledMenuItem
{
   private final String label;
   
   public IconMenuItem(String text, String label, Icon icon)
   {
      super(text, icon);
      this.label = label;
   }

   public IconMenuItem(String caption, String label)
   {
      this(caption, label, null);
   }

   @Override
   public String getLabel()
   {
      return label;
   }
}
