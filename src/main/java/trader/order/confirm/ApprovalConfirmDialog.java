package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

/**
 * Asks the user to approve an order action: the confirm button stays disabled until the approval
 * box of the sheet is ticked. The result is 1 when confirmed, 0 when cancelled or closed.
 */
public class ApprovalConfirmDialog extends JDialog {
  private int result;
  private final JButton confirmButton;

  public ApprovalConfirmDialog(Window owner, String title, String message, String approvalText) {
    super(owner, title, ModalityType.APPLICATION_MODAL);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    confirmButton = new JButton(new ConfirmAction(this, ChainTags.CONFIRM));
    confirmButton.setEnabled(false);
    JPanel buttons = new JPanel();
    buttons.add(confirmButton);
    buttons.add(new JButton(new CancelAction(this, ChainTags.CANCEL)));
    getContentPane().add(new OrderConfirmSheet(this, message, approvalText), BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    ComponentFactory.applyStyle(buttons);
    pack();
    setLocationRelativeTo(owner);
  }

  /** Shows the dialog and waits for the answer; true when the user confirmed. */
  public boolean ask() {
    result = 0;
    setVisible(true);
    return result == 1;
  }

  static void setResult(ApprovalConfirmDialog dialog, int result) {
    dialog.result = result;
  }

  static JButton getConfirmButton(ApprovalConfirmDialog dialog) {
    return dialog.confirmButton;
  }
}
