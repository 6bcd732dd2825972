/*
 * Runnable that tells the orders view's model the font has changed.
 */
package feature.activitymonitor.ui;

class FontUpdateTask implements Runnable {
   final OrdersActivityView owner;

   FontUpdateTask(OrdersActivityView owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      OrdersActivityView.ordersModelOf(this.owner).onFontUpdated();
   }
}
