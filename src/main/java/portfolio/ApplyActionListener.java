/*
 * Listens for the apply button. On each action it applies the dialog's pending changes first and
 * then refreshes the dialog's buttons, so the refresh sees the state the apply left.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener
    implements ActionListener {
  final PortfolioDialog owner;

  ApplyActionListener(PortfolioDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    PortfolioDialog.applyPending(owner);
    PortfolioDialog.refreshButtons(owner);
  }
}
