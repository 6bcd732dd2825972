package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

/**
 * Turns off the code flags.
 */
final class HcRowVisitor implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.disableCodeFlags();
   }
}
