/*
 * Makes the op button the only active one of the panel's three and moves focus to it. The button
 * is made focusable first so that the focus request can succeed.
 */
package trader.permticket;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

class SelectModeOneAction extends ChainAction
{
  final OrderButtonPanel panel;
  
  SelectModeOneAction(OrderButtonPanel buttonPanel, String name)
  {
    super(name);
    panel = buttonPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    OrderButtonPanel.opButtonOf(panel).setActive(true);
    OrderButtonPanel.upButtonOf(panel).setActive(false);
    OrderButtonPanel.weButtonOf(panel).setActive(false);
    OrderButtonPanel.opButtonOf(panel).setFocusable(true);
    OrderButtonPanel.opButtonOf(panel).requestFocus();
  }
}
