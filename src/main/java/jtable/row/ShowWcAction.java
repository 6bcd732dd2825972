/*
 * Row action that turns on the model feature for a row.
 */
package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

final class ShowWcAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.enableModel();
   }
}
