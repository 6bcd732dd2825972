/*
 * Table model listener that makes the orders view update its blade on every model change, whatever
 * the event holds.
 */
package feature.activitymonitor.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class ColumnModelListener implements TableModelListener {
   final OrdersActivityView owner;

   ColumnModelListener(OrdersActivityView owner) {
      this.owner = owner;
   }

   @Override
   public void tableChanged(TableModelEvent e) {
      OrdersActivityView.updateBlade(this.owner);
   }
}
