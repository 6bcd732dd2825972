package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableListener
  implements ActionListener
{
  final OrderConfirmSheet owner;

  EnableListener(OrderConfirmSheet paramOrderConfirmSheet)
  {
    this.owner = paramOrderConfirmSheet;
  }

  @Override
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    // Any action enables the confirm button; this listener never disables it.
    ApprovalConfirmDialog.getConfirmButton(this.owner.dialog).setEnabled(true);
  }
}
