/*
 * Row action that sets a row's snapshot preference to SNAPSHOT, sent when refresh computes that
 * preference.
 */
package jtable.row;

import jclient.RowAction;
import jclient.TableRow;
import jclient.record.SnapshotPreference;

final class SnapshotAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.setSnapshotPreference(SnapshotPreference.SNAPSHOT);
   }
}
