/*
 * Row action that clears a row's snapshot preference, with no replacement.
 */
package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

final class ClearIcAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.clearSnapshotPreference();
   }
}
