/*
 * Row action that turns on issuer fundamentals, the counterpart of HideOcAction.
 */
package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

final class ShowOcAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.enableIssuerFundamentals();
   }
}
