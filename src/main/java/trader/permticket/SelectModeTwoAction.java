/*
 * Makes the up button the only active one of the panel's three; unlike mode one, focus is not
 * moved.
 */
package trader.permticket;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

class SelectModeTwoAction extends ChainAction
{
  final OrderButtonPanel panel;
  
  SelectModeTwoAction(OrderButtonPanel buttonPanel, String name) {
    super(name);
    panel = buttonPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    OrderButtonPanel.opButtonOf(panel).setActive(false);
    OrderButtonPanel.upButtonOf(panel).setActive(true);
    OrderButtonPanel.weButtonOf(panel).setActive(false);
  }
}
