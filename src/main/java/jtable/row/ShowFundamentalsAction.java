package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

/**
 * Turns on the fundamentals; refresh() uses HIDE_FUNDAMENTALS as its off action.
 */
final class ShowFundamentalsAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.enableFundamentals();
   }
}
