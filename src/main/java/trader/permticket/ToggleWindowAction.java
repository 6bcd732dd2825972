/*
 * Toggles the window of the ticket that the context menu belongs to, through that ticket's wintab
 * listener.
 */
package trader.permticket;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.ChainTag;

class ToggleWindowAction extends TraderAction
{
  final OrderContextMenu owner;
  
  ToggleWindowAction(OrderContextMenu menu, ChainTag tag)
  {
    super(tag);
    owner = menu;
  }
  
  @Override
  public void onAction(ActionEvent e)
  {
    OrderContextMenu.tabOf(owner).getWintabEditor().getWinTabListener().toggleWindow();
  }
}
