package jclient.selectmenu;

import java.awt.Font;

import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * The looks of the stock items of the select menu.
 */
class StockMenuItem
{
   /** A SMART stock item is drawn in bold. */
   static class SmartStockMenuItemUI extends BasicMenuItemUI
   {
      @Override
      protected void installDefaults()
      {
         super.installDefaults();
         menuItem.setFont(menuItem.getFont().deriveFont(Font.BOLD));
      }
   }
}
