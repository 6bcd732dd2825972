/*
 * Commits the dialog's input each time the watched component loses focus. Gaining focus does
 * nothing.
 */
package portfolio;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusLostListener
    implements FocusListener {
  final PortfolioDialog owner;

  FocusLostListener(PortfolioDialog owner) {
    this.owner = owner;
  }

  public void focusGained(FocusEvent e) {
  }

  public void focusLost(FocusEvent e) {
    PortfolioDialog.commitInput(owner);
  }
}
