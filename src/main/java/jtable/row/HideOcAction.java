/*
 * Row action that turns off issuer fundamentals on a row.
 */
package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

final class HideOcAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.disableIssuerFundamentals();
   }
}
