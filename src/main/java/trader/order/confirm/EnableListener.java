/*
 * Listener that enables the confirm button of the sheet's dialog on any action event; it never
 * disables the button.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableListener
  implements ActionListener
{
  final OrderConfirmSheet owner;

  EnableListener(OrderConfirmSheet owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    ApprovalConfirmDialog.getConfirmButton(this.owner.dialog).setEnabled(true);
  }
}
