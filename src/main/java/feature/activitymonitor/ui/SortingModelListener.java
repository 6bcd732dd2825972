/*
 * Table model listener that re-sorts the orders table after a model change, but only when the
 * table says the event needs a sort.
 */
package feature.activitymonitor.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class SortingModelListener implements TableModelListener {
   final OrdersActivityTable table;

   SortingModelListener(OrdersActivityTable table) {
      this.table = table;
   }

   @Override
   public void tableChanged(TableModelEvent e) {
      if (this.table.needsSort(e)) {
         this.table.sort();
      }
   }
}
