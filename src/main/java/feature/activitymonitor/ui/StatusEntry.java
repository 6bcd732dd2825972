/*
 * Table entry naming a row and whether that row is to be deleted.
 */
package feature.activitymonitor.ui;

import jclient.TableEntry;
import jclient.TableRow;

public class StatusEntry implements TableEntry {
   private final TableRow row;
   private final boolean delete;

   public TableRow getRow() {
      return this.row;
   }

   public boolean isDelete() {
      return this.delete;
   }

   public StatusEntry(TableRow row, boolean delete) {
      this.row = row;
      this.delete = delete;
   }

   /**
    * Entries are equal when their rows are the same object; the delete flag is ignored, so an add
    * entry and a delete entry for the same row are equal.
    */
   @Override
   public boolean equals(Object o) {
      return o == this || o instanceof StatusEntry && this.row == ((StatusEntry)o).row;
   }

   @Override
   public String toString() {
      return "StatusWidthEntry: delete? " + this.delete + " row=" + this.row;
   }
}
