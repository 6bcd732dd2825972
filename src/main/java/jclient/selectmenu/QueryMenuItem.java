/*
 * A contract menu item for SecType.FUT, captioned with the description SecTypeIssuer gives for
 * that type.
 */
package jclient.selectmenu;

import jfix.SecTypeIssuer;
import jfix.SecType;

public class QueryMenuItem extends ContractMenuItem
{
   public QueryMenuItem(MenuContext ctx)
   {
      super(ctx, SecTypeIssuer.describeSecType(SecType.FUT), SecType.FUT);
   }
}
