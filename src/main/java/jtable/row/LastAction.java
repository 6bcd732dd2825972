package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

/**
 * Shows the row again once its features are set.
 */
final class LastAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.refresh();
   }
}
