/*
 * Closes the order confirm dialog with result 0. When the option check box is ticked, it also
 * deactivates the confirm settings and sets their mode to 0 before disposing.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.ChainTag;

class CloseDialogAction extends TagAction
{
  final OrderConfirmDialog dialog;

  CloseDialogAction(OrderConfirmDialog dialog, ChainTag tag)
  {
    super(tag);
    this.dialog = dialog;
  }

  @Override
  public void perform(ActionEvent e) { OrderConfirmDialog.setResult(this.dialog, 0);
    // Ticking the box is what turns the settings off; with the box clear, only the result and
    // dispose happen.
    if (OrderConfirmDialog.getOptionCheckBox(this.dialog).isSelected()) {
      OrderConfirmDialog.getSettings(this.dialog).setActive(false);
      OrderConfirmDialog.getSettings(this.dialog).setMode(0);
    }

    this.dialog.dispose();
  }
}
