/*
 * A contract menu item for SecType.FOP, captioned with the description SecTypeIssuer gives for
 * that type.
 */
package jclient.selectmenu;

import jfix.SecTypeIssuer;
import jfix.SecType;

public class FopMenuItem extends ContractMenuItem
{
   public FopMenuItem(MenuContext ctx)
   {
      super(ctx, SecTypeIssuer.describeSecType(SecType.FOP), SecType.FOP);
   }
}
