/*
 * Sparse table for the portfolio activity view that renders with the activity monitor font. Its
 * delegate is a SparseActivityTable built around this table.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;

import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableDelegate;
import veldaren.table.sparse.SparseTableModel;

class ActivitySparseTable extends SparseTable {
   /**
    * The view that created this table.
    */
   final PortfolioActivityView owner;

   ActivitySparseTable(PortfolioActivityView owner, SparseTableModel table) {
      super(table);
      this.owner = owner;
   }

   @Override
   protected SparseTableDelegate createDelegate() {
      return new SparseActivityTable(this);
   }

   @Override
   public FontType getFontType() {
      return FontType.ACTIVITY_MONITOR;
   }
}
