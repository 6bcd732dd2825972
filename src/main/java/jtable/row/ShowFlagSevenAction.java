package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

/**
 * Turns on the initial flag; refresh() uses HIDE_FLAG_SEVEN as its off action.
 */
final class ShowFlagSevenAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.enableInitialFlag();
   }
}
