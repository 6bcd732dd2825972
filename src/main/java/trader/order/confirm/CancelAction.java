package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.ChainTag;

class CancelAction extends TagAction
{
  final ApprovalConfirmDialog dialog;

  CancelAction(ApprovalConfirmDialog paramApprovalConfirmDialog, ChainTag paramChainTag)
  {
    super(paramChainTag);
    this.dialog = paramApprovalConfirmDialog;
  }

  @Override
  public void perform(ActionEvent paramActionEvent) { ApprovalConfirmDialog.setResult(this.dialog, 0);
    this.dialog.dispose();
  }
}
