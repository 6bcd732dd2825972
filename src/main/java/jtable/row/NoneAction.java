/*
 * Row action that sets a row's snapshot preference to NONE, sent when field checks select NONE.
 */
package jtable.row;

import jclient.RowAction;
import jclient.TableRow;
import jclient.record.SnapshotPreference;

final class NoneAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.setSnapshotPreference(SnapshotPreference.NONE);
   }
}
