/*
 * Makes the we button the only active one of the panel's three, and leaves focus where it is.
 */
package trader.permticket;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

class SelectModeThreeAction extends ChainAction
{
  final OrderButtonPanel panel;
  
  SelectModeThreeAction(OrderButtonPanel buttonPanel, String name) {
    super(name);
    panel = buttonPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    OrderButtonPanel.opButtonOf(panel).setActive(false);
    OrderButtonPanel.upButtonOf(panel).setActive(false);
    OrderButtonPanel.weButtonOf(panel).setActive(true);
  }
}
