/*
 * List of order rows that keeps a second list with each row's order, inserted at the same position
 * as the row. Two lists can then be compared by the orders they hold rather than by their rows.
 */
package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jclient.TableRow;

public class ActivityPageList extends ArrayList<OrderRow> {
   private final List<TableRow> accounts = new ArrayList<>();

   public List<TableRow> getAccounts() {
      return this.accounts;
   }

   @Override
   public void add(int index, OrderRow row) {
      this.accounts.add(index, row.getOrder());
      super.add(index, row);
   }

   @Override
   public boolean add(OrderRow row) {
      this.accounts.add(row.getOrder());
      return super.add(row);
   }

   /**
    * Orders are recorded before the rows are added, one per row in iteration order.
    */
   @Override
   public boolean addAll(Collection<? extends OrderRow> orders) {
      for (OrderRow order : orders) {
         this.accounts.add(order.getOrder());
      }

      return super.addAll(orders);
   }

   /**
    * True when every order in that list is also in this one; as with containsAll, duplicates and
    * the order of entries do not matter.
    */
   public boolean containsAllAccounts(ActivityPageList that) {
      return this.accounts.containsAll(that.getAccounts());
   }
}
