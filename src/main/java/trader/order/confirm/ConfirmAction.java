/*
 * Dialog action that stores result code 1 on the approval dialog and disposes it, the counterpart
 * of the cancel action's 0.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.ChainTag;

class ConfirmAction extends TagAction
{
  final ApprovalConfirmDialog dialog;

  ConfirmAction(ApprovalConfirmDialog dialog, ChainTag tag)
  {
    super(tag);
    this.dialog = dialog;
  }

  @Override
  public void perform(ActionEvent e) { ApprovalConfirmDialog.setResult(this.dialog, 1);
    this.dialog.dispose();
  }
}
