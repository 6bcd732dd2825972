/*
 * A row action with no state of its own: each call to applyTo disables the given row's
 * fundamentals.
 */
package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

/**
 * Turns off the fundamentals.
 */
final class HideFundamentalsAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.disableFundamentals();
   }
}
