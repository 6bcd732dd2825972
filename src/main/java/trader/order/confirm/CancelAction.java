/*
 * Dialog action that stores result code 0 on the approval dialog and then disposes it.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.ChainTag;

class CancelAction extends TagAction
{
  final ApprovalConfirmDialog dialog;

  CancelAction(ApprovalConfirmDialog dialog, ChainTag tag)
  {
    super(tag);
    this.dialog = dialog;
  }

  @Override
  public void perform(ActionEvent e) { ApprovalConfirmDialog.setResult(this.dialog, 0);
    // The result is stored before dispose, so it is already set when the dialog closes.
    this.dialog.dispose();
  }
}
