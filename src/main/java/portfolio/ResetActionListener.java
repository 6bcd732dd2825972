/*
 * Reset button listener. It commits the dialog's current input first and then resets the dialog's
 * fields.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener
    implements ActionListener {
  final PortfolioDialog owner;

  ResetActionListener(PortfolioDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    PortfolioDialog.commitInput(owner);
    PortfolioDialog.resetFields(owner);
  }
}
