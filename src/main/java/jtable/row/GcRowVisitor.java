package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

/**
 * Turns on the code flags; refresh() uses HC_ROW as its off action.
 */
final class GcRowVisitor implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.enableCodeFlags();
   }
}
