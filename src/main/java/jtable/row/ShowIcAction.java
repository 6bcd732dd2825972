/*
 * Row action that turns on volatility for a row; it is refresh's on action.
 */
package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

final class ShowIcAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.enableVolatility();
   }
}
