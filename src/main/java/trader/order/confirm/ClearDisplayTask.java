/*
 * Removes the view's notice panel, if one is shown, and clears the stored reference.
 */
package trader.order.confirm;

class ClearDisplayTask
  implements Runnable
{
  final OrderConfirmView owner;

  ClearDisplayTask(OrderConfirmView owner)
  {
    this.owner = owner;
  }

  @Override
  public void run() { if (OrderConfirmView.getNoticePanel(this.owner) != null) {
      this.owner.removeNoticePanel(OrderConfirmView.getNoticePanel(this.owner));
      // Clearing the reference lets the refresh task create a new notice panel instead of updating
      // the one just removed.
      OrderConfirmView.setNoticePanel(this.owner, null);
    }
  }
}
