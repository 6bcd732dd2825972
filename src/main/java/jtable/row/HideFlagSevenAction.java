package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

/**
 * Turns off the initial flag.
 */
final class HideFlagSevenAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.disableInitialFlag();
   }
}
