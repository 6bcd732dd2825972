package jclient.selectmenu;

import java.awt.event.ActionEvent;

import jfix.SecType;

/**
 * Select menu item for one security type: choosing it looks up the symbol's contracts of that type.
 */
public class ContractMenuItem extends MenuItemBase
{
   private final SecType secType;

   public ContractMenuItem(MenuContext ctx, String text, SecType type)
   {
      super(ctx, text);
      secType = type;
   }

   public SecType getSecType()
   {
      return secType;
   }

   @Override
   public void perform(ActionEvent event)
   {
      submit(createRequest(secType));
   }
}
