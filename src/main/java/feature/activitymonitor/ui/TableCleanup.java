/*
 * Disposable that detaches the orders table's mouse listener from the scroll header UI's header
 * and from a scroll pane, skipping whichever of them is null.
 */
package feature.activitymonitor.ui;

import javax.swing.JScrollPane;

import veldaren.plaf.ScrollHeader;

import obtator.trader.common.Disposable;

class TableCleanup implements Disposable {
   final ScrollHeader headerUi;
   final JScrollPane scrollPane;
   final OrdersActivityTable table;

   TableCleanup(OrdersActivityTable table, ScrollHeader headerUi, JScrollPane scrollPane) {
      this.table = table;
      this.headerUi = headerUi;
      this.scrollPane = scrollPane;
   }

   @Override
   public void destroy() {
      // The UI's header may be null as well; in that case nothing is removed from it.
      if (this.headerUi != null && this.headerUi.getHeader() != null) {
         this.headerUi.getHeader().removeMouseListener(OrdersActivityTable.getMouseListener(this.table));
      }

      if (this.scrollPane != null) {
         this.scrollPane.removeMouseListener(OrdersActivityTable.getMouseListener(this.table));
      }
   }
}
