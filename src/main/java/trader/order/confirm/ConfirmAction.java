package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.ChainTag;

class ConfirmAction extends TagAction
{
  final ApprovalConfirmDialog dialog;

  ConfirmAction(ApprovalConfirmDialog paramApprovalConfirmDialog, ChainTag paramChainTag)
  {
    super(paramChainTag);
    this.dialog = paramApprovalConfirmDialog;
  }

  @Override
  public void perform(ActionEvent paramActionEvent) { ApprovalConfirmDialog.setResult(this.dialog, 1);
    this.dialog.dispose();
  }
}
