/*
 * Stops the view's progress indicator. When the view is finished it removes the notice panel;
 * otherwise it runs the refresh task to show or update the notice.
 */
package trader.order.confirm;

class ResetWindowTask
  implements Runnable
{
  final OrderConfirmView owner;

  ResetWindowTask(OrderConfirmView owner)
  {
    this.owner = owner;
  }

  @Override
  public void run() { OrderConfirmView.getProgress(this.owner).stop();
    if (this.owner.isFinished()) {
      if (OrderConfirmView.getNoticePanel(this.owner) == null) {
        return;
      }
      this.owner.removeNoticePanel(OrderConfirmView.getNoticePanel(this.owner));
      OrderConfirmView.setNoticePanel(this.owner, null);
      return;
    }
    // The refresh task runs directly on the current thread, not scheduled.
    OrderConfirmView.getRefreshTask(this.owner).run();
  }
}
