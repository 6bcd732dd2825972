/*
 * A contract menu item for SecType.OPT, captioned with the description SecTypeIssuer gives for
 * that type.
 */
package jclient.selectmenu;

import jfix.SecTypeIssuer;
import jfix.SecType;

public class OptionMenuItem extends ContractMenuItem
{
   public OptionMenuItem(MenuContext ctx)
   {
      super(ctx, SecTypeIssuer.describeSecType(SecType.OPT), SecType.OPT);
   }
}
