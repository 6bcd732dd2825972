/*
 * Routes the ticket's wintab events by type. Halts, order and status changes, one-sided actions
 * and button configuration refresh the host. A contract change, a mode change and a resize request
 * each go to their own handler.
 */
package trader.permticket;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

import trader.permticket.embed.OrderTicketEvent;

class TicketEventHandler
  implements WintabCallback
{
  TicketEventHandler(PersistentOrderTicket host) {
    this.host = host;
  }
  
  final PersistentOrderTicket host;
  @Override
  public void onStateChanged(WintabFlags eventCode)
  {
    // The cast expects every event given to this callback to be an OrderTicketEvent; the switch
    // ignores any type it doesn't list.
    OrderTicketEvent event = (OrderTicketEvent)eventCode;
    switch (event.getType()) {
    default: 
      break;
    case HALTED_TRIGGERED: 
    case ORDER: 
    case ORDER_STATUS: 
    case ONE_SIDED_ACTION: 
      host.refresh();
      break;
    case CONTRACT: 
      host.handleContractUpdate(host);
      break;
    case ORDER_ENTRY_MODE: 
      host.getOrderTicket().attachContractEditor();
      break;
    case BUTTON_CONFIG: 
      host.refresh();
      break;
    
    case RESIZE_REQUEST: 
      host.getWintabEditor().scheduleFocus();
    }
  }
}
