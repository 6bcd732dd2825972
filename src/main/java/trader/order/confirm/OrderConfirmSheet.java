package trader.order.confirm;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The body of an approval dialog: the message to approve and the box the user ticks to approve
 * it, which enables the dialog's confirm button.
 */
class OrderConfirmSheet extends JPanel {
  final ApprovalConfirmDialog dialog;
  private final JCheckBox approvalBox;

  OrderConfirmSheet(ApprovalConfirmDialog dialog, String message, String approvalText) {
    super(new BorderLayout(0, 8));
    this.dialog = dialog;
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    add(new JLabel(message), BorderLayout.CENTER);
    approvalBox = new JCheckBox(approvalText);
    approvalBox.addActionListener(new EnableListener(this));
    add(approvalBox, BorderLayout.SOUTH);
  }
}
