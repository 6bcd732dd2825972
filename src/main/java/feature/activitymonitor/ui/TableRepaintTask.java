/*
 * Runnable that repaints the orders activity table when run.
 */
package feature.activitymonitor.ui;

class TableRepaintTask implements Runnable {
   final OrdersActivityTable table;

   TableRepaintTask(OrdersActivityTable table) {
      this.table = table;
   }

   @Override
   public void run() {
      this.table.repaint();
   }
}
